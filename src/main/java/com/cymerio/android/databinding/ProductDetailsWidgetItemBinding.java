/*
 * Wraps the product details widget item layout, whose root is itself a
 * ProductsCompactWidgetLayout, in a binding with no child lookups. Both inflate overloads end in
 * bind, which only checks the root for null and casts it.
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

public final class ProductDetailsWidgetItemBinding implements ViewBinding {
    @NonNull
    private final ProductsCompactWidgetLayout rootView;

    /**
     * Holds the same object as rootView, taken from the same cast in bind.
     */
    @NonNull
    public final ProductsCompactWidgetLayout productDetailsWidgetItem;

    private ProductDetailsWidgetItemBinding(@NonNull ProductsCompactWidgetLayout rootView,
        @NonNull ProductsCompactWidgetLayout productDetailsWidgetItem) {
        this.rootView = rootView;
        this.productDetailsWidgetItem = productDetailsWidgetItem;
    }

    @Override
    @NonNull
    public ProductsCompactWidgetLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductDetailsWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDetailsWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.product_details_widget_item, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDetailsWidgetItemBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the casts below, because casting null
        // succeeds, and the binding would then hold nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type throws ClassCastException here.
        ProductsCompactWidgetLayout productDetailsWidgetItem = (ProductsCompactWidgetLayout) rootView;

        return new ProductDetailsWidgetItemBinding((ProductsCompactWidgetLayout) rootView, productDetailsWidgetItem);
    }
}
