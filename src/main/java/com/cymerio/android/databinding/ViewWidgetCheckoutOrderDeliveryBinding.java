/*
 * Binds a checkout block that places two custom widgets, a DeliveryMethodsWidgetLayout and a
 * CheckoutOrderProductsOverviewWidgetLayout, under one ConstraintLayout root. inflate creates the
 * tree and bind locates both widgets by ID, failing with the resource name of the first one
 * missing. The widgets' inner views are not bound here and are reached only through the widgets.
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
import com.cymerio.android.ui.checkout.section.delivery.methods.DeliveryMethodsWidgetLayout;
import com.cymerio.android.ui.checkout.section.order.CheckoutOrderProductsOverviewWidgetLayout;

public final class ViewWidgetCheckoutOrderDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held by its custom type, so the view under checkout_delivery_methods_widget_layout must be
   * that class or a subclass.
   */
  @NonNull
  public final DeliveryMethodsWidgetLayout checkoutDeliveryMethodsWidgetLayout;

  @NonNull
  public final CheckoutOrderProductsOverviewWidgetLayout checkoutOrderProductsOverviewWidgetLayout;

  /**
   * Called only from bind, with both widgets already found non-null.
   */
  private ViewWidgetCheckoutOrderDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeliveryMethodsWidgetLayout checkoutDeliveryMethodsWidgetLayout,
      @NonNull CheckoutOrderProductsOverviewWidgetLayout checkoutOrderProductsOverviewWidgetLayout) {
    this.rootView = rootView;
    this.checkoutDeliveryMethodsWidgetLayout = checkoutDeliveryMethodsWidgetLayout;
    this.checkoutOrderProductsOverviewWidgetLayout = checkoutOrderProductsOverviewWidgetLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetCheckoutOrderDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attach; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetCheckoutOrderDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is acted on below rather than passed to the inflater, so the returned view is
    // the layout root in both cases; true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_widget_checkout_order_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetCheckoutOrderDeliveryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The delivery methods widget is searched first, so if both widgets are missing the message
    // names checkout_delivery_methods_widget_layout.
    missingId: {
      id = R.id.checkout_delivery_methods_widget_layout;
      DeliveryMethodsWidgetLayout checkoutDeliveryMethodsWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutDeliveryMethodsWidgetLayout == null) {
        break missingId;
      }

      id = R.id.checkout_order_products_overview_widget_layout;
      CheckoutOrderProductsOverviewWidgetLayout checkoutOrderProductsOverviewWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOrderProductsOverviewWidgetLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, only after both
      // widgets were found.
      return new ViewWidgetCheckoutOrderDeliveryBinding((ConstraintLayout) rootView,
          checkoutDeliveryMethodsWidgetLayout, checkoutOrderProductsOverviewWidgetLayout);
    }
    // Reached only through a break; the message is the fixed prefix followed by the full resource
    // name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
