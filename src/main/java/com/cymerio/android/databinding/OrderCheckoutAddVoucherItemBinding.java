/*
 * Gives typed handles to the add-voucher checkout row: a disabled overlay view, an apply button, a
 * voucher text field and an image. Both inflate methods end in bind, which finds every child by id
 * before the private constructor stores it. A binding is built only when all four children exist,
 * so its fields are never null. A missing child instead raises a NullPointerException that names
 * its id.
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
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdImageView;

public final class OrderCheckoutAddVoucherItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemChkAddVoucherItemDisabledView;

  @NonNull
  public final FdImageView itemChkApplyVoucherBtn;

  @NonNull
  public final FdEditText itemChkVoucherEt;

  @NonNull
  public final FdImageView voucherItemIv;

  /**
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private OrderCheckoutAddVoucherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemChkAddVoucherItemDisabledView, @NonNull FdImageView itemChkApplyVoucherBtn,
      @NonNull FdEditText itemChkVoucherEt, @NonNull FdImageView voucherItemIv) {
    this.rootView = rootView;
    this.itemChkAddVoucherItemDisabledView = itemChkAddVoucherItemDisabledView;
    this.itemChkApplyVoucherBtn = itemChkApplyVoucherBtn;
    this.itemChkVoucherEt = itemChkVoucherEt;
    this.voucherItemIv = voucherItemIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCheckoutAddVoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row: with no parent there are no container layout params, and addView is
    // skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCheckoutAddVoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params for that
    // container; attaching is done by the addView call below. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.order_checkout_add_voucher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCheckoutAddVoucherItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.itemChkAddVoucherItemDisabledView;
      View itemChkAddVoucherItemDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (itemChkAddVoucherItemDisabledView == null) {
        break missingId;
      }

      id = R.id.itemChkApplyVoucherBtn;
      FdImageView itemChkApplyVoucherBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemChkApplyVoucherBtn == null) {
        break missingId;
      }

      id = R.id.itemChkVoucherEt;
      FdEditText itemChkVoucherEt = ViewBindings.findChildViewById(rootView, id);
      if (itemChkVoucherEt == null) {
        break missingId;
      }

      id = R.id.voucher_item_iv;
      FdImageView voucherItemIv = ViewBindings.findChildViewById(rootView, id);
      if (voucherItemIv == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new OrderCheckoutAddVoucherItemBinding((ConstraintLayout) rootView,
          itemChkAddVoucherItemDisabledView, itemChkApplyVoucherBtn, itemChkVoucherEt,
          voucherItemIv);
    }
    // Reached only through a break, so id holds the first id in lookup order that was not found;
    // if two views are missing, only the earlier one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
