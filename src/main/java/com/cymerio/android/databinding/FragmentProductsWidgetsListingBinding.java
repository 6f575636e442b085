/*
 * Binds the fragment_products_widgets_listing layout, whose root is a LoadingLayout wrapping a
 * RecyclerView. inflate creates the tree, and bind looks up the RecyclerView by id, throwing with
 * the id's name if it is missing. The widgetListingLoadingLayout field holds the same object as
 * the root, so callers can use either field or getRoot to reach it.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.LoadingLayout;

public final class FragmentProductsWidgetsListingBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final RecyclerView productsWidgetsListingRv;

  @NonNull
  public final LoadingLayout widgetListingLoadingLayout;

  private FragmentProductsWidgetsListingBinding(@NonNull LoadingLayout rootView,
      @NonNull RecyclerView productsWidgetsListingRv,
      @NonNull LoadingLayout widgetListingLoadingLayout) {
    this.rootView = rootView;
    this.productsWidgetsListingRv = productsWidgetsListingRv;
    this.widgetListingLoadingLayout = widgetListingLoadingLayout;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductsWidgetsListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductsWidgetsListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Adding the root to the parent is done
    // separately, and only when attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_products_widgets_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsWidgetsListingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.products_widgets_listing_rv;
      RecyclerView productsWidgetsListingRv = ViewBindings.findChildViewById(rootView, id);
      if (productsWidgetsListingRv == null) {
        break missingId;
      }

      // Taken from rootView by cast rather than by id lookup, so this view can never be the one
      // reported missing. It and getRoot return the same instance.
      LoadingLayout widgetListingLoadingLayout = (LoadingLayout) rootView;

      return new FragmentProductsWidgetsListingBinding((LoadingLayout) rootView,
          productsWidgetsListingRv, widgetListingLoadingLayout);
    }
    // Reached only when the RecyclerView lookup fails, so id here is always
    // products_widgets_listing_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
