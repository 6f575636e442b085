/*
 * Binds the order-details address container layout, exposing a divider, an
 * OrderDeliveryWidgetLayout and the root LinearLayout. bind looks up the divider and the delivery
 * widget among the root's children. The container field is the root itself, so
 * orderDetailsAddressContainer and getRoot() return the same object. A missing child ends binding
 * with a NullPointerException that names its resource ID.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.ui.order.delivery.OrderDeliveryWidgetLayout;

public final class AccountItemOrderDetailsAddressContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout orderDetailsAddressContainer;

  @NonNull
  public final OrderDeliveryWidgetLayout orderDetailsDelivery;

  private AccountItemOrderDetailsAddressContainerBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull LinearLayout orderDetailsAddressContainer,
      @NonNull OrderDeliveryWidgetLayout orderDetailsDelivery) {
    this.rootView = rootView;
    this.divider = divider;
    this.orderDetailsAddressContainer = orderDetailsAddressContainer;
    this.orderDetailsDelivery = orderDetailsDelivery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemOrderDetailsAddressContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching; the three-argument form handles both.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemOrderDetailsAddressContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // bind needs the layout's own root, so the inflater never attaches. Adding to parent happens
    // afterwards and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.account_item_order_details_address_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemOrderDetailsAddressContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This is not looked up: the container is the root. id is not changed here and this step can
      // never fail with a missing ID, although a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout orderDetailsAddressContainer = (LinearLayout) rootView;

      // This runs after the divider check, so a layout missing both children reports divider.
      id = R.id.order_details_delivery;
      OrderDeliveryWidgetLayout orderDetailsDelivery = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsDelivery == null) {
        break missingId;
      }

      return new AccountItemOrderDetailsAddressContainerBinding((LinearLayout) rootView, divider,
          orderDetailsAddressContainer, orderDetailsDelivery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
