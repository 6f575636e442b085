/*
 * Binds the views of the shop_fragment_categories layout, whose root is itself a LoadingLayout
 * holding a RecyclerView and a SwipeRefreshLayout. The inflate methods inflate the layout and pass
 * its root to bind. bind casts the root first and then looks up the two children by id, throwing
 * with the id of the first one missing.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.LoadingLayout;

public final class ShopFragmentCategoriesBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  /**
   * Same object as rootView: bind passes the cast root for both, so this field and getRoot return
   * one view.
   */
  @NonNull
  public final LoadingLayout categoriesLoadingLayout;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final SwipeRefreshLayout categoriesSwipeRefreshLayout;

  private ShopFragmentCategoriesBinding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout categoriesLoadingLayout,
      @NonNull RecyclerView categoriesRecyclerView,
      @NonNull SwipeRefreshLayout categoriesSwipeRefreshLayout) {
    this.rootView = rootView;
    this.categoriesLoadingLayout = categoriesLoadingLayout;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.categoriesSwipeRefreshLayout = categoriesSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shop_fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentCategoriesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LoadingLayout fails with
      // ClassCastException even when children are also missing.
      LoadingLayout loadingLayout = (LoadingLayout) rootView;

      id = R.id.categories_recycler_view;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.categories_swipe_refresh_layout;
      SwipeRefreshLayout categoriesSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesSwipeRefreshLayout == null) {
        break missingId;
      }

      return new ShopFragmentCategoriesBinding((LoadingLayout) rootView, loadingLayout,
          categoriesRecyclerView, categoriesSwipeRefreshLayout);
    }
    // Reached only through a break, so id holds the last id tried; if the recycler view is
    // missing, the swipe refresh layout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
