/*
 * Binds the shop_item_product_image layout, which is a single ImageView root exposed only through
 * getRoot. Both inflate overloads lead into bind, which only checks for null and casts.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;

public final class ShopItemProductImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Private so that instances come only from bind, which has already cast the root to ImageView.
   */
  private ShopItemProductImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemProductImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemProductImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params, and attaching happens below. Calling
    // with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.shop_item_product_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemProductImageBinding bind(@NonNull View rootView) {
    // Checked explicitly because a null would otherwise survive the cast and produce a binding
    // with no view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root is not an ImageView.
    ImageView view = (ImageView) rootView;
    return new ShopItemProductImageBinding(view);
  }
}
