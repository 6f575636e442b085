/*
 * Wraps the account_fragment_giftcards layout, whose root is a LoadingLayout, in an object holding
 * a typed, final reference to each named view in it. Both inflate overloads end in bind, and bind
 * also works on a view tree that already exists; it is the only path to the private constructor.
 * bind resolves the views one at a time in a fixed order and either returns a complete binding or
 * throws, so a caller never receives a partly filled object. There is no static state: each call
 * builds a fresh binding over the tree it is given.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdTextInputEditText;
import com.cymerio.android.controls.FdTextInputLayout;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.scrollingpagerindicator.FdScrollingPagerIndicator;

/**
 * The binding only stores references and adds no listeners or state of its own, so a field still
 * points at its old view object after the tree it came from has been discarded.
 */
public final class AccountFragmentGiftcardsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same object as giftCardsLoadingLayout, since both
   * come from casting the view passed to bind.
   */
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final FdButton btnMainAction;

  @NonNull
  public final ConstraintLayout clForm;

  @NonNull
  public final ConstraintLayout clHelp1;

  @NonNull
  public final ConstraintLayout clHelp2;

  @NonNull
  public final ConstraintLayout clHelp3;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FdTextInputEditText etRecipientConfirmEmail;

  @NonNull
  public final FdTextInputEditText etRecipientEmail;

  @NonNull
  public final FdTextInputEditText etRecipientName;

  @NonNull
  public final FdTextInputEditText etSenderMessage;

  @NonNull
  public final FdTextInputEditText etSenderName;

  /**
   * Declared as plain View, so whatever widget class the layout uses for this ID passes the lookup
   * without a cast failure; the same holds for the overlay and background fields further down.
   */
  @NonNull
  public final View focusedView;

  /**
   * Not found by lookup: bind casts the root view itself into this field, so it is identical to
   * rootView and to what getRoot returns.
   */
  @NonNull
  public final LoadingLayout giftCardsLoadingLayout;

  @NonNull
  public final AppCompatImageView ivHelp1Arrow;

  @NonNull
  public final AppCompatImageView ivHelp2Arrow;

  @NonNull
  public final AppCompatImageView ivHelp3Arrow;

  @NonNull
  public final FrameLayout piContainer;

  @NonNull
  public final FdScrollingPagerIndicator piThemes;

  @NonNull
  public final RecyclerView rvGiftCardValues;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final FdTextInputLayout tilRecipientConfirmEmail;

  @NonNull
  public final FdTextInputLayout tilRecipientEmail;

  @NonNull
  public final FdTextInputLayout tilRecipientName;

  @NonNull
  public final FdTextInputLayout tilSenderMessage;

  @NonNull
  public final FdTextInputLayout tilSenderName;

  @NonNull
  public final FdTextView tvGiftCardValueNotSelectedError;

  @NonNull
  public final FdTextView tvHelp1Content;

  @NonNull
  public final FdTextView tvHelp1Title;

  @NonNull
  public final FdTextView tvHelp2Content;

  @NonNull
  public final FdTextView tvHelp2Title;

  @NonNull
  public final FdTextView tvHelp3Content;

  @NonNull
  public final FdTextView tvHelp3Title;

  @NonNull
  public final FdTextView tvRecipientLabel;

  @NonNull
  public final FdTextView tvSenderLabel;

  @NonNull
  public final FdTextView tvValueLabel;

  @NonNull
  public final FdTextView tvWarningMessage;

  @NonNull
  public final View vFormRecipientOverlay;

  @NonNull
  public final View vFormSenderOverlay;

  @NonNull
  public final View viewBackgroundMainAction;

  @NonNull
  public final ViewPager vpThemes;

  private AccountFragmentGiftcardsBinding(@NonNull LoadingLayout rootView,
      @NonNull FdButton btnMainAction, @NonNull ConstraintLayout clForm,
      @NonNull ConstraintLayout clHelp1, @NonNull ConstraintLayout clHelp2,
      @NonNull ConstraintLayout clHelp3, @NonNull ConstraintLayout clParent,
      @NonNull FdTextInputEditText etRecipientConfirmEmail,
      @NonNull FdTextInputEditText etRecipientEmail, @NonNull FdTextInputEditText etRecipientName,
      @NonNull FdTextInputEditText etSenderMessage, @NonNull FdTextInputEditText etSenderName,
      @NonNull View focusedView, @NonNull LoadingLayout giftCardsLoadingLayout,
      @NonNull AppCompatImageView ivHelp1Arrow, @NonNull AppCompatImageView ivHelp2Arrow,
      @NonNull AppCompatImageView ivHelp3Arrow, @NonNull FrameLayout piContainer,
      @NonNull FdScrollingPagerIndicator piThemes, @NonNull RecyclerView rvGiftCardValues,
      @NonNull NestedScrollView svContent, @NonNull FdTextInputLayout tilRecipientConfirmEmail,
      @NonNull FdTextInputLayout tilRecipientEmail, @NonNull FdTextInputLayout tilRecipientName,
      @NonNull FdTextInputLayout tilSenderMessage, @NonNull FdTextInputLayout tilSenderName,
      @NonNull FdTextView tvGiftCardValueNotSelectedError, @NonNull FdTextView tvHelp1Content,
      @NonNull FdTextView tvHelp1Title, @NonNull FdTextView tvHelp2Content,
      @NonNull FdTextView tvHelp2Title, @NonNull FdTextView tvHelp3Content,
      @NonNull FdTextView tvHelp3Title, @NonNull FdTextView tvRecipientLabel,
      @NonNull FdTextView tvSenderLabel, @NonNull FdTextView tvValueLabel,
      @NonNull FdTextView tvWarningMessage, @NonNull View vFormRecipientOverlay,
      @NonNull View vFormSenderOverlay, @NonNull View viewBackgroundMainAction,
      @NonNull ViewPager vpThemes) {
    this.rootView = rootView;
    this.btnMainAction = btnMainAction;
    this.clForm = clForm;
    this.clHelp1 = clHelp1;
    this.clHelp2 = clHelp2;
    this.clHelp3 = clHelp3;
    this.clParent = clParent;
    this.etRecipientConfirmEmail = etRecipientConfirmEmail;
    this.etRecipientEmail = etRecipientEmail;
    this.etRecipientName = etRecipientName;
    this.etSenderMessage = etSenderMessage;
    this.etSenderName = etSenderName;
    this.focusedView = focusedView;
    this.giftCardsLoadingLayout = giftCardsLoadingLayout;
    this.ivHelp1Arrow = ivHelp1Arrow;
    this.ivHelp2Arrow = ivHelp2Arrow;
    this.ivHelp3Arrow = ivHelp3Arrow;
    this.piContainer = piContainer;
    this.piThemes = piThemes;
    this.rvGiftCardValues = rvGiftCardValues;
    this.svContent = svContent;
    this.tilRecipientConfirmEmail = tilRecipientConfirmEmail;
    this.tilRecipientEmail = tilRecipientEmail;
    this.tilRecipientName = tilRecipientName;
    this.tilSenderMessage = tilSenderMessage;
    this.tilSenderName = tilSenderName;
    this.tvGiftCardValueNotSelectedError = tvGiftCardValueNotSelectedError;
    this.tvHelp1Content = tvHelp1Content;
    this.tvHelp1Title = tvHelp1Title;
    this.tvHelp2Content = tvHelp2Content;
    this.tvHelp2Title = tvHelp2Title;
    this.tvHelp3Content = tvHelp3Content;
    this.tvHelp3Title = tvHelp3Title;
    this.tvRecipientLabel = tvRecipientLabel;
    this.tvSenderLabel = tvSenderLabel;
    this.tvValueLabel = tvValueLabel;
    this.tvWarningMessage = tvWarningMessage;
    this.vFormRecipientOverlay = vFormRecipientOverlay;
    this.vFormSenderOverlay = vFormSenderOverlay;
    this.viewBackgroundMainAction = viewBackgroundMainAction;
    this.vpThemes = vpThemes;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the root as a LoadingLayout without
   * casting.
   */
  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is involved, so the root gets no layout params from one and the caller must add it
   * to a hierarchy itself.
   */
  @NonNull
  public static AccountFragmentGiftcardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is called on it;
   * with a null parent and false, this matches the one-argument form.
   */
  @NonNull
  public static AccountFragmentGiftcardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so LayoutInflater returns the layout's own root
    // rather than parent, which is what bind needs; a non-null parent still supplies layout params
    // for that root.
    View root = inflater.inflate(R.layout.account_fragment_giftcards, parent, false);
    // Attaching happens before bind, so if bind throws for a missing view, the root has already
    // been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's top view and a LoadingLayout; passing one of its children fails
   * either at the cast or at lookups for views outside that child.
   */
  @NonNull
  public static AccountFragmentGiftcardsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // Labeled block used as a jump target: every break leaves it with id still holding the ID just
    // searched for, and control falls through to the throw below; only the return inside skips
    // that.
    missingId: {
      // id is set before each lookup, not after, so that on a break it names the view that was not
      // found. Example: if clHelp2 is absent, the break after its lookup leaves id equal to
      // R.id.clHelp2 and the message ends in id/clHelp2.
      id = R.id.btnMainAction;
      // findChildViewById searches below rootView and returns null when nothing carries the ID;
      // its generic result is cast to the declared type here, so a view of an unrelated class
      // under that ID throws ClassCastException instead of taking the null path.
      FdButton btnMainAction = ViewBindings.findChildViewById(rootView, id);
      if (btnMainAction == null) {
        break missingId;
      }

      id = R.id.clForm;
      ConstraintLayout clForm = ViewBindings.findChildViewById(rootView, id);
      if (clForm == null) {
        break missingId;
      }

      id = R.id.clHelp1;
      ConstraintLayout clHelp1 = ViewBindings.findChildViewById(rootView, id);
      if (clHelp1 == null) {
        break missingId;
      }

      id = R.id.clHelp2;
      ConstraintLayout clHelp2 = ViewBindings.findChildViewById(rootView, id);
      if (clHelp2 == null) {
        break missingId;
      }

      id = R.id.clHelp3;
      ConstraintLayout clHelp3 = ViewBindings.findChildViewById(rootView, id);
      if (clHelp3 == null) {
        break missingId;
      }

      id = R.id.clParent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.etRecipientConfirmEmail;
      FdTextInputEditText etRecipientConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (etRecipientConfirmEmail == null) {
        break missingId;
      }

      id = R.id.etRecipientEmail;
      FdTextInputEditText etRecipientEmail = ViewBindings.findChildViewById(rootView, id);
      if (etRecipientEmail == null) {
        break missingId;
      }

      id = R.id.etRecipientName;
      FdTextInputEditText etRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (etRecipientName == null) {
        break missingId;
      }

      id = R.id.etSenderMessage;
      FdTextInputEditText etSenderMessage = ViewBindings.findChildViewById(rootView, id);
      if (etSenderMessage == null) {
        break missingId;
      }

      id = R.id.etSenderName;
      FdTextInputEditText etSenderName = ViewBindings.findChildViewById(rootView, id);
      if (etSenderName == null) {
        break missingId;
      }

      // Nothing is checked after the first failure, so a layout missing several views reports only
      // the earliest one in this sequence.
      id = R.id.focusedView;
      View focusedView = ViewBindings.findChildViewById(rootView, id);
      if (focusedView == null) {
        break missingId;
      }

      // The field is the root itself, filled by casting because findChildViewById looks only below
      // the root; a root that is not a LoadingLayout throws ClassCastException here, after all
      // lookups above have succeeded.
      LoadingLayout giftCardsLoadingLayout = (LoadingLayout) rootView;

      id = R.id.ivHelp1Arrow;
      AppCompatImageView ivHelp1Arrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp1Arrow == null) {
        break missingId;
      }

      id = R.id.ivHelp2Arrow;
      AppCompatImageView ivHelp2Arrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp2Arrow == null) {
        break missingId;
      }

      id = R.id.ivHelp3Arrow;
      AppCompatImageView ivHelp3Arrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp3Arrow == null) {
        break missingId;
      }

      id = R.id.piContainer;
      FrameLayout piContainer = ViewBindings.findChildViewById(rootView, id);
      if (piContainer == null) {
        break missingId;
      }

      id = R.id.piThemes;
      FdScrollingPagerIndicator piThemes = ViewBindings.findChildViewById(rootView, id);
      if (piThemes == null) {
        break missingId;
      }

      id = R.id.rvGiftCardValues;
      RecyclerView rvGiftCardValues = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftCardValues == null) {
        break missingId;
      }

      // Lookups depend only on IDs, not on nesting, so moving a view into another container in the
      // layout keeps bind working as long as its ID and class stay the same.
      id = R.id.svContent;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tilRecipientConfirmEmail;
      FdTextInputLayout tilRecipientConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilRecipientConfirmEmail == null) {
        break missingId;
      }

      id = R.id.tilRecipientEmail;
      FdTextInputLayout tilRecipientEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilRecipientEmail == null) {
        break missingId;
      }

      id = R.id.tilRecipientName;
      FdTextInputLayout tilRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (tilRecipientName == null) {
        break missingId;
      }

      id = R.id.tilSenderMessage;
      FdTextInputLayout tilSenderMessage = ViewBindings.findChildViewById(rootView, id);
      if (tilSenderMessage == null) {
        break missingId;
      }

      id = R.id.tilSenderName;
      FdTextInputLayout tilSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tilSenderName == null) {
        break missingId;
      }

      id = R.id.tvGiftCardValueNotSelectedError;
      FdTextView tvGiftCardValueNotSelectedError = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCardValueNotSelectedError == null) {
        break missingId;
      }

      id = R.id.tvHelp1Content;
      FdTextView tvHelp1Content = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp1Content == null) {
        break missingId;
      }

      id = R.id.tvHelp1Title;
      FdTextView tvHelp1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp1Title == null) {
        break missingId;
      }

      id = R.id.tvHelp2Content;
      FdTextView tvHelp2Content = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp2Content == null) {
        break missingId;
      }

      id = R.id.tvHelp2Title;
      FdTextView tvHelp2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp2Title == null) {
        break missingId;
      }

      id = R.id.tvHelp3Content;
      FdTextView tvHelp3Content = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp3Content == null) {
        break missingId;
      }

      id = R.id.tvHelp3Title;
      FdTextView tvHelp3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp3Title == null) {
        break missingId;
      }

      id = R.id.tvRecipientLabel;
      FdTextView tvRecipientLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientLabel == null) {
        break missingId;
      }

      id = R.id.tvSenderLabel;
      FdTextView tvSenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderLabel == null) {
        break missingId;
      }

      id = R.id.tvValueLabel;
      FdTextView tvValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvValueLabel == null) {
        break missingId;
      }

      id = R.id.tvWarningMessage;
      FdTextView tvWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningMessage == null) {
        break missingId;
      }

      id = R.id.vFormRecipientOverlay;
      View vFormRecipientOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vFormRecipientOverlay == null) {
        break missingId;
      }

      id = R.id.vFormSenderOverlay;
      View vFormSenderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vFormSenderOverlay == null) {
        break missingId;
      }

      id = R.id.viewBackgroundMainAction;
      View viewBackgroundMainAction = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundMainAction == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every view was found and the root cast
      // succeeded.
      id = R.id.vpThemes;
      ViewPager vpThemes = ViewBindings.findChildViewById(rootView, id);
      if (vpThemes == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; this cannot fail, since the same cast
      // already succeeded for giftCardsLoadingLayout.
      return new AccountFragmentGiftcardsBinding((LoadingLayout) rootView, btnMainAction, clForm,
          clHelp1, clHelp2, clHelp3, clParent, etRecipientConfirmEmail, etRecipientEmail,
          etRecipientName, etSenderMessage, etSenderName, focusedView, giftCardsLoadingLayout,
          ivHelp1Arrow, ivHelp2Arrow, ivHelp3Arrow, piContainer, piThemes, rvGiftCardValues,
          svContent, tilRecipientConfirmEmail, tilRecipientEmail, tilRecipientName,
          tilSenderMessage, tilSenderName, tvGiftCardValueNotSelectedError, tvHelp1Content,
          tvHelp1Title, tvHelp2Content, tvHelp2Title, tvHelp3Content, tvHelp3Title,
          tvRecipientLabel, tvSenderLabel, tvValueLabel, tvWarningMessage, vFormRecipientOverlay,
          vFormSenderOverlay, viewBackgroundMainAction, vpThemes);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name so the message is readable; it throws Resources.NotFoundException
    // for an ID with no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to handle it; it signals that the layout
    // file lacks a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
