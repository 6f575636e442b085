/*
 * Binds the account_item_order_details_product layout, a RelativeLayout root holding one plain
 * View, one FdImageView and five FdTextViews. Both inflate overloads end in bind, which searches
 * below the root for each of the seven ids in a fixed order. The first id not found stops the
 * search and is reported in a NullPointerException, so any returned binding has every field
 * non-null. Fields are final and set only in the private constructor.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class AccountItemOrderDetailsProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View orderDetailsInactiveGlow;

  @NonNull
  public final FdTextView orderDetailsProductSizeTv;

  @NonNull
  public final FdTextView rmaDetailsProductBrandTv;

  @NonNull
  public final FdImageView rmaDetailsProductIv;

  @NonNull
  public final FdTextView rmaDetailsProductNameTv;

  @NonNull
  public final FdTextView rmaDetailsProductPriceTv;

  @NonNull
  public final FdTextView rmaDetailsProductQuantityTv;

  /**
   * Only bind calls this constructor, so instances are created only after every lookup has
   * succeeded.
   */
  private AccountItemOrderDetailsProductBinding(@NonNull RelativeLayout rootView,
      @NonNull View orderDetailsInactiveGlow, @NonNull FdTextView orderDetailsProductSizeTv,
      @NonNull FdTextView rmaDetailsProductBrandTv, @NonNull FdImageView rmaDetailsProductIv,
      @NonNull FdTextView rmaDetailsProductNameTv, @NonNull FdTextView rmaDetailsProductPriceTv,
      @NonNull FdTextView rmaDetailsProductQuantityTv) {
    this.rootView = rootView;
    this.orderDetailsInactiveGlow = orderDetailsInactiveGlow;
    this.orderDetailsProductSizeTv = orderDetailsProductSizeTv;
    this.rmaDetailsProductBrandTv = rmaDetailsProductBrandTv;
    this.rmaDetailsProductIv = rmaDetailsProductIv;
    this.rmaDetailsProductNameTv = rmaDetailsProductNameTv;
    this.rmaDetailsProductPriceTv = rmaDetailsProductPriceTv;
    this.rmaDetailsProductQuantityTv = rmaDetailsProductQuantityTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemOrderDetailsProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false; the returned root is detached and the caller must add
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemOrderDetailsProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, if any, only supplies layout params; adding happens
    // only through the check below.
    View root = inflater.inflate(R.layout.account_item_order_details_product, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemOrderDetailsProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its search, so after a break id names the view that was missing.
      // The order here, glow, size, then the five remaining views, decides which one is reported
      // when several are absent.
      id = R.id.order_details_inactive_glow;
      View orderDetailsInactiveGlow = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsInactiveGlow == null) {
        break missingId;
      }

      id = R.id.order_details_product_size_tv;
      FdTextView orderDetailsProductSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsProductSizeTv == null) {
        break missingId;
      }

      id = R.id.rma_details_product_brand_tv;
      FdTextView rmaDetailsProductBrandTv = ViewBindings.findChildViewById(rootView, id);
      if (rmaDetailsProductBrandTv == null) {
        break missingId;
      }

      id = R.id.rma_details_product_iv;
      FdImageView rmaDetailsProductIv = ViewBindings.findChildViewById(rootView, id);
      if (rmaDetailsProductIv == null) {
        break missingId;
      }

      id = R.id.rma_details_product_name_tv;
      FdTextView rmaDetailsProductNameTv = ViewBindings.findChildViewById(rootView, id);
      if (rmaDetailsProductNameTv == null) {
        break missingId;
      }

      id = R.id.rma_details_product_price_tv;
      FdTextView rmaDetailsProductPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (rmaDetailsProductPriceTv == null) {
        break missingId;
      }

      id = R.id.rma_details_product_quantity_tv;
      FdTextView rmaDetailsProductQuantityTv = ViewBindings.findChildViewById(rootView, id);
      if (rmaDetailsProductQuantityTv == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a root that is not a
      // RelativeLayout throws ClassCastException here rather than the missing-view error.
      return new AccountItemOrderDetailsProductBinding((RelativeLayout) rootView,
          orderDetailsInactiveGlow, orderDetailsProductSizeTv, rmaDetailsProductBrandTv,
          rmaDetailsProductIv, rmaDetailsProductNameTv, rmaDetailsProductPriceTv,
          rmaDetailsProductQuantityTv);
    }
    // If the glow, size and brand views exist but the product image does not, id holds
    // R.id.rma_details_product_iv and the message ends in "<package>:id/rma_details_product_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
