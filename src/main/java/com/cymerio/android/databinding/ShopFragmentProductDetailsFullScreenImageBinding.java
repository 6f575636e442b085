/*
 * Wraps a layout whose only view, an FdTouchImageView, is the root itself, so binding needs no
 * child lookup: bind only checks for null and casts.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTouchImageView;

public final class ShopFragmentProductDetailsFullScreenImageBinding implements ViewBinding {
  @NonNull
  private final FdTouchImageView rootView;

  /**
   * Refers to the same object as rootView; getRoot and this field both give the one zoomable image
   * view.
   */
  @NonNull
  public final FdTouchImageView productZoomIv;

  private ShopFragmentProductDetailsFullScreenImageBinding(@NonNull FdTouchImageView rootView,
      @NonNull FdTouchImageView productZoomIv) {
    this.rootView = rootView;
    this.productZoomIv = productZoomIv;
  }

  @Override
  @NonNull
  public FdTouchImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentProductDetailsFullScreenImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentProductDetailsFullScreenImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shop_fragment_product_details_full_screen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentProductDetailsFullScreenImageBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    FdTouchImageView productZoomIv = (FdTouchImageView) rootView;

    return new ShopFragmentProductDetailsFullScreenImageBinding((FdTouchImageView) rootView, productZoomIv);
  }
}
