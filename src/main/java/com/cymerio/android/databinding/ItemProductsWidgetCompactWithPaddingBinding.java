/*
 * Binds the item_products_widget_compact_with_padding layout, a FrameLayout root wrapping a
 * ProductsCompactWidgetLayout. The root is exposed twice, through getRoot and parentFl, while the
 * inner widget is found by id. Both inflate overloads end in bind, which fails with the missing
 * resource name if the inner widget is absent.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.ui.home.section.widgets.products.compact.ProductsCompactWidgetLayout;

public final class ItemProductsWidgetCompactWithPaddingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout parentFl;

  @NonNull
  public final ProductsCompactWidgetLayout productsWidget;

  private ItemProductsWidgetCompactWithPaddingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout parentFl, @NonNull ProductsCompactWidgetLayout productsWidget) {
    this.rootView = rootView;
    this.parentFl = parentFl;
    this.productsWidget = productsWidget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductsWidgetCompactWithPaddingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductsWidgetCompactWithPaddingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params; attaching happens through
    // addView below, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_products_widget_compact_with_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductsWidgetCompactWithPaddingBinding bind(@NonNull View rootView) {
    // The root itself is parentFl, so it is taken by cast; findChildViewById searches below the
    // root and would not return it.
    FrameLayout parentFl = (FrameLayout) rootView;

    // With only one lookup, no labeled block is needed: an absent widget throws at once with its
    // resource name, for example a name ending in id/products_widget.
    int id = R.id.products_widget;
    ProductsCompactWidgetLayout productsWidget = ViewBindings.findChildViewById(rootView, id);
    if (productsWidget == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // parentFl and rootView refer to the same FrameLayout, so either can be used to reach the
    // container.
    return new ItemProductsWidgetCompactWithPaddingBinding((FrameLayout) rootView, parentFl,
        productsWidget);
  }
}
