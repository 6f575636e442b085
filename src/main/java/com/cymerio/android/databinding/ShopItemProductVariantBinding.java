/*
 * Binds the shop_item_product_variant layout, a MaterialCardView root containing an FdTextView and
 * a FixedRatioImageView. inflate builds the views and delegates to bind. bind finds both children
 * by id and builds the binding only if both exist; otherwise it throws with the resource name of
 * the first missing id.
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
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.FixedRatioImageView;
import com.google.android.material.card.MaterialCardView;

public final class ShopItemProductVariantBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FdTextView characteristicValueTv;

  @NonNull
  public final FixedRatioImageView productIv;

  private ShopItemProductVariantBinding(@NonNull MaterialCardView rootView,
      @NonNull FdTextView characteristicValueTv, @NonNull FixedRatioImageView productIv) {
    this.rootView = rootView;
    this.characteristicValueTv = characteristicValueTv;
    this.productIv = productIv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemProductVariantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemProductVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. The explicit addView afterwards requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.shop_item_product_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemProductVariantBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      // characteristicValueTv is checked first, so when both views are missing the exception names
      // it rather than productIv.
      id = R.id.characteristicValueTv;
      FdTextView characteristicValueTv = ViewBindings.findChildViewById(rootView, id);
      if (characteristicValueTv == null) {
        break missingId;
      }

      id = R.id.productIv;
      FixedRatioImageView productIv = ViewBindings.findChildViewById(rootView, id);
      if (productIv == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if the layout's root is not a
      // MaterialCardView.
      return new ShopItemProductVariantBinding((MaterialCardView) rootView, characteristicValueTv,
          productIv);
    }
    // The labelled block ends with a return, so this line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
