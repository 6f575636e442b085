/*
 * Binds the product list screen layout, rooted in an FdNestedCoordinatorLayout, to eighteen typed
 * child fields covering the app bar, header, quick filters, sort and filter buttons, the product
 * RecyclerView, the empty-state views and the chat button with its glow image. Both inflate
 * overloads funnel into bind, the sole path to an instance. bind looks up each child in
 * alphabetical order of its id, leaves its labelled block on the first one missing and throws a
 * NullPointerException naming that id. Unlike the other bindings here, no child field aliases the
 * root; only rootView holds it.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdComplexButton_V2;
import com.cymerio.android.controls.FdNestedCoordinatorLayout;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.ScrollProgressBar;
import com.cymerio.android.controls.topheader.ListingHeaderLayout;
import com.cymerio.android.ui.home.section.widgets.products.compact.ProductsCompactWidgetLayout;
import com.cymerio.android.ui.listing.filters.quickfilters.QuickFiltersLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ShopFragmentProductListCoordinatorV2Binding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts the given view to this app type instead of searching
   * for it, and getRoot returns it.
   */
  @NonNull
  private final FdNestedCoordinatorLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final FloatingActionButton chatAiFab;

  @NonNull
  public final AppCompatImageView chatFabGlowImageView;

  @NonNull
  public final ConstraintLayout filtersTopContainer;

  /**
   * Bound like every other field, so it must be present in the inflated hierarchy whether or not
   * it is currently shown, or bind fails.
   */
  @NonNull
  public final NestedScrollView gplEmptySv;

  @NonNull
  public final ListingHeaderLayout listingHeaderLayout;

  @NonNull
  public final QuickFiltersLayout listingQfLayout;

  @NonNull
  public final ProductsCompactWidgetLayout mostWantedProductsWidget;

  @NonNull
  public final AppBarLayout productAppBarLayout;

  @NonNull
  public final FdProgressButton productListClearFiltersButton;

  @NonNull
  public final FdProgressButton productListContinueShoppingButton;

  @NonNull
  public final FdTextView productListEmptyDescriptionTv;

  @NonNull
  public final FdTextView productListEmptyTitleTv;

  /**
   * Both this and productListSortCb use the same button type, so the type alone does not tell them
   * apart; only their ids do.
   */
  @NonNull
  public final FdComplexButton_V2 productListFilterCb;

  @NonNull
  public final FdTextView productListInfoTv;

  @NonNull
  public final FdComplexButton_V2 productListSortCb;

  @NonNull
  public final RecyclerView productRv;

  @NonNull
  public final ScrollProgressBar scrollProgressIndicator;

  /**
   * Private, so instances exist only once bind has found all eighteen children; arguments must
   * stay in the order bind passes them.
   */
  private ShopFragmentProductListCoordinatorV2Binding(
      @NonNull FdNestedCoordinatorLayout rootView, @NonNull LinearLayout buttonsContainer,
      @NonNull FloatingActionButton chatAiFab, @NonNull AppCompatImageView chatFabGlowImageView,
      @NonNull ConstraintLayout filtersTopContainer, @NonNull NestedScrollView gplEmptySv,
      @NonNull ListingHeaderLayout listingHeaderLayout,
      @NonNull QuickFiltersLayout listingQfLayout,
      @NonNull ProductsCompactWidgetLayout mostWantedProductsWidget,
      @NonNull AppBarLayout productAppBarLayout,
      @NonNull FdProgressButton productListClearFiltersButton,
      @NonNull FdProgressButton productListContinueShoppingButton,
      @NonNull FdTextView productListEmptyDescriptionTv,
      @NonNull FdTextView productListEmptyTitleTv,
      @NonNull FdComplexButton_V2 productListFilterCb, @NonNull FdTextView productListInfoTv,
      @NonNull FdComplexButton_V2 productListSortCb, @NonNull RecyclerView productRv,
      @NonNull ScrollProgressBar scrollProgressIndicator) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.chatAiFab = chatAiFab;
    this.chatFabGlowImageView = chatFabGlowImageView;
    this.filtersTopContainer = filtersTopContainer;
    this.gplEmptySv = gplEmptySv;
    this.listingHeaderLayout = listingHeaderLayout;
    this.listingQfLayout = listingQfLayout;
    this.mostWantedProductsWidget = mostWantedProductsWidget;
    this.productAppBarLayout = productAppBarLayout;
    this.productListClearFiltersButton = productListClearFiltersButton;
    this.productListContinueShoppingButton = productListContinueShoppingButton;
    this.productListEmptyDescriptionTv = productListEmptyDescriptionTv;
    this.productListEmptyTitleTv = productListEmptyTitleTv;
    this.productListFilterCb = productListFilterCb;
    this.productListInfoTv = productListInfoTv;
    this.productListSortCb = productListSortCb;
    this.productRv = productRv;
    this.scrollProgressIndicator = scrollProgressIndicator;
  }

  @Override
  @NonNull
  public FdNestedCoordinatorLayout getRoot() {
    // Returns the root cast in bind; callers such as a fragment can hand this view to the
    // framework as the screen's content.
    return rootView;
  }

  @NonNull
  public static ShopFragmentProductListCoordinatorV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached
    // until added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentProductListCoordinatorV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the literal false keeps the inflated root as the
    // returned view, which bind expects, and any attaching happens below.
    View root = inflater.inflate(R.layout.shop_fragment_product_list_coordinator_v2, parent, false);
    // With attachToParent true the parent must not be null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentProductListCoordinatorV2Binding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup returns null and the block is left, id still names
    // the child that was not found.
    int id;
    // findChildViewById returns a type inferred from each assignment, so a view of another class
    // under one of these ids throws ClassCastException at that line rather than being reported as
    // missing. When several ids are missing only the alphabetically first is reported: with both
    // chat_ai_fab and product_rv absent, the message names chat_ai_fab, and after that is added
    // the next run names product_rv.
    missingId: {
      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.chat_ai_fab;
      FloatingActionButton chatAiFab = ViewBindings.findChildViewById(rootView, id);
      if (chatAiFab == null) {
        break missingId;
      }

      id = R.id.chat_fab_glow_image_view;
      AppCompatImageView chatFabGlowImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatFabGlowImageView == null) {
        break missingId;
      }

      id = R.id.filters_top_container;
      ConstraintLayout filtersTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersTopContainer == null) {
        break missingId;
      }

      id = R.id.gpl_empty_sv;
      NestedScrollView gplEmptySv = ViewBindings.findChildViewById(rootView, id);
      if (gplEmptySv == null) {
        break missingId;
      }

      id = R.id.listing_header_layout;
      ListingHeaderLayout listingHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (listingHeaderLayout == null) {
        break missingId;
      }

      id = R.id.listing_qf_layout;
      QuickFiltersLayout listingQfLayout = ViewBindings.findChildViewById(rootView, id);
      if (listingQfLayout == null) {
        break missingId;
      }

      id = R.id.most_wanted_products_widget;
      ProductsCompactWidgetLayout mostWantedProductsWidget = ViewBindings.findChildViewById(rootView, id);
      if (mostWantedProductsWidget == null) {
        break missingId;
      }

      id = R.id.product_app_bar_layout;
      AppBarLayout productAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (productAppBarLayout == null) {
        break missingId;
      }

      id = R.id.product_list_clear_filters_button;
      FdProgressButton productListClearFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (productListClearFiltersButton == null) {
        break missingId;
      }

      id = R.id.product_list_continue_shopping_button;
      FdProgressButton productListContinueShoppingButton = ViewBindings.findChildViewById(rootView, id);
      if (productListContinueShoppingButton == null) {
        break missingId;
      }

      id = R.id.product_list_empty_description_tv;
      FdTextView productListEmptyDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (productListEmptyDescriptionTv == null) {
        break missingId;
      }

      id = R.id.product_list_empty_title_tv;
      FdTextView productListEmptyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (productListEmptyTitleTv == null) {
        break missingId;
      }

      id = R.id.product_list_filter_cb;
      FdComplexButton_V2 productListFilterCb = ViewBindings.findChildViewById(rootView, id);
      if (productListFilterCb == null) {
        break missingId;
      }

      id = R.id.product_list_info_tv;
      FdTextView productListInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (productListInfoTv == null) {
        break missingId;
      }

      id = R.id.product_list_sort_cb;
      FdComplexButton_V2 productListSortCb = ViewBindings.findChildViewById(rootView, id);
      if (productListSortCb == null) {
        break missingId;
      }

      id = R.id.product_rv;
      RecyclerView productRv = ViewBindings.findChildViewById(rootView, id);
      if (productRv == null) {
        break missingId;
      }

      id = R.id.scroll_progress_indicator;
      ScrollProgressBar scrollProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (scrollProgressIndicator == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views; the root cast can still
      // throw ClassCastException if the layout's root is not an FdNestedCoordinatorLayout.
      return new ShopFragmentProductListCoordinatorV2Binding((FdNestedCoordinatorLayout) rootView,
          buttonsContainer, chatAiFab, chatFabGlowImageView, filtersTopContainer, gplEmptySv,
          listingHeaderLayout, listingQfLayout, mostWantedProductsWidget, productAppBarLayout,
          productListClearFiltersButton, productListContinueShoppingButton,
          productListEmptyDescriptionTv, productListEmptyTitleTv, productListFilterCb,
          productListInfoTv, productListSortCb, productRv, scrollProgressIndicator);
    }
    // Reached only through a break; Java keeps labels separate from variables, so this local may
    // share the label's name, and getResourceName turns the stored numeric id into the readable
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
