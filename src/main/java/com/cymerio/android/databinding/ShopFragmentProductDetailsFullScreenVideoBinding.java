/*
 * Binds the full-screen video layout: a CoordinatorLayout root holding an FdVideoViewLayout player
 * and a close button. inflate builds the tree and hands the root to bind. bind resolves the player
 * first and the button second, throwing a NullPointerException that names the first id not found,
 * so a returned instance always holds both views.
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
import com.cymerio.android.controls.mediaplayer.FdVideoViewLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ShopFragmentProductDetailsFullScreenVideoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FdVideoViewLayout fdVv;

  /**
   * Looked up by product_full_screen_video_close_btn, the same id the PlayerView-based variant
   * uses for its close button.
   */
  @NonNull
  public final FloatingActionButton productFullScreenVideoCloseBtn;

  private ShopFragmentProductDetailsFullScreenVideoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FdVideoViewLayout fdVv,
      @NonNull FloatingActionButton productFullScreenVideoCloseBtn) {
    this.rootView = rootView;
    this.fdVv = fdVv;
    this.productFullScreenVideoCloseBtn = productFullScreenVideoCloseBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentProductDetailsFullScreenVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentProductDetailsFullScreenVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.shop_fragment_product_details_full_screen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentProductDetailsFullScreenVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The player is checked before the button, so a layout missing both reports fd_vv.
      id = R.id.fd_vv;
      FdVideoViewLayout fdVv = ViewBindings.findChildViewById(rootView, id);
      if (fdVv == null) {
        break missingId;
      }

      id = R.id.product_full_screen_video_close_btn;
      FloatingActionButton productFullScreenVideoCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (productFullScreenVideoCloseBtn == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, otherwise this cast throws ClassCastException.
      return new ShopFragmentProductDetailsFullScreenVideoBinding((CoordinatorLayout) rootView,
          fdVv, productFullScreenVideoCloseBtn);
    }
    // Resolves the failing id to its resource name, for example one ending in fd_vv if the player
    // view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
