/*
 * Binds the checkout delivery section, exposing a CheckoutOrderDeliveryWidgetLayout and a disabled
 * overlay view under a ConstraintLayout root. The inflate methods inflate the section layout and
 * delegate to bind. bind finds both children by id and builds the binding only if both are
 * present. Otherwise it throws a NullPointerException with the missing id's resource name.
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
import com.cymerio.android.ui.checkout.section.delivery.CheckoutOrderDeliveryWidgetLayout;

public final class OrderCheckoutItemDeliverySectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itChkDeliveryDisabledView;

  @NonNull
  public final CheckoutOrderDeliveryWidgetLayout itChkDeliveryLayout;

  private OrderCheckoutItemDeliverySectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itChkDeliveryDisabledView,
      @NonNull CheckoutOrderDeliveryWidgetLayout itChkDeliveryLayout) {
    this.rootView = rootView;
    this.itChkDeliveryDisabledView = itChkDeliveryDisabledView;
    this.itChkDeliveryLayout = itChkDeliveryLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCheckoutItemDeliverySectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached section, since no parent is passed and attachment is off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCheckoutItemDeliverySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; when attachToParent is true the root is added
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.order_checkout_item_delivery_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCheckoutItemDeliverySectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The overlay is checked before the widget, so if both are missing the message names the
      // overlay.
      id = R.id.itChkDeliveryDisabledView;
      View itChkDeliveryDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (itChkDeliveryDisabledView == null) {
        break missingId;
      }

      id = R.id.itChkDeliveryLayout;
      CheckoutOrderDeliveryWidgetLayout itChkDeliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (itChkDeliveryLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new OrderCheckoutItemDeliverySectionBinding((ConstraintLayout) rootView,
          itChkDeliveryDisabledView, itChkDeliveryLayout);
    }
    // Reached only by a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
