/*
 * Gives typed access to the views of the account_fragment_associate_redesign layout, so callers do
 * not repeat view lookups. A caller either inflates the layout through an inflate overload, and
 * both overloads end in bind, or passes an already inflated root straight to bind. bind looks up
 * each required child by id in a fixed order and builds the binding only if every one is found. It
 * throws a NullPointerException naming the first missing id, and it casts the root to
 * NestedScrollView, so the layout's top element must be of that type.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextInputEditText;
import com.cymerio.android.controls.FdTextInputLayout;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.card.MaterialCardView;

@SuppressWarnings("all")
public final class AccountFragmentAssociateRedesignBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, handed out only through getRoot and never looked up by id.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FdTextView accountEmailTv;

  @NonNull
  public final FdProgressButton confirmEmailBtn;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so this one field
   * can show or hide the email-confirmation views together.
   */
  @NonNull
  public final Group confirmEmailGroup;

  @NonNull
  public final FdTextView confirmEmailTv;

  @NonNull
  public final FdProgressButton confirmPasswordBtn;

  /**
   * Same role as confirmEmailGroup, for the views it references in the password step.
   */
  @NonNull
  public final Group confirmPasswordGroup;

  @NonNull
  public final FdTextInputEditText enterPasswordEt;

  @NonNull
  public final FdTextInputLayout enterPasswordTil;

  @NonNull
  public final FdTextView enterPasswordTv;

  @NonNull
  public final FdTextView explanationTv;

  @NonNull
  public final AppCompatImageView fdLogoIv;

  @NonNull
  public final MaterialCardView fdLogoMcv;

  @NonNull
  public final LinearLayout orElseLayout;

  @NonNull
  public final FdTextView plusSignTv;

  @NonNull
  public final AppCompatImageView socialLogoIv;

  @NonNull
  public final MaterialCardView socialLogoMcv;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor just stores them.
   */
  private AccountFragmentAssociateRedesignBinding(@NonNull NestedScrollView rootView,
      @NonNull FdTextView accountEmailTv, @NonNull FdProgressButton confirmEmailBtn,
      @NonNull Group confirmEmailGroup, @NonNull FdTextView confirmEmailTv,
      @NonNull FdProgressButton confirmPasswordBtn, @NonNull Group confirmPasswordGroup,
      @NonNull FdTextInputEditText enterPasswordEt,
      @NonNull FdTextInputLayout enterPasswordTil, @NonNull FdTextView enterPasswordTv,
      @NonNull FdTextView explanationTv, @NonNull AppCompatImageView fdLogoIv,
      @NonNull MaterialCardView fdLogoMcv, @NonNull LinearLayout orElseLayout,
      @NonNull FdTextView plusSignTv, @NonNull AppCompatImageView socialLogoIv,
      @NonNull MaterialCardView socialLogoMcv) {
    this.rootView = rootView;
    this.accountEmailTv = accountEmailTv;
    this.confirmEmailBtn = confirmEmailBtn;
    this.confirmEmailGroup = confirmEmailGroup;
    this.confirmEmailTv = confirmEmailTv;
    this.confirmPasswordBtn = confirmPasswordBtn;
    this.confirmPasswordGroup = confirmPasswordGroup;
    this.enterPasswordEt = enterPasswordEt;
    this.enterPasswordTil = enterPasswordTil;
    this.enterPasswordTv = enterPasswordTv;
    this.explanationTv = explanationTv;
    this.fdLogoIv = fdLogoIv;
    this.fdLogoMcv = fdLogoMcv;
    this.orElseLayout = orElseLayout;
    this.plusSignTv = plusSignTv;
    this.socialLogoIv = socialLogoIv;
    this.socialLogoMcv = socialLogoMcv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout params from, so any
   * layout_ attributes on the root element are dropped.
   */
  @NonNull
  public static AccountFragmentAssociateRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentAssociateRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards. The parent still
    // supplies layout params, and bind receives the layout's own root rather than the parent,
    // which is what inflate returns when it attaches.
    View root = inflater.inflate(R.layout.account_fragment_associate_redesign, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentAssociateRedesignBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed lookup it still holds the id of the view that was
    // missing.
    int id;
    // Any break out of this labeled block means a required view was absent; only the return at the
    // block's end yields a binding.
    missingId: {
      id = R.id.accountEmailTv;
      // findChildViewById searches only the descendants of rootView and returns null when no view
      // has the id. The result is assigned to the field's type, so a view of another class under
      // this id throws ClassCastException instead of being reported as missing.
      FdTextView accountEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (accountEmailTv == null) {
        break missingId;
      }

      id = R.id.confirmEmailBtn;
      FdProgressButton confirmEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailBtn == null) {
        break missingId;
      }

      id = R.id.confirmEmailGroup;
      Group confirmEmailGroup = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailGroup == null) {
        break missingId;
      }

      id = R.id.confirmEmailTv;
      FdTextView confirmEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailTv == null) {
        break missingId;
      }

      id = R.id.confirmPasswordBtn;
      FdProgressButton confirmPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordBtn == null) {
        break missingId;
      }

      id = R.id.confirmPasswordGroup;
      Group confirmPasswordGroup = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordGroup == null) {
        break missingId;
      }

      id = R.id.enterPasswordEt;
      FdTextInputEditText enterPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordEt == null) {
        break missingId;
      }

      id = R.id.enterPasswordTil;
      FdTextInputLayout enterPasswordTil = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordTil == null) {
        break missingId;
      }

      id = R.id.enterPasswordTv;
      FdTextView enterPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordTv == null) {
        break missingId;
      }

      id = R.id.explanationTv;
      FdTextView explanationTv = ViewBindings.findChildViewById(rootView, id);
      if (explanationTv == null) {
        break missingId;
      }

      id = R.id.fdLogoIv;
      AppCompatImageView fdLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (fdLogoIv == null) {
        break missingId;
      }

      id = R.id.fdLogoMcv;
      MaterialCardView fdLogoMcv = ViewBindings.findChildViewById(rootView, id);
      if (fdLogoMcv == null) {
        break missingId;
      }

      id = R.id.orElseLayout;
      LinearLayout orElseLayout = ViewBindings.findChildViewById(rootView, id);
      if (orElseLayout == null) {
        break missingId;
      }

      id = R.id.plusSignTv;
      FdTextView plusSignTv = ViewBindings.findChildViewById(rootView, id);
      if (plusSignTv == null) {
        break missingId;
      }

      id = R.id.socialLogoIv;
      AppCompatImageView socialLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (socialLogoIv == null) {
        break missingId;
      }

      id = R.id.socialLogoMcv;
      MaterialCardView socialLogoMcv = ViewBindings.findChildViewById(rootView, id);
      if (socialLogoMcv == null) {
        break missingId;
      }

      // The root is cast rather than searched, because findChildViewById never returns the root
      // itself; a root of another type throws ClassCastException here.
      return new AccountFragmentAssociateRedesignBinding((NestedScrollView) rootView,
          accountEmailTv, confirmEmailBtn, confirmEmailGroup, confirmEmailTv, confirmPasswordBtn,
          confirmPasswordGroup, enterPasswordEt, enterPasswordTil, enterPasswordTv, explanationTv,
          fdLogoIv, fdLogoMcv, orElseLayout, plusSignTv, socialLogoIv, socialLogoMcv);
    }
    // Turns the numeric id into a readable name. For example, if confirmPasswordBtn is absent, the
    // first four lookups succeed, id is left as R.id.confirmPasswordBtn, and the message names
    // that entry in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout without a required view breaks at bind time, not later when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
