/*
 * Gives typed access to the six required children of the order_checkout_item_voucher_item layout:
 * a checkbox, four text views and one untyped view under a ConstraintLayout root. Both inflate
 * overloads expand the layout and pass the root straight to bind, so they share the same
 * validation. bind searches below the root by id in declaration order and builds the binding only
 * when every view is found. Otherwise it throws a NullPointerException carrying the resource name
 * of the first missing id.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

/**
 * Instances come only from bind through the private constructor, so every public field is non-null
 * and fixed for the binding's lifetime.
 */
public final class OrderCheckoutItemVoucherItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox itVoucherActiveCb;

  @NonNull
  public final FdTextView itVoucherDeliveryErrorTv;

  @NonNull
  public final FdTextView itVoucherExpireTv;

  @NonNull
  public final FdTextView itVoucherNameTv;

  @NonNull
  public final FdTextView itVoucherPriceTv;

  @NonNull
  public final View itemChkVoucherItemDisabledView;

  private OrderCheckoutItemVoucherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox itVoucherActiveCb,
      @NonNull FdTextView itVoucherDeliveryErrorTv, @NonNull FdTextView itVoucherExpireTv,
      @NonNull FdTextView itVoucherNameTv, @NonNull FdTextView itVoucherPriceTv,
      @NonNull View itemChkVoucherItemDisabledView) {
    this.rootView = rootView;
    this.itVoucherActiveCb = itVoucherActiveCb;
    this.itVoucherDeliveryErrorTv = itVoucherDeliveryErrorTv;
    this.itVoucherExpireTv = itVoucherExpireTv;
    this.itVoucherNameTv = itVoucherNameTv;
    this.itVoucherPriceTv = itVoucherPriceTv;
    this.itemChkVoucherItemDisabledView = itemChkVoucherItemDisabledView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCheckoutItemVoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCheckoutItemVoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_checkout_item_voucher_item, parent, false);
    // Attaching is done here rather than by the inflater, so bind always receives the inflated
    // root itself and not the parent; with attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCheckoutItemVoucherItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // If the delivery-error and expire text views are both absent, the first check to fail is
      // it_voucher_deliveryError_tv, so only that id reaches the message.
      id = R.id.it_voucher_active_cb;
      AppCompatCheckBox itVoucherActiveCb = ViewBindings.findChildViewById(rootView, id);
      if (itVoucherActiveCb == null) {
        break missingId;
      }

      id = R.id.it_voucher_deliveryError_tv;
      FdTextView itVoucherDeliveryErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (itVoucherDeliveryErrorTv == null) {
        break missingId;
      }

      id = R.id.it_voucher_expire_tv;
      FdTextView itVoucherExpireTv = ViewBindings.findChildViewById(rootView, id);
      if (itVoucherExpireTv == null) {
        break missingId;
      }

      id = R.id.it_voucher_name_tv;
      FdTextView itVoucherNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itVoucherNameTv == null) {
        break missingId;
      }

      id = R.id.it_voucher_price_tv;
      FdTextView itVoucherPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (itVoucherPriceTv == null) {
        break missingId;
      }

      id = R.id.item_chk_voucher_item_disabled_view;
      // Found through the children of rootView, so a match on the root itself does not count; the
      // root needs a descendant with this id.
      View itemChkVoucherItemDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (itemChkVoucherItemDisabledView == null) {
        break missingId;
      }

      // The cast makes a ConstraintLayout root another precondition; a different root type throws
      // ClassCastException after all lookups succeed.
      return new OrderCheckoutItemVoucherItemBinding((ConstraintLayout) rootView,
          itVoucherActiveCb, itVoucherDeliveryErrorTv, itVoucherExpireTv, itVoucherNameTv,
          itVoucherPriceTv, itemChkVoucherItemDisabledView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
