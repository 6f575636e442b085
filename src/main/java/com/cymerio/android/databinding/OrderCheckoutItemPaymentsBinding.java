/*
 * Binds the order_checkout_item_payments layout, exposing its disabled view and its PaymentsLayout
 * as final fields under a ConstraintLayout root. inflate creates the tree, attaches it to parent
 * only when attachToParent is true, and passes the root to bind. bind checks the two ids in order
 * and throws NullPointerException naming the first missing one.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.ui.checkout.payments.PaymentsLayout;

public final class OrderCheckoutItemPaymentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itChkPaymentsDisabledView;

  @NonNull
  public final PaymentsLayout itChkPaymentsLayout;

  private OrderCheckoutItemPaymentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itChkPaymentsDisabledView, @NonNull PaymentsLayout itChkPaymentsLayout) {
    this.rootView = rootView;
    this.itChkPaymentsDisabledView = itChkPaymentsDisabledView;
    this.itChkPaymentsLayout = itChkPaymentsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCheckoutItemPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCheckoutItemPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout's root and parent only shapes its
    // layout params. The optional addView then attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.order_checkout_item_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCheckoutItemPaymentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.it_chk_payments_disabled_view;
      View itChkPaymentsDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (itChkPaymentsDisabledView == null) {
        break missingId;
      }

      id = R.id.it_chk_payments_layout;
      // PaymentsLayout is cast on assignment, so another view class under this id throws
      // ClassCastException here.
      PaymentsLayout itChkPaymentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itChkPaymentsLayout == null) {
        break missingId;
      }

      return new OrderCheckoutItemPaymentsBinding((ConstraintLayout) rootView,
          itChkPaymentsDisabledView, itChkPaymentsLayout);
    }
    // id still holds whichever of the two lookups failed. If the disabled view is missing, the
    // later lookup never runs and the message names it_chk_payments_disabled_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
