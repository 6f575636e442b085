/*
 * Wraps the order_checkout_item_summary layout, whose ConstraintLayout root is exposed twice,
 * through getRoot and as checkoutSummaryLl. It also exposes a LinearLayout container and a plain
 * View under the item_chk_summary_disabled_view id. bind finds the container, takes the root
 * itself for checkoutSummaryLl, then finds the disabled view. A missing child ends binding with a
 * NullPointerException naming its id.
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

public final class OrderCheckoutItemSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout checkoutSummaryContainer;

  /**
   * Same object as rootView; bind assigns it from the root instead of searching by id.
   */
  @NonNull
  public final ConstraintLayout checkoutSummaryLl;

  @NonNull
  public final View itemChkSummaryDisabledView;

  private OrderCheckoutItemSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout checkoutSummaryContainer,
      @NonNull ConstraintLayout checkoutSummaryLl,
      @NonNull View itemChkSummaryDisabledView) {
    this.rootView = rootView;
    this.checkoutSummaryContainer = checkoutSummaryContainer;
    this.checkoutSummaryLl = checkoutSummaryLl;
    this.itemChkSummaryDisabledView = itemChkSummaryDisabledView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCheckoutItemSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCheckoutItemSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the summary root is returned rather than the parent; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.order_checkout_item_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCheckoutItemSummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.checkout_summary_container;
      LinearLayout checkoutSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSummaryContainer == null) {
        break missingId;
      }

      // No lookup: a root that is not a ConstraintLayout throws ClassCastException here, after the
      // container was found but before the disabled view is checked.
      ConstraintLayout checkoutSummaryLl = (ConstraintLayout) rootView;

      id = R.id.item_chk_summary_disabled_view;
      View itemChkSummaryDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (itemChkSummaryDisabledView == null) {
        break missingId;
      }

      return new OrderCheckoutItemSummaryBinding((ConstraintLayout) rootView,
          checkoutSummaryContainer, checkoutSummaryLl, itemChkSummaryDisabledView);
    }
    // Only the container and disabled-view ids can reach this point, since the root needs no
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
