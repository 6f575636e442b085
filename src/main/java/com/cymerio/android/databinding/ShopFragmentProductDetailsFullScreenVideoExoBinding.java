/*
 * Binds the full-screen video layout that plays through ExoPlayer's PlayerView instead of a custom
 * video view. Its structure mirrors the FdVideoViewLayout variant: a CoordinatorLayout root, the
 * player and a close button. inflate creates the tree and passes the root to bind, which finds the
 * player, then the button, and throws on the first absent one, so both fields are non-null in any
 * returned instance.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ShopFragmentProductDetailsFullScreenVideoExoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * PlayerView from the ExoPlayer UI library; this class only holds the reference and never
   * attaches a player to it.
   */
  @NonNull
  public final PlayerView fdPv;

  @NonNull
  public final FloatingActionButton productFullScreenVideoCloseBtn;

  private ShopFragmentProductDetailsFullScreenVideoExoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PlayerView fdPv, @NonNull FloatingActionButton productFullScreenVideoCloseBtn) {
    this.rootView = rootView;
    this.fdPv = fdPv;
    this.productFullScreenVideoCloseBtn = productFullScreenVideoCloseBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentProductDetailsFullScreenVideoExoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentProductDetailsFullScreenVideoExoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout's own root; addView below
    // runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.shop_fragment_product_details_full_screen_video_exo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentProductDetailsFullScreenVideoExoBinding bind(@NonNull View rootView) {
    int id;
    // Because the player is looked up first, a layout missing both views reports fd_pv, not the
    // close button.
    missingId: {
      id = R.id.fd_pv;
      PlayerView fdPv = ViewBindings.findChildViewById(rootView, id);
      if (fdPv == null) {
        break missingId;
      }

      id = R.id.product_full_screen_video_close_btn;
      FloatingActionButton productFullScreenVideoCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (productFullScreenVideoCloseBtn == null) {
        break missingId;
      }

      // Assumes the layout's root element is a CoordinatorLayout; any other class throws
      // ClassCastException here.
      return new ShopFragmentProductDetailsFullScreenVideoExoBinding((CoordinatorLayout) rootView,
          fdPv, productFullScreenVideoCloseBtn);
    }
    // id still holds the value set just before the failing lookup, and that value becomes the
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
