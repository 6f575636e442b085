/*
 * Binds the views of the shop_fragment_catalog layout to typed fields, so callers reach its six
 * child views without doing their own lookups. Both inflate methods inflate the layout and hand
 * its root to bind. bind looks up each child by id in a fixed order and builds the binding only
 * when every lookup succeeds; otherwise it throws, naming the first id it could not find. The
 * fields are final and set once, so a binding stays tied to one inflated view tree.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdCatalogSearchButton;

public final class ShopFragmentCatalogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView catalogContainerTags;

  @NonNull
  public final ConstraintLayout catalogContentContainer;

  @NonNull
  public final ViewPager catalogRootVp;

  @NonNull
  public final FdCatalogSearchButton catalogSearchBtn;

  @NonNull
  public final FrameLayout catalogSearchSuggestionsContainer;

  @NonNull
  public final SwipeRefreshLayout catalogSrl;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private ShopFragmentCatalogBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView catalogContainerTags,
      @NonNull ConstraintLayout catalogContentContainer, @NonNull ViewPager catalogRootVp,
      @NonNull FdCatalogSearchButton catalogSearchBtn,
      @NonNull FrameLayout catalogSearchSuggestionsContainer,
      @NonNull SwipeRefreshLayout catalogSrl) {
    this.rootView = rootView;
    this.catalogContainerTags = catalogContainerTags;
    this.catalogContentContainer = catalogContentContainer;
    this.catalogRootVp = catalogRootVp;
    this.catalogSearchBtn = catalogSearchBtn;
    this.catalogSearchSuggestionsContainer = catalogSearchSuggestionsContainer;
    this.catalogSrl = catalogSrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static ShopFragmentCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root, which is what bind needs,
    // rather than the parent; attaching is done by hand below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.shop_fragment_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentCatalogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.catalog_container_tags;
      // Lookups run in this order, so the first missing view decides the message; if
      // catalog_root_vp is absent, id still holds R.id.catalog_root_vp at the break and the later
      // views are never looked up.
      HorizontalScrollView catalogContainerTags = ViewBindings.findChildViewById(rootView, id);
      if (catalogContainerTags == null) {
        break missingId;
      }

      id = R.id.catalog_content_container;
      ConstraintLayout catalogContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (catalogContentContainer == null) {
        break missingId;
      }

      id = R.id.catalog_root_vp;
      ViewPager catalogRootVp = ViewBindings.findChildViewById(rootView, id);
      if (catalogRootVp == null) {
        break missingId;
      }

      id = R.id.catalog_search_btn;
      FdCatalogSearchButton catalogSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (catalogSearchBtn == null) {
        break missingId;
      }

      id = R.id.catalog_search_suggestions_container;
      FrameLayout catalogSearchSuggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (catalogSearchSuggestionsContainer == null) {
        break missingId;
      }

      id = R.id.catalog_srl;
      SwipeRefreshLayout catalogSrl = ViewBindings.findChildViewById(rootView, id);
      if (catalogSrl == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a missing child is reported
      // before a wrong root type would raise a ClassCastException.
      return new ShopFragmentCatalogBinding((ConstraintLayout) rootView, catalogContainerTags,
          catalogContentContainer, catalogRootVp, catalogSearchBtn,
          catalogSearchSuggestionsContainer, catalogSrl);
    }
    // getResourceName returns the full name, such as "com.cymerio.android:id/catalog_srl", so
    // the message names the layout id instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
