/*
 * Binds the shop_fragment_cart layout, whose root is a LoadingLayout, to nineteen named views.
 * These include app bars, coordinators, a ViewSwitcher, a RecyclerView, two swipe-refresh layouts,
 * three DressingRoomToggleLayouts and two ProductsCompactWidgetLayouts. Both inflate overloads
 * hand the tree to bind. bind finds eighteen of these views by id and takes the nineteenth,
 * cartLl, as the root itself, so cartLl and getRoot() return the same object. A holder is built
 * only when every lookup succeeds; otherwise bind throws NullPointerException naming the first
 * missing id.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdSwipeRefreshLayout;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.ui.dressingroom.DressingRoomToggleLayout;
import com.cymerio.android.ui.home.section.widgets.products.compact.ProductsCompactWidgetLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ShopFragmentCartBinding implements ViewBinding {
  /**
   * The same object as cartLl, since both are set from the one bound root.
   */
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final AppBarLayout cartAppBarLayout;

  @NonNull
  public final CoordinatorLayout cartCl;

  @NonNull
  public final AppBarLayout cartEmptyAppBarLayout;

  @NonNull
  public final DressingRoomToggleLayout cartEmptyScrolledDressingRoomToggleLayout;

  @NonNull
  public final ViewSwitcher cartEmptyVs;

  @NonNull
  public final CoordinatorLayout cartListCl;

  /**
   * Not found by id but set to the root view itself. Changes made through it therefore affect the
   * whole tree returned by getRoot.
   */
  @NonNull
  public final LoadingLayout cartLl;

  @NonNull
  public final FdButton cartLoginButton;

  @NonNull
  public final FdTextView cartOutOfStockTv;

  @NonNull
  public final RecyclerView cartRv;

  @NonNull
  public final DressingRoomToggleLayout cartScrolledDressingRoomToggleLayout;

  @NonNull
  public final LinearLayout cartSummaryContainer;

  @NonNull
  public final FdSwipeRefreshLayout cartSwipeRefreshLayout;

  @NonNull
  public final DressingRoomToggleLayout cartTopDressingRoomToggleLayout;

  @NonNull
  public final LinearLayout cartVsEmptyLl;

  @NonNull
  public final LinearLayout cartVsListLl;

  @NonNull
  public final FdSwipeRefreshLayout emptyCartSwipeRefreshLayout;

  @NonNull
  public final ProductsCompactWidgetLayout mostWantedProductsWidget;

  @NonNull
  public final ProductsCompactWidgetLayout rvpWidget;

  /**
   * Several parameters share a type: two AppBarLayouts, two CoordinatorLayouts, three
   * DressingRoomToggleLayouts, three LinearLayouts, two FdSwipeRefreshLayouts and two
   * ProductsCompactWidgetLayouts. The order here and in the call from bind must match exactly,
   * because a swap compiles but binds the wrong view.
   */
  private ShopFragmentCartBinding(@NonNull LoadingLayout rootView,
      @NonNull AppBarLayout cartAppBarLayout, @NonNull CoordinatorLayout cartCl,
      @NonNull AppBarLayout cartEmptyAppBarLayout,
      @NonNull DressingRoomToggleLayout cartEmptyScrolledDressingRoomToggleLayout,
      @NonNull ViewSwitcher cartEmptyVs, @NonNull CoordinatorLayout cartListCl,
      @NonNull LoadingLayout cartLl, @NonNull FdButton cartLoginButton,
      @NonNull FdTextView cartOutOfStockTv, @NonNull RecyclerView cartRv,
      @NonNull DressingRoomToggleLayout cartScrolledDressingRoomToggleLayout,
      @NonNull LinearLayout cartSummaryContainer, @NonNull FdSwipeRefreshLayout cartSwipeRefreshLayout,
      @NonNull DressingRoomToggleLayout cartTopDressingRoomToggleLayout,
      @NonNull LinearLayout cartVsEmptyLl, @NonNull LinearLayout cartVsListLl,
      @NonNull FdSwipeRefreshLayout emptyCartSwipeRefreshLayout,
      @NonNull ProductsCompactWidgetLayout mostWantedProductsWidget,
      @NonNull ProductsCompactWidgetLayout rvpWidget) {
    this.rootView = rootView;
    this.cartAppBarLayout = cartAppBarLayout;
    this.cartCl = cartCl;
    this.cartEmptyAppBarLayout = cartEmptyAppBarLayout;
    this.cartEmptyScrolledDressingRoomToggleLayout = cartEmptyScrolledDressingRoomToggleLayout;
    this.cartEmptyVs = cartEmptyVs;
    this.cartListCl = cartListCl;
    this.cartLl = cartLl;
    this.cartLoginButton = cartLoginButton;
    this.cartOutOfStockTv = cartOutOfStockTv;
    this.cartRv = cartRv;
    this.cartScrolledDressingRoomToggleLayout = cartScrolledDressingRoomToggleLayout;
    this.cartSummaryContainer = cartSummaryContainer;
    this.cartSwipeRefreshLayout = cartSwipeRefreshLayout;
    this.cartTopDressingRoomToggleLayout = cartTopDressingRoomToggleLayout;
    this.cartVsEmptyLl = cartVsEmptyLl;
    this.cartVsListLl = cartVsListLl;
    this.emptyCartSwipeRefreshLayout = emptyCartSwipeRefreshLayout;
    this.mostWantedProductsWidget = mostWantedProductsWidget;
    this.rvpWidget = rvpWidget;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the LoadingLayout root that bind casts, not the
    // parent. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.shop_fragment_cart, parent, false);
    // Attaching needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentCartBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id whose view was missing.
    int id;
    // Success returns from inside this labeled block. Any break falls through to the error path
    // after it.
    missingId: {
      id = R.id.cartAppBarLayout;
      AppBarLayout cartAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartAppBarLayout == null) {
        break missingId;
      }

      id = R.id.cartCl;
      CoordinatorLayout cartCl = ViewBindings.findChildViewById(rootView, id);
      if (cartCl == null) {
        break missingId;
      }

      id = R.id.cartEmptyAppBarLayout;
      AppBarLayout cartEmptyAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartEmptyAppBarLayout == null) {
        break missingId;
      }

      id = R.id.cartEmptyScrolledDressingRoomToggleLayout;
      DressingRoomToggleLayout cartEmptyScrolledDressingRoomToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartEmptyScrolledDressingRoomToggleLayout == null) {
        break missingId;
      }

      id = R.id.cartEmptyVs;
      // A view with this id that is not a ViewSwitcher throws ClassCastException on this
      // assignment rather than breaking out.
      ViewSwitcher cartEmptyVs = ViewBindings.findChildViewById(rootView, id);
      if (cartEmptyVs == null) {
        break missingId;
      }

      id = R.id.cartListCl;
      CoordinatorLayout cartListCl = ViewBindings.findChildViewById(rootView, id);
      if (cartListCl == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only the root's
      // children and their descendants, never the root itself. This cast runs before the remaining
      // lookups, so a root that is not a LoadingLayout throws ClassCastException here, even if
      // later ids are also missing.
      LoadingLayout cartLl = (LoadingLayout) rootView;

      id = R.id.cartLoginButton;
      FdButton cartLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (cartLoginButton == null) {
        break missingId;
      }

      id = R.id.cartOutOfStockTv;
      FdTextView cartOutOfStockTv = ViewBindings.findChildViewById(rootView, id);
      if (cartOutOfStockTv == null) {
        break missingId;
      }

      id = R.id.cartRv;
      // Like every lookup here, a view with this id of a class other than RecyclerView throws
      // ClassCastException on assignment.
      RecyclerView cartRv = ViewBindings.findChildViewById(rootView, id);
      if (cartRv == null) {
        break missingId;
      }

      id = R.id.cartScrolledDressingRoomToggleLayout;
      DressingRoomToggleLayout cartScrolledDressingRoomToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartScrolledDressingRoomToggleLayout == null) {
        break missingId;
      }

      id = R.id.cartSummaryContainer;
      LinearLayout cartSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartSummaryContainer == null) {
        break missingId;
      }

      id = R.id.cartSwipeRefreshLayout;
      FdSwipeRefreshLayout cartSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.cartTopDressingRoomToggleLayout;
      DressingRoomToggleLayout cartTopDressingRoomToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartTopDressingRoomToggleLayout == null) {
        break missingId;
      }

      id = R.id.cartVsEmptyLl;
      LinearLayout cartVsEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (cartVsEmptyLl == null) {
        break missingId;
      }

      id = R.id.cartVsListLl;
      LinearLayout cartVsListLl = ViewBindings.findChildViewById(rootView, id);
      if (cartVsListLl == null) {
        break missingId;
      }

      id = R.id.emptyCartSwipeRefreshLayout;
      FdSwipeRefreshLayout emptyCartSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mostWantedProductsWidget;
      ProductsCompactWidgetLayout mostWantedProductsWidget = ViewBindings.findChildViewById(rootView, id);
      if (mostWantedProductsWidget == null) {
        break missingId;
      }

      id = R.id.rvpWidget;
      ProductsCompactWidgetLayout rvpWidget = ViewBindings.findChildViewById(rootView, id);
      if (rvpWidget == null) {
        break missingId;
      }

      // Casts the same root again for rootView and passes cartLl separately, so the two fields
      // hold one object.
      return new ShopFragmentCartBinding((LoadingLayout) rootView, cartAppBarLayout, cartCl,
          cartEmptyAppBarLayout, cartEmptyScrolledDressingRoomToggleLayout, cartEmptyVs,
          cartListCl, cartLl, cartLoginButton, cartOutOfStockTv, cartRv,
          cartScrolledDressingRoomToggleLayout, cartSummaryContainer, cartSwipeRefreshLayout,
          cartTopDressingRoomToggleLayout, cartVsEmptyLl, cartVsListLl, emptyCartSwipeRefreshLayout,
          mostWantedProductsWidget, rvpWidget);
    }
    // Example: if cartRv is absent, the lookups through cartOutOfStockTv pass and the block breaks
    // with id set to R.id.cartRv. The message then ends with that id's full resource name, and the
    // views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
