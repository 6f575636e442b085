/*
 * Gives typed access to the views of the shop_fragment_fav layout. Both inflate overloads build
 * the view tree and pass its root to bind, which looks up each required child by id and hands all
 * of them to the private constructor, so a binding exists only when every view was found. The root
 * must be a LoadingLayout; getRoot returns it, and favLl exposes the same object again. The fields
 * are final, so a binding stays tied to one view tree for its whole life.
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
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.ui.dressingroom.DressingRoomToggleLayout;
import com.cymerio.android.ui.home.section.widgets.products.compact.ProductsCompactWidgetLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ShopFragmentFavBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind passes the root view for both this field and
   * favLl, so the two refer to the same object.
   */
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final AppBarLayout favAppBarLayout;

  @NonNull
  public final CoordinatorLayout favCl;

  @NonNull
  public final LinearLayout favEmptyLl;

  /**
   * Not found by id like the other fields: bind fills it by casting the root itself, so it is the
   * same object as getRoot().
   */
  @NonNull
  public final LoadingLayout favLl;

  @NonNull
  public final FdButton favLoginButton;

  @NonNull
  public final RecyclerView favRv;

  @NonNull
  public final DressingRoomToggleLayout favScrolledDressingRoomToggleLayout;

  @NonNull
  public final ViewSwitcher favSw;

  @NonNull
  public final DressingRoomToggleLayout favTopDressingRoomToggleLayout;

  @NonNull
  public final ProductsCompactWidgetLayout mostWantedProductsWidget;

  private ShopFragmentFavBinding(@NonNull LoadingLayout rootView,
      @NonNull AppBarLayout favAppBarLayout, @NonNull CoordinatorLayout favCl,
      @NonNull LinearLayout favEmptyLl, @NonNull LoadingLayout favLl,
      @NonNull FdButton favLoginButton, @NonNull RecyclerView favRv,
      @NonNull DressingRoomToggleLayout favScrolledDressingRoomToggleLayout,
      @NonNull ViewSwitcher favSw,
      @NonNull DressingRoomToggleLayout favTopDressingRoomToggleLayout,
      @NonNull ProductsCompactWidgetLayout mostWantedProductsWidget) {
    this.rootView = rootView;
    this.favAppBarLayout = favAppBarLayout;
    this.favCl = favCl;
    this.favEmptyLl = favEmptyLl;
    this.favLl = favLl;
    this.favLoginButton = favLoginButton;
    this.favRv = favRv;
    this.favScrolledDressingRoomToggleLayout = favScrolledDressingRoomToggleLayout;
    this.favSw = favSw;
    this.favTopDressingRoomToggleLayout = favTopDressingRoomToggleLayout;
    this.mostWantedProductsWidget = mostWantedProductsWidget;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentFavBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true the inflater returns the parent rather
    // than the new root, and bind needs the root. The parent is still passed so its layout params
    // apply to the root. If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.shop_fragment_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentFavBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so after a break the id names the view that was
    // not found. Checks run in this fixed order, and only the first missing view is reported.
    missingId: {
      id = R.id.fav_app_bar_layout;
      AppBarLayout favAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (favAppBarLayout == null) {
        break missingId;
      }

      id = R.id.fav_cl;
      CoordinatorLayout favCl = ViewBindings.findChildViewById(rootView, id);
      if (favCl == null) {
        break missingId;
      }

      id = R.id.fav_empty_ll;
      LinearLayout favEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (favEmptyLl == null) {
        break missingId;
      }

      // Uses the root as favLl with no lookup. The cast throws ClassCastException before the
      // remaining lookups run if the root is not a LoadingLayout.
      LoadingLayout favLl = (LoadingLayout) rootView;

      id = R.id.fav_login_button;
      FdButton favLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (favLoginButton == null) {
        break missingId;
      }

      id = R.id.fav_rv;
      RecyclerView favRv = ViewBindings.findChildViewById(rootView, id);
      if (favRv == null) {
        break missingId;
      }

      id = R.id.fav_scrolled_dressing_room_toggle_layout;
      DressingRoomToggleLayout favScrolledDressingRoomToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (favScrolledDressingRoomToggleLayout == null) {
        break missingId;
      }

      id = R.id.fav_sw;
      ViewSwitcher favSw = ViewBindings.findChildViewById(rootView, id);
      if (favSw == null) {
        break missingId;
      }

      id = R.id.fav_top_dressing_room_toggle_layout;
      DressingRoomToggleLayout favTopDressingRoomToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (favTopDressingRoomToggleLayout == null) {
        break missingId;
      }

      id = R.id.most_wanted_products_widget;
      ProductsCompactWidgetLayout mostWantedProductsWidget = ViewBindings.findChildViewById(rootView, id);
      if (mostWantedProductsWidget == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view. The root is cast a second time here
      // for the private rootView field.
      return new ShopFragmentFavBinding((LoadingLayout) rootView, favAppBarLayout, favCl,
          favEmptyLl, favLl, favLoginButton, favRv, favScrolledDressingRoomToggleLayout, favSw,
          favTopDressingRoomToggleLayout, mostWantedProductsWidget);
    }
    // Turns the numeric id into its full resource name (package:type/entry), so the message shows
    // which view the inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
