/*
 * Binds the order_checkout_item_place_order layout: a ConstraintLayout root with an included
 * bottom bar, wrapped in its own BottomBarViewBinding, and a plain disabled view. inflate builds
 * the tree, optionally attaches it, and calls bind. bind finds the bottom bar, binds its subtree
 * before checking the second id, and throws NullPointerException naming the first id it cannot
 * find.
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

public final class OrderCheckoutItemPlaceOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, so the bottom bar's inner views are reached through this field instead of
   * through separate lookups here.
   */
  @NonNull
  public final BottomBarViewBinding bottomBarContainer;

  @NonNull
  public final View itemChkPlaceOrderDisabledView;

  private OrderCheckoutItemPlaceOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomBarViewBinding bottomBarContainer,
      @NonNull View itemChkPlaceOrderDisabledView) {
    this.rootView = rootView;
    this.bottomBarContainer = bottomBarContainer;
    this.itemChkPlaceOrderDisabledView = itemChkPlaceOrderDisabledView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCheckoutItemPlaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCheckoutItemPlaceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_checkout_item_place_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCheckoutItemPlaceOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the top view of the included bottom bar is checked here. Its children are resolved by
      // BottomBarViewBinding.bind.
      id = R.id.bottom_bar_container;
      View bottomBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarContainer == null) {
        break missingId;
      }
      // Runs before the disabled view is checked. If this nested bind throws, its exception
      // propagates directly and item_chk_place_order_disabled_view is never looked up.
      BottomBarViewBinding binding_bottomBarContainer = BottomBarViewBinding.bind(bottomBarContainer);

      // Checked second. It is the only id that can reach the missingId path after the nested
      // binding has already succeeded.
      id = R.id.item_chk_place_order_disabled_view;
      View itemChkPlaceOrderDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (itemChkPlaceOrderDisabledView == null) {
        break missingId;
      }

      return new OrderCheckoutItemPlaceOrderBinding((ConstraintLayout) rootView,
          binding_bottomBarContainer, itemChkPlaceOrderDisabledView);
    }
    // Names the id held when the break happened: either bottom_bar_container or
    // item_chk_place_order_disabled_view, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
