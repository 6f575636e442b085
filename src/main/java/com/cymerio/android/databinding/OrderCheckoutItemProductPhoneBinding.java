/*
 * Wraps the order_checkout_item_product_phone layout, a ConstraintLayout root, in typed fields for
 * a product row. The fields are a LinearLayout container, a plain View under the disabled-view id,
 * brand, name, price, quantity and size text views, a thumbnail image and a nested divider
 * binding. Either inflate overload builds the tree and passes its root to bind. bind looks up nine
 * children in a fixed order and constructs the binding only when all are present; the first absent
 * id ends binding with a NullPointerException carrying that id's resource name.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class OrderCheckoutItemProductPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout itemChkProductContainer;

  @NonNull
  public final View itemChkProductDisabledView;

  @NonNull
  public final FdTextView productBrandTv;

  /**
   * Holds a DividerBinding built from the productDividerView child rather than the View found by
   * id.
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

  private OrderCheckoutItemProductPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout itemChkProductContainer,
      @NonNull View itemChkProductDisabledView, @NonNull FdTextView productBrandTv,
      @NonNull DividerBinding productDividerView, @NonNull FdTextView productNameTv,
      @NonNull FdTextView productPriceTv, @NonNull FdTextView productQuantityTv,
      @NonNull FdTextView productSizeTv, @NonNull FdImageView productThumbIv) {
    this.rootView = rootView;
    this.itemChkProductContainer = itemChkProductContainer;
    this.itemChkProductDisabledView = itemChkProductDisabledView;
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
  public static OrderCheckoutItemProductPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCheckoutItemProductPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new ConstraintLayout, which bind
    // requires, rather than the parent; the parent only supplies layout params. A true
    // attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.order_checkout_item_product_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCheckoutItemProductPhoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      // Lookup order fixes which id is reported: if the container and disabled view are found but
      // productBrandTv is not, id still holds R.id.productBrandTv when the block is left.
      id = R.id.item_chk_product_container;
      LinearLayout itemChkProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemChkProductContainer == null) {
        break missingId;
      }

      id = R.id.item_chk_product_disabled_view;
      View itemChkProductDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (itemChkProductDisabledView == null) {
        break missingId;
      }

      id = R.id.productBrandTv;
      FdTextView productBrandTv = ViewBindings.findChildViewById(rootView, id);
      if (productBrandTv == null) {
        break missingId;
      }

      id = R.id.productDividerView;
      // The divider is fetched as a plain View so it can be handed to DividerBinding.bind; a null
      // result breaks out before that call.
      View productDividerView = ViewBindings.findChildViewById(rootView, id);
      if (productDividerView == null) {
        break missingId;
      }
      // The nested binding is built before productNameTv is looked up, so it is created even when
      // a later child then proves missing.
      DividerBinding binding_productDividerView = DividerBinding.bind(productDividerView);

      id = R.id.productNameTv;
      FdTextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.productPriceTv;
      FdTextView productPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (productPriceTv == null) {
        break missingId;
      }

      id = R.id.productQuantityTv;
      FdTextView productQuantityTv = ViewBindings.findChildViewById(rootView, id);
      if (productQuantityTv == null) {
        break missingId;
      }

      id = R.id.productSizeTv;
      FdTextView productSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (productSizeTv == null) {
        break missingId;
      }

      id = R.id.productThumbIv;
      FdImageView productThumbIv = ViewBindings.findChildViewById(rootView, id);
      if (productThumbIv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view other than a
      // ConstraintLayout.
      return new OrderCheckoutItemProductPhoneBinding((ConstraintLayout) rootView,
          itemChkProductContainer, itemChkProductDisabledView, productBrandTv,
          binding_productDividerView, productNameTv, productPriceTv, productQuantityTv,
          productSizeTv, productThumbIv);
    }
    // Only reached through a break, so id holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
