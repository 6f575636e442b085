/*
 * Binds the order_checkout_item_order_products_overview layout: a ConstraintLayout root holding a
 * plain view and a CheckoutOrderProductsOverviewWidgetLayout, both exposed as final fields.
 * inflate builds the tree with parent-supplied layout params, attaches it only when asked, and
 * then calls bind. bind looks up both ids in order and throws NullPointerException naming the
 * first one that is missing.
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
import com.cymerio.android.ui.checkout.section.order.CheckoutOrderProductsOverviewWidgetLayout;

public final class OrderCheckoutItemOrderProductsOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View checkoutOrderProductsOverviewItemDisabledView;

  @NonNull
  public final CheckoutOrderProductsOverviewWidgetLayout checkoutOrderProductsOverviewWidgetLayout;

  private OrderCheckoutItemOrderProductsOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View checkoutOrderProductsOverviewItemDisabledView,
      @NonNull CheckoutOrderProductsOverviewWidgetLayout checkoutOrderProductsOverviewWidgetLayout) {
    this.rootView = rootView;
    this.checkoutOrderProductsOverviewItemDisabledView = checkoutOrderProductsOverviewItemDisabledView;
    this.checkoutOrderProductsOverviewWidgetLayout = checkoutOrderProductsOverviewWidgetLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCheckoutItemOrderProductsOverviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCheckoutItemOrderProductsOverviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params, and the returned view is the
    // layout's own root.
    View root = inflater.inflate(R.layout.order_checkout_item_order_products_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCheckoutItemOrderProductsOverviewBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so that after a break the error path knows which lookup failed.
    int id;
    missingId: {
      id = R.id.checkout_order_products_overview_item_disabled_view;
      View checkoutOrderProductsOverviewItemDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOrderProductsOverviewItemDisabledView == null) {
        break missingId;
      }

      id = R.id.checkout_order_products_overview_widget_layout;
      // The widget is cast to CheckoutOrderProductsOverviewWidgetLayout on assignment, so a
      // different view class under this id throws ClassCastException rather than the missing-id
      // error.
      CheckoutOrderProductsOverviewWidgetLayout checkoutOrderProductsOverviewWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOrderProductsOverviewWidgetLayout == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null. rootView must be a ConstraintLayout for
      // this cast to succeed.
      return new OrderCheckoutItemOrderProductsOverviewBinding((ConstraintLayout) rootView,
          checkoutOrderProductsOverviewItemDisabledView, checkoutOrderProductsOverviewWidgetLayout);
    }
    // Turns the failing id into its resource name. For example, a missing disabled view reports
    // checkout_order_products_overview_item_disabled_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
