/*
 * Binds the checkout_payment_extra_fields_container layout. Its root ConstraintLayout is both the
 * binding's root and its public itExtraFieldsContainer field. inflate creates the tree and hands
 * it to bind. bind looks up the inner LinearLayout and the title text view and throws, naming the
 * id, if either is missing. The sliceit layout binding also calls bind directly on its included
 * copy of this layout.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class CheckoutPaymentExtraFieldsContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, but public, whereas rootView is reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout itExtraFieldsContainer;

  @NonNull
  public final LinearLayout itExtraFieldsLayout;

  @NonNull
  public final FdTextView itExtraTitleTv;

  private CheckoutPaymentExtraFieldsContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itExtraFieldsContainer,
      @NonNull LinearLayout itExtraFieldsLayout, @NonNull FdTextView itExtraTitleTv) {
    this.rootView = rootView;
    this.itExtraFieldsContainer = itExtraFieldsContainer;
    this.itExtraFieldsLayout = itExtraFieldsLayout;
    this.itExtraTitleTv = itExtraTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentExtraFieldsContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentExtraFieldsContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.checkout_payment_extra_fields_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentExtraFieldsContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // The root is taken by a cast instead of a lookup, because findChildViewById searches
      // beneath the root and not the root itself. A root that is not a ConstraintLayout fails here
      // with ClassCastException before any lookup runs.
      ConstraintLayout itExtraFieldsContainer = (ConstraintLayout) rootView;

      id = R.id.it_extra_fields_layout;
      LinearLayout itExtraFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itExtraFieldsLayout == null) {
        break missingId;
      }

      id = R.id.it_extra_title_tv;
      FdTextView itExtraTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itExtraTitleTv == null) {
        break missingId;
      }

      return new CheckoutPaymentExtraFieldsContainerBinding((ConstraintLayout) rootView,
          itExtraFieldsContainer, itExtraFieldsLayout, itExtraTitleTv);
    }
    // id holds whichever of the two lookups failed, for example it_extra_title_tv when the
    // LinearLayout was found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
