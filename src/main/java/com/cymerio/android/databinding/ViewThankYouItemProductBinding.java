/*
 * Wraps the view_thank_you_item_product layout: a ConstraintLayout with brand, name, price,
 * quantity and size text views, a thumbnail image, and an included divider. inflate creates the
 * tree and calls bind. bind looks up each child in order and turns the divider's view into a
 * nested DividerBinding before building this instance. Callers fill one product row through the
 * public fields.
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
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class ViewThankYouItemProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView productBrandTv;

  /**
   * Holds a nested binding rather than a View, so the divider's own children are reached through
   * this object.
   */
  @NonNull
  public final DividerBinding productDividerView;

  @NonNull
  public final FdTextView productNameTv;

  @NonNull
  public final FdTextView productPriceTv;

  @NonNull
  public final FdTextView productQuantityTv;

  @NonNull
  public final FdTextView productSizeTv;

  @NonNull
  public final FdImageView productThumbIv;

  /**
   * Private; bind is the only caller and supplies an already-built DividerBinding together with
   * six checked views.
   */
  private ViewThankYouItemProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView productBrandTv, @NonNull DividerBinding productDividerView,
      @NonNull FdTextView productNameTv, @NonNull FdTextView productPriceTv,
      @NonNull FdTextView productQuantityTv, @NonNull FdTextView productSizeTv,
      @NonNull FdImageView productThumbIv) {
    this.rootView = rootView;
    this.productBrandTv = productBrandTv;
    this.productDividerView = productDividerView;
    this.productNameTv = productNameTv;
    this.productPriceTv = productPriceTv;
    this.productQuantityTv = productQuantityTv;
    this.productSizeTv = productSizeTv;
    this.productThumbIv = productThumbIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThankYouItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached, and the root's layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThankYouItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by addView below, which requires a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.view_thank_you_item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThankYouItemProductBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups follow declaration order, so with both the brand and thumbnail missing, only
      // product_brand_tv is reported.
      id = R.id.product_brand_tv;
      FdTextView productBrandTv = ViewBindings.findChildViewById(rootView, id);
      if (productBrandTv == null) {
        break missingId;
      }

      id = R.id.product_divider_view;
      // Kept as a plain View because it is only handed to DividerBinding.bind, which is given the
      // view found under this id.
      View productDividerView = ViewBindings.findChildViewById(rootView, id);
      if (productDividerView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the divider is bound even if a later child turns out
      // to be missing.
      DividerBinding binding_productDividerView = DividerBinding.bind(productDividerView);

      id = R.id.product_name_tv;
      FdTextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.product_price_tv;
      FdTextView productPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (productPriceTv == null) {
        break missingId;
      }

      id = R.id.product_quantity_tv;
      FdTextView productQuantityTv = ViewBindings.findChildViewById(rootView, id);
      if (productQuantityTv == null) {
        break missingId;
      }

      id = R.id.product_size_tv;
      FdTextView productSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (productSizeTv == null) {
        break missingId;
      }

      id = R.id.product_thumb_iv;
      FdImageView productThumbIv = ViewBindings.findChildViewById(rootView, id);
      if (productThumbIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a ConstraintLayout.
      return new ViewThankYouItemProductBinding((ConstraintLayout) rootView, productBrandTv,
          binding_productDividerView, productNameTv, productPriceTv, productQuantityTv,
          productSizeTv, productThumbIv);
    }
    // id holds the last id tried, which is the one that was missing. Its package:type/entry name
    // forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
