/*
 * Binds one product card in the order history, rooted at a MaterialCardView, to its image view and
 * four text views. Both inflate overloads inflate order_history_product_item and pass the root to
 * bind. bind looks up each child by id in a fixed order. It either builds the binding from all
 * five children or throws, naming the first id it could not find.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.card.MaterialCardView;

public final class OrderHistoryProductItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FdImageView productIv;

  @NonNull
  public final FdTextView productNameTv;

  @NonNull
  public final FdTextView productOrderIdTv;

  @NonNull
  public final FdTextView productPriceTv;

  @NonNull
  public final FdTextView productSizeTv;

  private OrderHistoryProductItemBinding(@NonNull MaterialCardView rootView,
      @NonNull FdImageView productIv, @NonNull FdTextView productNameTv,
      @NonNull FdTextView productOrderIdTv, @NonNull FdTextView productPriceTv,
      @NonNull FdTextView productSizeTv) {
    this.rootView = rootView;
    this.productIv = productIv;
    this.productNameTv = productNameTv;
    this.productOrderIdTv = productOrderIdTv;
    this.productPriceTv = productPriceTv;
    this.productSizeTv = productSizeTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens, if asked, through addView
    // below.
    View root = inflater.inflate(R.layout.order_history_product_item, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryProductItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run image first, then name, order id, price and size. If productNameTv and
    // productSizeTv are both absent, only productNameTv is reported, because the block exits at
    // the first failure.
    missingId: {
      id = R.id.productIv;
      FdImageView productIv = ViewBindings.findChildViewById(rootView, id);
      if (productIv == null) {
        break missingId;
      }

      id = R.id.productNameTv;
      FdTextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.productOrderIdTv;
      FdTextView productOrderIdTv = ViewBindings.findChildViewById(rootView, id);
      if (productOrderIdTv == null) {
        break missingId;
      }

      id = R.id.productPriceTv;
      FdTextView productPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (productPriceTv == null) {
        break missingId;
      }

      id = R.id.productSizeTv;
      FdTextView productSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (productSizeTv == null) {
        break missingId;
      }

      // Reached only with all five children found; the root must be a MaterialCardView, or the
      // cast throws ClassCastException.
      return new OrderHistoryProductItemBinding((MaterialCardView) rootView, productIv,
          productNameTv, productOrderIdTv, productPriceTv, productSizeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
