/*
 * Gives typed access to the checkout order products overview layout. inflate expands the layout
 * and passes its root to bind, which finds the one RecyclerView child and stores it with the root
 * in an immutable holder. If that child is absent, bind throws, so no half-filled binding is ever
 * returned.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;

public final class ViewWidgetCheckoutOrderProductsOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCheckoutOrderProductsListItems;

  private ViewWidgetCheckoutOrderProductsOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCheckoutOrderProductsListItems) {
    this.rootView = rootView;
    this.rvCheckoutOrderProductsListItems = rvCheckoutOrderProductsListItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetCheckoutOrderProductsOverviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetCheckoutOrderProductsOverviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so the root receives layout params suited to that parent, but
    // attachment happens only in the explicit addView below. attachToParent true with a null
    // parent therefore fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.view_widget_checkout_order_products_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetCheckoutOrderProductsOverviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block, skips the return and falls through to the
    // error path. id still holds the ID that was tried, so the message can name it.
    missingId: {
      id = R.id.rvCheckoutOrderProductsListItems;
      RecyclerView rvCheckoutOrderProductsListItems = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckoutOrderProductsListItems == null) {
        break missingId;
      }

      return new ViewWidgetCheckoutOrderProductsOverviewBinding((ConstraintLayout) rootView, rvCheckoutOrderProductsListItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
