/*
 * Wraps the item_checkout_section_products_widget_layout layout, whose root view is itself a
 * CheckoutProductsWidgetLayout, with no child views to look up. The inflate overloads build the
 * layout and pass its root to bind, which checks it for null and casts it.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.android.ui.checkout.section.order.products.CheckoutProductsWidgetLayout;

public final class ItemCheckoutSectionProductsWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final CheckoutProductsWidgetLayout rootView;

  /**
   * Refers to the same object as rootView, exposing the root under its layout name.
   */
  @NonNull
  public final CheckoutProductsWidgetLayout checkoutProductsWidgetLayout;

  private ItemCheckoutSectionProductsWidgetLayoutBinding(
      @NonNull CheckoutProductsWidgetLayout rootView,
      @NonNull CheckoutProductsWidgetLayout checkoutProductsWidgetLayout) {
    this.rootView = rootView;
    this.checkoutProductsWidgetLayout = checkoutProductsWidgetLayout;
  }

  @Override
  @NonNull
  public CheckoutProductsWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutSectionProductsWidgetLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutSectionProductsWidgetLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is left to the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_checkout_section_products_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutSectionProductsWidgetLayoutBinding bind(@NonNull View rootView) {
    // Without this check, a null would pass the cast below and leave both fields null, because
    // casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    CheckoutProductsWidgetLayout checkoutProductsWidgetLayout = (CheckoutProductsWidgetLayout) rootView;

    return new ItemCheckoutSectionProductsWidgetLayoutBinding((CheckoutProductsWidgetLayout) rootView, checkoutProductsWidgetLayout);
  }
}
