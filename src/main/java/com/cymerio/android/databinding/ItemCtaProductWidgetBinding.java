/*
 * Binds the item_cta_product_widget layout, a ConstraintLayout root with one required button.
 * Inflation goes through bind, which either finds the button and builds the binding or throws
 * naming the button's id.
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
import com.cymerio.android.controls.FdButton;

public final class ItemCtaProductWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child exposed; bind requires it and casts it to FdButton.
   */
  @NonNull
  public final FdButton btnProductsWidgetCta;

  private ItemCtaProductWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdButton btnProductsWidgetCta) {
    this.rootView = rootView;
    this.btnProductsWidgetCta = btnProductsWidgetCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCtaProductWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCtaProductWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; when attachToParent is true, addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_cta_product_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCtaProductWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    // With a single lookup, id can only be R.id.btn_products_widget_cta at the break, so the
    // message always names that id.
    missingId: {
      id = R.id.btn_products_widget_cta;
      FdButton btnProductsWidgetCta = ViewBindings.findChildViewById(rootView, id);
      if (btnProductsWidgetCta == null) {
        break missingId;
      }

      // The root is cast only after the button is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemCtaProductWidgetBinding((ConstraintLayout) rootView, btnProductsWidgetCta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
