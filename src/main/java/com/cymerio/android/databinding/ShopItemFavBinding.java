/*
 * Binds the shop_item_fav layout, a favourites row, into typed final fields under a
 * MaterialCardView root. The inflate overloads inflate the layout without attaching, optionally
 * add the root to parent, then call bind. bind resolves each required id in declaration order and
 * constructs the object only when all are present; otherwise it throws NullPointerException
 * carrying the first missing id's resource name. Fields never change after construction, and
 * getRoot exposes the card itself.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdProgressImageButton;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.card.MaterialCardView;

/**
 * Implements ViewBinding with a covariant getRoot, so holders can keep this concrete type and
 * still pass it where only the interface is expected.
 */
public final class ShopItemFavBinding implements ViewBinding {
  /**
   * Private, reached through getRoot; the MaterialCardView type means the layout's top element
   * must be that class for bind's final cast to succeed.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FdTextView favBnplNotEligible;

  @NonNull
  public final FdTextView favItemAvailabilityTv;

  @NonNull
  public final FdTextView favItemCmmp30TextView;

  /**
   * Being a ConstraintLayout Group, a visibility change on this field applies to every view it
   * references together.
   */
  @NonNull
  public final Group favItemCurrentPriceFxConvertedGroup;

  @NonNull
  public final FdTextView favItemCurrentPriceFxConvertedSeparatorTextView;

  @NonNull
  public final FdTextView favItemCurrentPriceFxConvertedTextView;

  @NonNull
  public final FdTextView favItemCurrentPriceTextView;

  @NonNull
  public final FdTextView favItemDiscountTextView;

  @NonNull
  public final FrameLayout favItemLoading;

  @NonNull
  public final AppCompatImageButton favItemMoreMenuBtn;

  /**
   * Declared as FdProgressImageButton, so the view under this id must be that class or a subclass;
   * any other class fails with ClassCastException during bind rather than being reported as
   * missing.
   */
  @NonNull
  public final FdProgressImageButton favItemMoveToCartBtn;

  @NonNull
  public final AppCompatImageView favItemPriceInfoIcon;

  @NonNull
  public final FdTextView favItemProductBrandTv;

  @NonNull
  public final FdImageView favItemProductIv;

  @NonNull
  public final FdTextView favItemProductNameTv;

  @NonNull
  public final FdTextView favItemProductSizeTv;

  @NonNull
  public final FdTextView favItemRrpTextView;

  @NonNull
  public final FdTextView favItemVendorNameTv;

  @NonNull
  public final FdProgressImageButton favVrsBtn;

  /**
   * Uses the same id name as the barrier in the cart binding. Each lookup searches only within its
   * own rootView, so one R.id shared by two layouts causes no conflict.
   */
  @NonNull
  public final Barrier rrpCmmp30Barrier;

  private ShopItemFavBinding(@NonNull MaterialCardView rootView,
      @NonNull FdTextView favBnplNotEligible, @NonNull FdTextView favItemAvailabilityTv,
      @NonNull FdTextView favItemCmmp30TextView,
      @NonNull Group favItemCurrentPriceFxConvertedGroup,
      @NonNull FdTextView favItemCurrentPriceFxConvertedSeparatorTextView,
      @NonNull FdTextView favItemCurrentPriceFxConvertedTextView,
      @NonNull FdTextView favItemCurrentPriceTextView, @NonNull FdTextView favItemDiscountTextView,
      @NonNull FrameLayout favItemLoading, @NonNull AppCompatImageButton favItemMoreMenuBtn,
      @NonNull FdProgressImageButton favItemMoveToCartBtn,
      @NonNull AppCompatImageView favItemPriceInfoIcon, @NonNull FdTextView favItemProductBrandTv,
      @NonNull FdImageView favItemProductIv, @NonNull FdTextView favItemProductNameTv,
      @NonNull FdTextView favItemProductSizeTv, @NonNull FdTextView favItemRrpTextView,
      @NonNull FdTextView favItemVendorNameTv, @NonNull FdProgressImageButton favVrsBtn,
      @NonNull Barrier rrpCmmp30Barrier) {
    this.rootView = rootView;
    this.favBnplNotEligible = favBnplNotEligible;
    this.favItemAvailabilityTv = favItemAvailabilityTv;
    this.favItemCmmp30TextView = favItemCmmp30TextView;
    this.favItemCurrentPriceFxConvertedGroup = favItemCurrentPriceFxConvertedGroup;
    this.favItemCurrentPriceFxConvertedSeparatorTextView = favItemCurrentPriceFxConvertedSeparatorTextView;
    this.favItemCurrentPriceFxConvertedTextView = favItemCurrentPriceFxConvertedTextView;
    this.favItemCurrentPriceTextView = favItemCurrentPriceTextView;
    this.favItemDiscountTextView = favItemDiscountTextView;
    this.favItemLoading = favItemLoading;
    this.favItemMoreMenuBtn = favItemMoreMenuBtn;
    this.favItemMoveToCartBtn = favItemMoveToCartBtn;
    this.favItemPriceInfoIcon = favItemPriceInfoIcon;
    this.favItemProductBrandTv = favItemProductBrandTv;
    this.favItemProductIv = favItemProductIv;
    this.favItemProductNameTv = favItemProductNameTv;
    this.favItemProductSizeTv = favItemProductSizeTv;
    this.favItemRrpTextView = favItemRrpTextView;
    this.favItemVendorNameTv = favItemVendorNameTv;
    this.favVrsBtn = favVrsBtn;
    this.rrpCmmp30Barrier = rrpCmmp30Barrier;
  }

  /**
   * Returns the stored root each time, the same object passed to bind.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment; the root then carries
   * no LayoutParams from any container.
   */
  @NonNull
  public static ShopItemFavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; true with a null parent throws
   * NullPointerException from addView.
   */
  @NonNull
  public static ShopItemFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value equal to the card root, which bind
    // needs; with true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.shop_item_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a missing view still throws even though the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from shop_item_fav. The cast of rootView to MaterialCardView is the
   * last step, so it is attempted only when every child lookup has succeeded.
   */
  @NonNull
  public static ShopItemFavBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break out of this block skips the return, so execution reaches the message code with id
    // set to the lookup that failed.
    missingId: {
      id = R.id.favBnplNotEligible;
      FdTextView favBnplNotEligible = ViewBindings.findChildViewById(rootView, id);
      if (favBnplNotEligible == null) {
        break missingId;
      }

      id = R.id.favItemAvailabilityTv;
      FdTextView favItemAvailabilityTv = ViewBindings.findChildViewById(rootView, id);
      if (favItemAvailabilityTv == null) {
        break missingId;
      }

      id = R.id.favItemCmmp30TextView;
      FdTextView favItemCmmp30TextView = ViewBindings.findChildViewById(rootView, id);
      if (favItemCmmp30TextView == null) {
        break missingId;
      }

      // Example: if the three earlier views resolve but this Group is missing, id equals
      // R.id.favItemCurrentPriceFxConvertedGroup when the block exits, and later ids such as
      // favVrsBtn are never looked up.
      id = R.id.favItemCurrentPriceFxConvertedGroup;
      Group favItemCurrentPriceFxConvertedGroup = ViewBindings.findChildViewById(rootView, id);
      if (favItemCurrentPriceFxConvertedGroup == null) {
        break missingId;
      }

      id = R.id.favItemCurrentPriceFxConvertedSeparatorTextView;
      FdTextView favItemCurrentPriceFxConvertedSeparatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (favItemCurrentPriceFxConvertedSeparatorTextView == null) {
        break missingId;
      }

      id = R.id.favItemCurrentPriceFxConvertedTextView;
      FdTextView favItemCurrentPriceFxConvertedTextView = ViewBindings.findChildViewById(rootView, id);
      if (favItemCurrentPriceFxConvertedTextView == null) {
        break missingId;
      }

      id = R.id.favItemCurrentPriceTextView;
      FdTextView favItemCurrentPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (favItemCurrentPriceTextView == null) {
        break missingId;
      }

      id = R.id.favItemDiscountTextView;
      FdTextView favItemDiscountTextView = ViewBindings.findChildViewById(rootView, id);
      if (favItemDiscountTextView == null) {
        break missingId;
      }

      id = R.id.favItemLoading;
      FrameLayout favItemLoading = ViewBindings.findChildViewById(rootView, id);
      if (favItemLoading == null) {
        break missingId;
      }

      id = R.id.favItemMoreMenuBtn;
      AppCompatImageButton favItemMoreMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (favItemMoreMenuBtn == null) {
        break missingId;
      }

      id = R.id.favItemMoveToCartBtn;
      // Project control types are resolved the same way as platform views; the assignment's
      // implicit cast checks the class found under the id.
      FdProgressImageButton favItemMoveToCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (favItemMoveToCartBtn == null) {
        break missingId;
      }

      id = R.id.favItemPriceInfoIcon;
      AppCompatImageView favItemPriceInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (favItemPriceInfoIcon == null) {
        break missingId;
      }

      id = R.id.favItemProductBrandTv;
      FdTextView favItemProductBrandTv = ViewBindings.findChildViewById(rootView, id);
      if (favItemProductBrandTv == null) {
        break missingId;
      }

      id = R.id.favItemProductIv;
      FdImageView favItemProductIv = ViewBindings.findChildViewById(rootView, id);
      if (favItemProductIv == null) {
        break missingId;
      }

      id = R.id.favItemProductNameTv;
      FdTextView favItemProductNameTv = ViewBindings.findChildViewById(rootView, id);
      if (favItemProductNameTv == null) {
        break missingId;
      }

      id = R.id.favItemProductSizeTv;
      FdTextView favItemProductSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (favItemProductSizeTv == null) {
        break missingId;
      }

      id = R.id.favItemRrpTextView;
      FdTextView favItemRrpTextView = ViewBindings.findChildViewById(rootView, id);
      if (favItemRrpTextView == null) {
        break missingId;
      }

      id = R.id.favItemVendorNameTv;
      FdTextView favItemVendorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (favItemVendorNameTv == null) {
        break missingId;
      }

      id = R.id.favVrsBtn;
      FdProgressImageButton favVrsBtn = ViewBindings.findChildViewById(rootView, id);
      if (favVrsBtn == null) {
        break missingId;
      }

      // Last required lookup; passing this check means the constructor below receives only
      // non-null views.
      id = R.id.rrpCmmp30Barrier;
      Barrier rrpCmmp30Barrier = ViewBindings.findChildViewById(rootView, id);
      if (rrpCmmp30Barrier == null) {
        break missingId;
      }

      // The cast of rootView is deferred to this point, so a non-card root surfaces as
      // ClassCastException only after all children were found.
      return new ShopItemFavBinding((MaterialCardView) rootView, favBnplNotEligible,
          favItemAvailabilityTv, favItemCmmp30TextView, favItemCurrentPriceFxConvertedGroup,
          favItemCurrentPriceFxConvertedSeparatorTextView, favItemCurrentPriceFxConvertedTextView,
          favItemCurrentPriceTextView, favItemDiscountTextView, favItemLoading, favItemMoreMenuBtn,
          favItemMoveToCartBtn, favItemPriceInfoIcon, favItemProductBrandTv, favItemProductIv,
          favItemProductNameTv, favItemProductSizeTv, favItemRrpTextView, favItemVendorNameTv,
          favVrsBtn, rrpCmmp30Barrier);
    }
    // The resource name, for example "com.cymerio.android:id/favVrsBtn", makes the message
    // identify the view rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked NullPointerException, so inflate and bind declare no exception while still failing
    // fast with the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
