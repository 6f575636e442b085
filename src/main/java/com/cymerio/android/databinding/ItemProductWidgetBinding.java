/*
 * Gives typed, never-null references to the views of the item_product_widget layout: a product
 * image, four icons including a second wishlist icon, product and price text views, and five
 * ConstraintLayout barriers. Unlike the compact variant in this package, it looks up no card view.
 * bind is the only way to build an instance, whether called directly or through either inflate
 * overload. It checks the eighteen ids in a fixed order and throws on the first one that is
 * absent, naming it by resource name.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

/**
 * Every public field is final and set once by the private constructor, so a caller may read them
 * freely after bind returns without null checks.
 */
public final class ItemProductWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView icAddToWishlist;

  @NonNull
  public final AppCompatImageView icProductPriceInfo;

  @NonNull
  public final AppCompatImageView icRecommendation;

  @NonNull
  public final AppCompatImageView icTopAddToWishlist;

  @NonNull
  public final FdImageView ivProduct;

  @NonNull
  public final Barrier productInfoLabelsBottomBarrier;

  @NonNull
  public final Barrier rrpCmmp30Barrier;

  @NonNull
  public final Barrier rrpCmmp30BarrierBottom;

  @NonNull
  public final Barrier rrpCmmp30ProductNameBarrierBottom;

  @NonNull
  public final FdTextView tvProductBrand;

  @NonNull
  public final FdTextView tvProductCmmp30;

  @NonNull
  public final FdTextView tvProductCurrentPrice;

  @NonNull
  public final FdTextView tvProductCurrentPriceFxConverted;

  @NonNull
  public final FdTextView tvProductDiscount;

  @NonNull
  public final FdTextView tvProductName;

  @NonNull
  public final FdTextView tvProductRrp;

  @NonNull
  public final FdTextView tvProductVendorName;

  /**
   * Private; only bind calls it, passing references it has already verified, so the constructor
   * performs no checks of its own.
   */
  private ItemProductWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatImageView icAddToWishlist, @NonNull AppCompatImageView icProductPriceInfo,
      @NonNull AppCompatImageView icRecommendation,
      @NonNull AppCompatImageView icTopAddToWishlist, @NonNull FdImageView ivProduct,
      @NonNull Barrier productInfoLabelsBottomBarrier, @NonNull Barrier rrpCmmp30Barrier,
      @NonNull Barrier rrpCmmp30BarrierBottom,
      @NonNull Barrier rrpCmmp30ProductNameBarrierBottom, @NonNull FdTextView tvProductBrand,
      @NonNull FdTextView tvProductCmmp30, @NonNull FdTextView tvProductCurrentPrice,
      @NonNull FdTextView tvProductCurrentPriceFxConverted,
      @NonNull FdTextView tvProductDiscount, @NonNull FdTextView tvProductName,
      @NonNull FdTextView tvProductRrp, @NonNull FdTextView tvProductVendorName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.icAddToWishlist = icAddToWishlist;
    this.icProductPriceInfo = icProductPriceInfo;
    this.icRecommendation = icRecommendation;
    this.icTopAddToWishlist = icTopAddToWishlist;
    this.ivProduct = ivProduct;
    this.productInfoLabelsBottomBarrier = productInfoLabelsBottomBarrier;
    this.rrpCmmp30Barrier = rrpCmmp30Barrier;
    this.rrpCmmp30BarrierBottom = rrpCmmp30BarrierBottom;
    this.rrpCmmp30ProductNameBarrierBottom = rrpCmmp30ProductNameBarrierBottom;
    this.tvProductBrand = tvProductBrand;
    this.tvProductCmmp30 = tvProductCmmp30;
    this.tvProductCurrentPrice = tvProductCurrentPrice;
    this.tvProductCurrentPriceFxConverted = tvProductCurrentPriceFxConverted;
    this.tvProductDiscount = tvProductDiscount;
    this.tvProductName = tvProductName;
    this.tvProductRrp = tvProductRrp;
    this.tvProductVendorName = tvProductVendorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root's layout params are then left for
    // whatever container later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; the
    // optional attach is done by addView below, which needs parent to be non-null when the flag is
    // true.
    View root = inflater.inflate(R.layout.item_product_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductWidgetBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw, with id still
    // set to the lookup that just failed.
    missingId: {
      // Setting id before each lookup is what lets the error message name the missing view; the
      // order of these steps decides which view is reported when more than one is absent.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.ic_add_to_wishlist;
      AppCompatImageView icAddToWishlist = ViewBindings.findChildViewById(rootView, id);
      if (icAddToWishlist == null) {
        break missingId;
      }

      id = R.id.ic_product_price_info;
      AppCompatImageView icProductPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (icProductPriceInfo == null) {
        break missingId;
      }

      id = R.id.ic_recommendation;
      AppCompatImageView icRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (icRecommendation == null) {
        break missingId;
      }

      // This second wishlist icon is required as well; a layout that omits it fails here, with the
      // message naming ic_top_add_to_wishlist, after the four lookups before it succeed.
      id = R.id.ic_top_add_to_wishlist;
      AppCompatImageView icTopAddToWishlist = ViewBindings.findChildViewById(rootView, id);
      if (icTopAddToWishlist == null) {
        break missingId;
      }

      id = R.id.iv_product;
      FdImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.productInfoLabelsBottomBarrier;
      Barrier productInfoLabelsBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (productInfoLabelsBottomBarrier == null) {
        break missingId;
      }

      id = R.id.rrpCmmp30Barrier;
      Barrier rrpCmmp30Barrier = ViewBindings.findChildViewById(rootView, id);
      if (rrpCmmp30Barrier == null) {
        break missingId;
      }

      // The three barriers from here to the next lookup are separate required views; each one
      // fails binding on its own if absent, so none can be dropped from the layout.
      id = R.id.rrpCmmp30BarrierBottom;
      Barrier rrpCmmp30BarrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (rrpCmmp30BarrierBottom == null) {
        break missingId;
      }

      id = R.id.rrpCmmp30ProductNameBarrierBottom;
      Barrier rrpCmmp30ProductNameBarrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (rrpCmmp30ProductNameBarrierBottom == null) {
        break missingId;
      }

      id = R.id.tv_product_brand;
      FdTextView tvProductBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvProductBrand == null) {
        break missingId;
      }

      id = R.id.tv_product_cmmp30;
      FdTextView tvProductCmmp30 = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCmmp30 == null) {
        break missingId;
      }

      id = R.id.tv_product_current_price;
      FdTextView tvProductCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_current_price_fx_converted;
      FdTextView tvProductCurrentPriceFxConverted = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCurrentPriceFxConverted == null) {
        break missingId;
      }

      id = R.id.tv_product_discount;
      FdTextView tvProductDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDiscount == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      FdTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_rrp;
      FdTextView tvProductRrp = ViewBindings.findChildViewById(rootView, id);
      if (tvProductRrp == null) {
        break missingId;
      }

      id = R.id.tv_product_vendor_name;
      FdTextView tvProductVendorName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductVendorName == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ItemProductWidgetBinding((ConstraintLayout) rootView, barrier, icAddToWishlist,
          icProductPriceInfo, icRecommendation, icTopAddToWishlist, ivProduct,
          productInfoLabelsBottomBarrier, rrpCmmp30Barrier, rrpCmmp30BarrierBottom,
          rrpCmmp30ProductNameBarrierBottom, tvProductBrand, tvProductCmmp30, tvProductCurrentPrice,
          tvProductCurrentPriceFxConverted, tvProductDiscount, tvProductName, tvProductRrp,
          tvProductVendorName);
    }
    // getResourceName gives a package:type/name string. For example, with only tv_product_rrp
    // absent, the sixteen lookups before it pass, the break leaves id at R.id.tv_product_rrp, and
    // the message ends with id/tv_product_rrp.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps every public field non-null for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
