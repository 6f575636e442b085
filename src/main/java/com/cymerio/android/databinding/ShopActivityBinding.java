/*
 * Binds the shop_activity layout: a FrameLayout root and five required descendants, namely three
 * FrameLayouts, a CoordinatorLayout and an FdBottomNavigationView. The inflate overloads build the
 * tree and pass its root to bind. bind resolves each id in turn. It either returns a holder of
 * final fields or throws NullPointerException naming the first id it could not find.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.navview.FdBottomNavigationView;

public final class ShopActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FdBottomNavigationView nav;

  @NonNull
  public final FrameLayout shopFragmentContainerFull;

  @NonNull
  public final FrameLayout shopFragmentOverAll;

  @NonNull
  public final CoordinatorLayout shopMainCoordinator;

  /**
   * Private, so a holder exists only once bind has found all five views. Three parameters share
   * the FrameLayout type, so their order here and in the call from bind must agree; a swap
   * compiles but binds the wrong view.
   */
  private ShopActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull FdBottomNavigationView nav,
      @NonNull FrameLayout shopFragmentContainerFull, @NonNull FrameLayout shopFragmentOverAll,
      @NonNull CoordinatorLayout shopMainCoordinator) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.nav = nav;
    this.shopFragmentContainerFull = shopFragmentContainerFull;
    this.shopFragmentOverAll = shopFragmentOverAll;
    this.shopMainCoordinator = shopMainCoordinator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root even when a parent is given.
    // Attaching happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.shop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopActivityBinding bind(@NonNull View rootView) {
    // Stored before each lookup, so after a break out of the labeled block it names the failing
    // view. For example, without a view with id nav, the message carries the resource name of
    // R.id.nav.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.nav;
      FdBottomNavigationView nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.shopFragmentContainerFull;
      FrameLayout shopFragmentContainerFull = ViewBindings.findChildViewById(rootView, id);
      if (shopFragmentContainerFull == null) {
        break missingId;
      }

      id = R.id.shopFragmentOverAll;
      FrameLayout shopFragmentOverAll = ViewBindings.findChildViewById(rootView, id);
      if (shopFragmentOverAll == null) {
        break missingId;
      }

      id = R.id.shopMainCoordinator;
      CoordinatorLayout shopMainCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (shopMainCoordinator == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a FrameLayout.
      return new ShopActivityBinding((FrameLayout) rootView, fragmentContainer, nav,
          shopFragmentContainerFull, shopFragmentOverAll, shopMainCoordinator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
