/*
 * Binds the billing-address checkout row, exposing its name and address text views, an arrow image
 * and a disabled overlay view. Callers inflate the layout through one of the inflate methods or
 * pass an inflated root to bind; both end in bind. There each child is looked up in a fixed order,
 * and the binding is built only after all four are found. The first child found missing stops the
 * lookups and is reported by resource name in a NullPointerException.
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
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

/**
 * Holds only references to views owned by the inflated hierarchy. The caller keeps the root
 * returned by getRoot to place the row on screen.
 */
public final class OrderCheckoutItemBillingAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView itemBillingAddressTv;

  @NonNull
  public final FdImageView itemBillingArrowIv;

  @NonNull
  public final FdTextView itemBillingNameTv;

  @NonNull
  public final View itemChkBillingDisabledView;

  private OrderCheckoutItemBillingAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView itemBillingAddressTv, @NonNull FdImageView itemBillingArrowIv,
      @NonNull FdTextView itemBillingNameTv, @NonNull View itemChkBillingDisabledView) {
    this.rootView = rootView;
    this.itemBillingAddressTv = itemBillingAddressTv;
    this.itemBillingArrowIv = itemBillingArrowIv;
    this.itemBillingNameTv = itemBillingNameTv;
    this.itemChkBillingDisabledView = itemChkBillingDisabledView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCheckoutItemBillingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling inflate with a null parent and attachToParent false, which yields an
    // unattached row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCheckoutItemBillingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater never attaches the root itself. Attaching
    // happens below only when it is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.order_checkout_item_billing_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCheckoutItemBillingAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order: address, arrow, name, overlay. With both the arrow and the
      // overlay missing, the error names the arrow.
      id = R.id.itemBillingAddressTv;
      FdTextView itemBillingAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (itemBillingAddressTv == null) {
        break missingId;
      }

      id = R.id.itemBillingArrowIv;
      FdImageView itemBillingArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (itemBillingArrowIv == null) {
        break missingId;
      }

      id = R.id.itemBillingNameTv;
      FdTextView itemBillingNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemBillingNameTv == null) {
        break missingId;
      }

      id = R.id.itemChkBillingDisabledView;
      View itemChkBillingDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (itemChkBillingDisabledView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a ConstraintLayout.
      return new OrderCheckoutItemBillingAddressBinding((ConstraintLayout) rootView,
          itemBillingAddressTv, itemBillingArrowIv, itemBillingNameTv, itemChkBillingDisabledView);
    }
    // getResourceName returns the fully qualified package:type/entry form of the id, which makes
    // the message point at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
