/*
 * Binds the inflated price-content layout to typed fields for its text views, its info image and
 * the two ConstraintLayout helpers, a Group and a Barrier. Both inflate overloads end in bind,
 * which looks up ten children in a fixed order, stops at the first missing one and reports its
 * resource name in a NullPointerException. The root ConstraintLayout is stored twice, as rootView
 * and as sellingPriceContainer, so both refer to one object.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ShopFragmentProductDetailsSectionPriceContentBinding implements ViewBinding {
  /**
   * Same object as sellingPriceContainer; bind passes the root cast to ConstraintLayout for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView productCmmp30TextView;

  @NonNull
  public final FdTextView productDiscountTextView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view the layout lists as its
   * members, so those views can be shown or hidden together.
   */
  @NonNull
  public final Group productPriceFxConvertedGroup;

  @NonNull
  public final FdTextView productPriceFxConvertedSeparatorTextView;

  @NonNull
  public final FdTextView productPriceFxConvertedTextView;

  @NonNull
  public final AppCompatImageView productPriceInfoImageView;

  @NonNull
  public final FdTextView productPriceTextView;

  @NonNull
  public final FdTextView productPromoStartDateTextView;

  @NonNull
  public final FdTextView productRrpTextView;

  /**
   * A ConstraintLayout Barrier sits at the outer edge of the views it references, so anything
   * constrained to it moves with whichever of them extends furthest.
   */
  @NonNull
  public final Barrier rrpCmmp30Barrier;

  /**
   * Not a separate child view: bind sets it to the root, so it and getRoot return the same
   * container.
   */
  @NonNull
  public final ConstraintLayout sellingPriceContainer;

  /**
   * Private, so instances exist only after bind has found all ten children; the argument order
   * here must match the call in bind.
   */
  private ShopFragmentProductDetailsSectionPriceContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView productCmmp30TextView, @NonNull FdTextView productDiscountTextView,
      @NonNull Group productPriceFxConvertedGroup,
      @NonNull FdTextView productPriceFxConvertedSeparatorTextView,
      @NonNull FdTextView productPriceFxConvertedTextView,
      @NonNull AppCompatImageView productPriceInfoImageView,
      @NonNull FdTextView productPriceTextView, @NonNull FdTextView productPromoStartDateTextView,
      @NonNull FdTextView productRrpTextView, @NonNull Barrier rrpCmmp30Barrier,
      @NonNull ConstraintLayout sellingPriceContainer) {
    this.rootView = rootView;
    this.productCmmp30TextView = productCmmp30TextView;
    this.productDiscountTextView = productDiscountTextView;
    this.productPriceFxConvertedGroup = productPriceFxConvertedGroup;
    this.productPriceFxConvertedSeparatorTextView = productPriceFxConvertedSeparatorTextView;
    this.productPriceFxConvertedTextView = productPriceFxConvertedTextView;
    this.productPriceInfoImageView = productPriceInfoImageView;
    this.productPriceTextView = productPriceTextView;
    this.productPromoStartDateTextView = productPromoStartDateTextView;
    this.productRrpTextView = productRrpTextView;
    this.rrpCmmp30Barrier = rrpCmmp30Barrier;
    this.sellingPriceContainer = sellingPriceContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentProductDetailsSectionPriceContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the root is neither attached nor given container layout params; the caller
    // adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentProductDetailsSectionPriceContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; passing false here and calling addView below keeps
    // the root, not the parent, as the view bind receives.
    View root = inflater.inflate(R.layout.shop_fragment_product_details_section_price_content, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentProductDetailsSectionPriceContentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the child that was
    // missing.
    int id;
    // The lookups follow alphabetical order of the id names; if both product_discount_text_view
    // and rrp_cmmp_30_barrier are absent, id holds R.id.product_discount_text_view when the block
    // is left, and only that one is reported.
    missingId: {
      id = R.id.product_cmmp_30_text_view;
      FdTextView productCmmp30TextView = ViewBindings.findChildViewById(rootView, id);
      if (productCmmp30TextView == null) {
        break missingId;
      }

      id = R.id.product_discount_text_view;
      FdTextView productDiscountTextView = ViewBindings.findChildViewById(rootView, id);
      if (productDiscountTextView == null) {
        break missingId;
      }

      id = R.id.product_price_fx_converted_group;
      Group productPriceFxConvertedGroup = ViewBindings.findChildViewById(rootView, id);
      if (productPriceFxConvertedGroup == null) {
        break missingId;
      }

      id = R.id.product_price_fx_converted_separator_text_view;
      FdTextView productPriceFxConvertedSeparatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (productPriceFxConvertedSeparatorTextView == null) {
        break missingId;
      }

      id = R.id.product_price_fx_converted_text_view;
      FdTextView productPriceFxConvertedTextView = ViewBindings.findChildViewById(rootView, id);
      if (productPriceFxConvertedTextView == null) {
        break missingId;
      }

      id = R.id.product_price_info_image_view;
      AppCompatImageView productPriceInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (productPriceInfoImageView == null) {
        break missingId;
      }

      id = R.id.product_price_text_view;
      FdTextView productPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (productPriceTextView == null) {
        break missingId;
      }

      id = R.id.product_promo_start_date_text_view;
      FdTextView productPromoStartDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (productPromoStartDateTextView == null) {
        break missingId;
      }

      id = R.id.product_rrp_text_view;
      FdTextView productRrpTextView = ViewBindings.findChildViewById(rootView, id);
      if (productRrpTextView == null) {
        break missingId;
      }

      id = R.id.rrp_cmmp_30_barrier;
      Barrier rrpCmmp30Barrier = ViewBindings.findChildViewById(rootView, id);
      if (rrpCmmp30Barrier == null) {
        break missingId;
      }

      // The root is cast only after all ten children are found, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      ConstraintLayout sellingPriceContainer = (ConstraintLayout) rootView;

      return new ShopFragmentProductDetailsSectionPriceContentBinding((ConstraintLayout) rootView,
          productCmmp30TextView, productDiscountTextView, productPriceFxConvertedGroup,
          productPriceFxConvertedSeparatorTextView, productPriceFxConvertedTextView,
          productPriceInfoImageView, productPriceTextView, productPromoStartDateTextView,
          productRrpTextView, rrpCmmp30Barrier, sellingPriceContainer);
    }
    // Reached only through a break; getResourceName converts the numeric id into the readable
    // resource name placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
