/*
 * Binds the item_checkout_horizontal_product_widget layout to typed references for its
 * ConstraintLayout root and nineteen named children. These are two Barrier helpers, an
 * ImageButton, three AppCompatImageViews, an FdImageView, a LinearLayout, a MaterialCardView and
 * ten FdTextViews. inflate builds the view tree and passes the root to bind. bind looks up each
 * child by id in a fixed order, stops at the first one that is absent, and otherwise hands all
 * nineteen to the private constructor. The object keeps those references for its lifetime, so
 * callers read and update the views only through these public final fields.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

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
import com.google.android.material.card.MaterialCardView;

public final class ItemCheckoutHorizontalProductWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier draws nothing and takes its position from the views it references
   * in the layout, but it is still a child view with an id, so it is bound like the others.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final AppCompatImageView icAddToWishlist;

  @NonNull
  public final AppCompatImageView icProductPriceInfo;

  @NonNull
  public final AppCompatImageView icRecommendation;

  @NonNull
  public final FdImageView ivProduct;

  @NonNull
  public final LinearLayout llSizeQuantity;

  @NonNull
  public final MaterialCardView mcImageProduct;

  /**
   * A second Barrier; both Barriers have the same type, so they are told apart only by their ids.
   */
  @NonNull
  public final Barrier rrpCmmp30Barrier;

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
  public final FdTextView tvProductQuantity;

  @NonNull
  public final FdTextView tvProductRrp;

  @NonNull
  public final FdTextView tvProductSize;

  @NonNull
  public final FdTextView tvProductStorno;

  /**
   * The parameters follow the same order as the lookups in bind. Ten of them share the type
   * FdTextView, so swapping two of them still compiles but binds the wrong views.
   */
  private ItemCheckoutHorizontalProductWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageButton btnMore,
      @NonNull AppCompatImageView icAddToWishlist, @NonNull AppCompatImageView icProductPriceInfo,
      @NonNull AppCompatImageView icRecommendation, @NonNull FdImageView ivProduct,
      @NonNull LinearLayout llSizeQuantity, @NonNull MaterialCardView mcImageProduct,
      @NonNull Barrier rrpCmmp30Barrier, @NonNull FdTextView tvProductBrand,
      @NonNull FdTextView tvProductCmmp30, @NonNull FdTextView tvProductCurrentPrice,
      @NonNull FdTextView tvProductCurrentPriceFxConverted, @NonNull FdTextView tvProductDiscount,
      @NonNull FdTextView tvProductName, @NonNull FdTextView tvProductQuantity,
      @NonNull FdTextView tvProductRrp, @NonNull FdTextView tvProductSize,
      @NonNull FdTextView tvProductStorno) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnMore = btnMore;
    this.icAddToWishlist = icAddToWishlist;
    this.icProductPriceInfo = icProductPriceInfo;
    this.icRecommendation = icRecommendation;
    this.ivProduct = ivProduct;
    this.llSizeQuantity = llSizeQuantity;
    this.mcImageProduct = mcImageProduct;
    this.rrpCmmp30Barrier = rrpCmmp30Barrier;
    this.tvProductBrand = tvProductBrand;
    this.tvProductCmmp30 = tvProductCmmp30;
    this.tvProductCurrentPrice = tvProductCurrentPrice;
    this.tvProductCurrentPriceFxConverted = tvProductCurrentPriceFxConverted;
    this.tvProductDiscount = tvProductDiscount;
    this.tvProductName = tvProductName;
    this.tvProductQuantity = tvProductQuantity;
    this.tvProductRrp = tvProductRrp;
    this.tvProductSize = tvProductSize;
    this.tvProductStorno = tvProductStorno;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutHorizontalProductWidgetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes produce no LayoutParams during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutHorizontalProductWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build LayoutParams for the root, and the view is added by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_checkout_horizontal_product_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutHorizontalProductWidgetBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // These ids use snake_case while the fields use camelCase, so the Java field name does not
      // have to match the resource id it is bound from.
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

      id = R.id.ivProduct;
      FdImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      // llSizeQuantity is a LinearLayout child, and the lookup does not depend on what it
      // contains.
      id = R.id.llSizeQuantity;
      LinearLayout llSizeQuantity = ViewBindings.findChildViewById(rootView, id);
      if (llSizeQuantity == null) {
        break missingId;
      }

      id = R.id.mcImageProduct;
      MaterialCardView mcImageProduct = ViewBindings.findChildViewById(rootView, id);
      if (mcImageProduct == null) {
        break missingId;
      }

      // The rrp_cmmp30_barrier id is bound to the field rrpCmmp30Barrier, so renaming the id in
      // the layout means changing this R.id reference as well.
      id = R.id.rrp_cmmp30_barrier;
      Barrier rrpCmmp30Barrier = ViewBindings.findChildViewById(rootView, id);
      if (rrpCmmp30Barrier == null) {
        break missingId;
      }

      id = R.id.tvProductBrand;
      FdTextView tvProductBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvProductBrand == null) {
        break missingId;
      }

      id = R.id.tvProductCmmp30;
      FdTextView tvProductCmmp30 = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCmmp30 == null) {
        break missingId;
      }

      id = R.id.tvProductCurrentPrice;
      FdTextView tvProductCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvProductCurrentPriceFxConverted;
      FdTextView tvProductCurrentPriceFxConverted = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCurrentPriceFxConverted == null) {
        break missingId;
      }

      id = R.id.tvProductDiscount;
      FdTextView tvProductDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDiscount == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      FdTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductQuantity;
      FdTextView tvProductQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvProductQuantity == null) {
        break missingId;
      }

      id = R.id.tvProductRrp;
      FdTextView tvProductRrp = ViewBindings.findChildViewById(rootView, id);
      if (tvProductRrp == null) {
        break missingId;
      }

      id = R.id.tvProductSize;
      FdTextView tvProductSize = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSize == null) {
        break missingId;
      }

      id = R.id.tvProductStorno;
      FdTextView tvProductStorno = ViewBindings.findChildViewById(rootView, id);
      if (tvProductStorno == null) {
        break missingId;
      }

      // Nineteen lookups must all succeed before this line. The cast then requires the layout's
      // root to be a ConstraintLayout, and any other root type fails here with a
      // ClassCastException.
      return new ItemCheckoutHorizontalProductWidgetBinding((ConstraintLayout) rootView, barrier,
          btnMore, icAddToWishlist, icProductPriceInfo, icRecommendation, ivProduct,
          llSizeQuantity, mcImageProduct, rrpCmmp30Barrier, tvProductBrand, tvProductCmmp30,
          tvProductCurrentPrice, tvProductCurrentPriceFxConverted, tvProductDiscount, tvProductName,
          tvProductQuantity, tvProductRrp, tvProductSize, tvProductStorno);
    }
    // Only the first absent child in lookup order is named. For example, if tvProductDiscount and
    // tvProductStorno are both absent, id stops at R.id.tvProductDiscount and the later lookups
    // are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
