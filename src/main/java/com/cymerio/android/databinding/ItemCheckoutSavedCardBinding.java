/*
 * Holds typed references to the views of the item_checkout_saved_card layout, so callers reach
 * them without repeated lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up each of the seven required child views by id in a fixed order, and
 * constructs the binding only once all of them are found. If any lookup fails, bind throws with
 * the resource name of the first missing id, so no instance ever holds a null field. Every field
 * is final and set once by the private constructor.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ItemCheckoutSavedCardBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to LinearLayoutCompat only after every
   * child lookup succeeds, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View cardDisableReasonSeparatorView;

  @NonNull
  public final FdTextView cardDisableReasonTextView;

  @NonNull
  public final ConstraintLayout itCardContainer;

  @NonNull
  public final FdTextView itCardKindTv;

  @NonNull
  public final AppCompatImageView itCardLogoIv;

  @NonNull
  public final FdTextView itCardMaskTv;

  @NonNull
  public final AppCompatImageView itCardSelectedIv;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has returned non-null.
   */
  private ItemCheckoutSavedCardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View cardDisableReasonSeparatorView, @NonNull FdTextView cardDisableReasonTextView,
      @NonNull ConstraintLayout itCardContainer, @NonNull FdTextView itCardKindTv,
      @NonNull AppCompatImageView itCardLogoIv, @NonNull FdTextView itCardMaskTv,
      @NonNull AppCompatImageView itCardSelectedIv) {
    this.rootView = rootView;
    this.cardDisableReasonSeparatorView = cardDisableReasonSeparatorView;
    this.cardDisableReasonTextView = cardDisableReasonTextView;
    this.itCardContainer = itCardContainer;
    this.itCardKindTv = itCardKindTv;
    this.itCardLogoIv = itCardLogoIv;
    this.itCardMaskTv = itCardMaskTv;
    this.itCardSelectedIv = itCardSelectedIv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemCheckoutSavedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutSavedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root; attaching
    // is always false here and is done separately by addView below.
    View root = inflater.inflate(R.layout.item_checkout_saved_card, parent, false);
    // If attachToParent is true with a null parent, this reaches parent.addView and throws
    // NullPointerException, so callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutSavedCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found, and later lookups are skipped. For example, if itCardKindTv is absent, the first
    // three lookups succeed, id is R.id.itCardKindTv at the break, and the message ends with a
    // name like package:id/itCardKindTv.
    missingId: {
      id = R.id.card_disable_reason_separator_view;
      // findChildViewById searches the views beneath rootView, and its result is cast to this
      // local's type, so a view of another class under this id throws ClassCastException here
      // rather than breaking out.
      View cardDisableReasonSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (cardDisableReasonSeparatorView == null) {
        break missingId;
      }

      id = R.id.card_disable_reason_text_view;
      FdTextView cardDisableReasonTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardDisableReasonTextView == null) {
        break missingId;
      }

      id = R.id.itCardContainer;
      ConstraintLayout itCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (itCardContainer == null) {
        break missingId;
      }

      id = R.id.itCardKindTv;
      FdTextView itCardKindTv = ViewBindings.findChildViewById(rootView, id);
      if (itCardKindTv == null) {
        break missingId;
      }

      id = R.id.itCardLogoIv;
      AppCompatImageView itCardLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (itCardLogoIv == null) {
        break missingId;
      }

      id = R.id.itCardMaskTv;
      FdTextView itCardMaskTv = ViewBindings.findChildViewById(rootView, id);
      if (itCardMaskTv == null) {
        break missingId;
      }

      id = R.id.itCardSelectedIv;
      AppCompatImageView itCardSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (itCardSelectedIv == null) {
        break missingId;
      }

      return new ItemCheckoutSavedCardBinding((LinearLayoutCompat) rootView,
          cardDisableReasonSeparatorView, cardDisableReasonTextView, itCardContainer, itCardKindTv,
          itCardLogoIv, itCardMaskTv, itCardSelectedIv);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
