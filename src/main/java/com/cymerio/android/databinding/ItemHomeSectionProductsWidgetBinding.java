/*
 * Binds the item_home_section_products_widget layout, whose root is a ProductsWidgetLayout exposed
 * both by getRoot and as productsWidget. The one-argument inflate passes a null parent and no
 * attachment. The three-argument one inflates, optionally attaches, and hands the view to bind,
 * which null-checks and casts it.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.android.ui.home.section.widgets.products.ProductsWidgetLayout;

public final class ItemHomeSectionProductsWidgetBinding implements ViewBinding {
  @NonNull
  private final ProductsWidgetLayout rootView;

  @NonNull
  public final ProductsWidgetLayout productsWidget;

  private ItemHomeSectionProductsWidgetBinding(@NonNull ProductsWidgetLayout rootView,
      @NonNull ProductsWidgetLayout productsWidget) {
    this.rootView = rootView;
    this.productsWidget = productsWidget;
  }

  @Override
  @NonNull
  public ProductsWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionProductsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionProductsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_home_section_products_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionProductsWidgetBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null view is rejected here
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ProductsWidgetLayout.
    ProductsWidgetLayout productsWidget = (ProductsWidgetLayout) rootView;

    return new ItemHomeSectionProductsWidgetBinding((ProductsWidgetLayout) rootView,
        productsWidget);
  }
}
