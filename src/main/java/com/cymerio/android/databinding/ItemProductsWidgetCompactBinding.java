/*
 * Binds the item_products_widget_compact layout, whose root is itself a
 * ProductsCompactWidgetLayout. No child lookup is needed, and the binding exposes that same root
 * object through both getRoot and productsWidget. bind validates the view only with a null check
 * and a cast.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.android.ui.home.section.widgets.products.compact.ProductsCompactWidgetLayout;

public final class ItemProductsWidgetCompactBinding implements ViewBinding {
  @NonNull
  private final ProductsCompactWidgetLayout rootView;

  @NonNull
  public final ProductsCompactWidgetLayout productsWidget;

  private ItemProductsWidgetCompactBinding(@NonNull ProductsCompactWidgetLayout rootView,
      @NonNull ProductsCompactWidgetLayout productsWidget) {
    this.rootView = rootView;
    this.productsWidget = productsWidget;
  }

  @Override
  @NonNull
  public ProductsCompactWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductsWidgetCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductsWidgetCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_products_widget_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductsWidgetCompactBinding bind(@NonNull View rootView) {
    // Explicit null check: a cast of null succeeds in Java and would leave both fields null, so it
    // fails early here, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; if the inflated root is another type, this cast throws
    // ClassCastException.
    ProductsCompactWidgetLayout productsWidget = (ProductsCompactWidgetLayout) rootView;

    return new ItemProductsWidgetCompactBinding((ProductsCompactWidgetLayout) rootView,
        productsWidget);
  }
}
