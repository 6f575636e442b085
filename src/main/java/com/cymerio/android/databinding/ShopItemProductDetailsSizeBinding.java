/*
 * Wraps the inflated shop_item_product_details_size layout. Its root is itself an
 * FdTextViewCheckable, so the root and the only exposed view are one object. Callers either
 * inflate, which builds the view and then binds it, or call bind on a view they already hold. Both
 * paths end in the private constructor.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextViewCheckable;

public final class ShopItemProductDetailsSizeBinding implements ViewBinding {
  @NonNull
  private final FdTextViewCheckable rootView;

  @NonNull
  public final FdTextViewCheckable productSizeTv;

  /**
   * bind passes the same view as both arguments, so productSizeTv and getRoot return one instance.
   */
  private ShopItemProductDetailsSizeBinding(@NonNull FdTextViewCheckable rootView,
      @NonNull FdTextViewCheckable productSizeTv) {
    this.rootView = rootView;
    this.productSizeTv = productSizeTv;
  }

  @Override
  @NonNull
  public FdTextViewCheckable getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemProductDetailsSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemProductDetailsSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout params without adding it. Attaching is then done by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.shop_item_product_details_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemProductDetailsSizeBinding bind(@NonNull View rootView) {
    // Without this explicit check a null would pass through the casts unchanged, and the binding
    // would hold null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the text view. The cast throws
    // ClassCastException if rootView is not an FdTextViewCheckable.
    FdTextViewCheckable productSizeTv = (FdTextViewCheckable) rootView;

    return new ShopItemProductDetailsSizeBinding((FdTextViewCheckable) rootView, productSizeTv);
  }
}
