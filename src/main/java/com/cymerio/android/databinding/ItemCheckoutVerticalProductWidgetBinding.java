/*
 * Holds typed references to the eighteen required views of the
 * item_checkout_vertical_product_widget layout, whose root is a ConstraintLayout. The inflate
 * overloads create the layout and pass its root to bind. bind looks up each view by id in the same
 * order the fields are declared, stops at the first id that is absent, and throws naming it, so
 * the private constructor only receives non-null views. Besides ordinary widgets, the binding
 * exposes three ConstraintLayout Barrier helpers and one Group, which are looked up and required
 * exactly like the visible views.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.card.MaterialCardView;

public final class ItemCheckoutVerticalProductWidgetBinding implements ViewBinding {
  /**
   * The ConstraintLayout root; it is the view passed to bind, cast only once all eighteen lookups
   * succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final AppCompatImageView icProductPriceInfo;

  @NonNull
  public final FdImageView ivProduct;

  @NonNull
  public final MaterialCardView mcImageProduct;

  /**
   * Barrier is a ConstraintLayout helper that takes its position from the views it references. It
   * is still looked up and required like any other child.
   */
  @NonNull
  public final Barrier moreButtonBarrier;

  @NonNull
  public final Barrier productImageBarrier;

  @NonNull
  public final Barrier rrpCmmp30Barrier;

  @NonNull
  public final FdTextView tvProductBrand;

  @NonNull
  public final FdTextView tvProductCmmp30;

  @NonNull
  public final FdTextView tvProductCurrentPrice;

  /**
   * Group is a ConstraintLayout helper whose visibility is applied to the views it references, so
   * setting visibility on this one field can show or hide several views together.
   */
  @NonNull
  public final Group tvProductCurrentPriceFxConvertedGroup;

  @NonNull
  public final FdTextView tvProductCurrentPriceFxConvertedSeparatorTextView;

  @NonNull
  public final FdTextView tvProductCurrentPriceFxConvertedTextView;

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

  /**
   * bind is the only caller and passes the arguments in field order. Adding or removing a view
   * means changing the field, this parameter list and the final call in bind together.
   */
  private ItemCheckoutVerticalProductWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnMore, @NonNull AppCompatImageView icProductPriceInfo,
      @NonNull FdImageView ivProduct, @NonNull MaterialCardView mcImageProduct,
      @NonNull Barrier moreButtonBarrier, @NonNull Barrier productImageBarrier,
      @NonNull Barrier rrpCmmp30Barrier, @NonNull FdTextView tvProductBrand,
      @NonNull FdTextView tvProductCmmp30, @NonNull FdTextView tvProductCurrentPrice,
      @NonNull Group tvProductCurrentPriceFxConvertedGroup,
      @NonNull FdTextView tvProductCurrentPriceFxConvertedSeparatorTextView,
      @NonNull FdTextView tvProductCurrentPriceFxConvertedTextView,
      @NonNull FdTextView tvProductDiscount, @NonNull FdTextView tvProductName,
      @NonNull FdTextView tvProductQuantity, @NonNull FdTextView tvProductRrp,
      @NonNull FdTextView tvProductSize) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.icProductPriceInfo = icProductPriceInfo;
    this.ivProduct = ivProduct;
    this.mcImageProduct = mcImageProduct;
    this.moreButtonBarrier = moreButtonBarrier;
    this.productImageBarrier = productImageBarrier;
    this.rrpCmmp30Barrier = rrpCmmp30Barrier;
    this.tvProductBrand = tvProductBrand;
    this.tvProductCmmp30 = tvProductCmmp30;
    this.tvProductCurrentPrice = tvProductCurrentPrice;
    this.tvProductCurrentPriceFxConvertedGroup = tvProductCurrentPriceFxConvertedGroup;
    this.tvProductCurrentPriceFxConvertedSeparatorTextView = tvProductCurrentPriceFxConvertedSeparatorTextView;
    this.tvProductCurrentPriceFxConvertedTextView = tvProductCurrentPriceFxConvertedTextView;
    this.tvProductDiscount = tvProductDiscount;
    this.tvProductName = tvProductName;
    this.tvProductQuantity = tvProductQuantity;
    this.tvProductRrp = tvProductRrp;
    this.tvProductSize = tvProductSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutVerticalProductWidgetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutVerticalProductWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; a given parent only lends layout params. addView below
    // attaches when asked, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_checkout_vertical_product_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutVerticalProductWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id holds the id of the lookup in progress, so a break leaves it pointing at the missing
    // view. For example, if tvProductDiscount is absent, thirteen lookups succeed, the fourteenth
    // breaks with id equal to R.id.tvProductDiscount, and nothing after it is searched.
    missingId: {
      id = R.id.btnMore;
      // The result is cast to this local's type, so a view of another class under btnMore throws
      // ClassCastException instead of breaking out.
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // Snake-case ids such as ic_product_price_info map to camel-case fields such as
      // icProductPriceInfo.
      id = R.id.ic_product_price_info;
      AppCompatImageView icProductPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (icProductPriceInfo == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      FdImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.mcImageProduct;
      MaterialCardView mcImageProduct = ViewBindings.findChildViewById(rootView, id);
      if (mcImageProduct == null) {
        break missingId;
      }

      // Barriers are searched like widgets, so removing one from the layout makes bind throw just
      // as a missing text view would.
      id = R.id.more_button_barrier;
      Barrier moreButtonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonBarrier == null) {
        break missingId;
      }

      id = R.id.product_image_barrier;
      Barrier productImageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (productImageBarrier == null) {
        break missingId;
      }

      id = R.id.rrpCmmp30_barrier;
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

      // The Group is found by its own id. The views it references are not reached through it, so
      // each of them is still looked up and required on its own.
      id = R.id.tvProductCurrentPriceFxConvertedGroup;
      Group tvProductCurrentPriceFxConvertedGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCurrentPriceFxConvertedGroup == null) {
        break missingId;
      }

      id = R.id.tvProductCurrentPriceFxConvertedSeparatorTextView;
      FdTextView tvProductCurrentPriceFxConvertedSeparatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCurrentPriceFxConvertedSeparatorTextView == null) {
        break missingId;
      }

      id = R.id.tvProductCurrentPriceFxConvertedTextView;
      FdTextView tvProductCurrentPriceFxConvertedTextView = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCurrentPriceFxConvertedTextView == null) {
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

      // Reached only after all eighteen lookups return non-null, so every field of the binding is
      // set.
      return new ItemCheckoutVerticalProductWidgetBinding((ConstraintLayout) rootView, btnMore,
          icProductPriceInfo, ivProduct, mcImageProduct, moreButtonBarrier, productImageBarrier,
          rrpCmmp30Barrier, tvProductBrand, tvProductCmmp30, tvProductCurrentPrice,
          tvProductCurrentPriceFxConvertedGroup, tvProductCurrentPriceFxConvertedSeparatorTextView,
          tvProductCurrentPriceFxConvertedTextView, tvProductDiscount, tvProductName,
          tvProductQuantity, tvProductRrp, tvProductSize);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:type/entry, for example ending in id/tvProductDiscount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
