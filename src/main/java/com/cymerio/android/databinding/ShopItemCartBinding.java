/*
 * Wraps the view tree of the shop_item_cart layout in typed, final references so a cart row's
 * controls can be reached without repeated id lookups. Both inflate overloads inflate the layout
 * and hand its root to bind. bind resolves every required child id in a fixed order and builds the
 * object only when all of them are present. The first absent id stops binding with a
 * NullPointerException that carries that id's resource name. The constructor is private and only
 * bind calls it, so every instance holds non-null views; getRoot returns the MaterialCardView at
 * the top of the tree.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.card.MaterialCardView;

/**
 * Implements ViewBinding, so code that knows only the interface can still reach the root through
 * getRoot. Every field is final and set once in the constructor, so an instance never changes
 * after bind returns it.
 */
public final class ShopItemCartBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows View to
   * MaterialCardView so callers need no cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FdTextView cartBnplNotEligible;

  @NonNull
  public final FdTextView cartCmmp30TextView;

  /**
   * A ConstraintLayout Group applies a visibility change to all the views it references, so hiding
   * this field hides several views at once rather than one.
   */
  @NonNull
  public final Group cartCurrentPriceFxConvertedGroup;

  @NonNull
  public final FdTextView cartCurrentPriceFxConvertedSeparatorTextView;

  @NonNull
  public final FdTextView cartCurrentPriceFxConvertedTextView;

  @NonNull
  public final FdTextView cartCurrentPriceTextView;

  @NonNull
  public final FdTextView cartDiscountTextView;

  @NonNull
  public final FrameLayout cartItemLoading;

  @NonNull
  public final ImageView cartMinusBtn;

  @NonNull
  public final ImageButton cartMoreBtn;

  @NonNull
  public final ImageView cartPlusBtn;

  @NonNull
  public final FdTextView cartPriceChangeTv;

  @NonNull
  public final AppCompatImageView cartPriceInfoIcon;

  @NonNull
  public final FdTextView cartProductBrandTv;

  @NonNull
  public final FdImageView cartProductIv;

  @NonNull
  public final FdTextView cartProductNameTv;

  @NonNull
  public final FdTextView cartProductSizeTv;

  @NonNull
  public final LinearLayout cartQuantityControlsContainer;

  @NonNull
  public final FdTextView cartQuantityTv;

  /**
   * A ViewSwitcher shows one of its at most two children at a time, so this control swaps between
   * them instead of stacking them.
   */
  @NonNull
  public final ViewSwitcher cartQuantityVs;

  @NonNull
  public final FdTextView cartRrpTextView;

  @NonNull
  public final FdTextView cartStockInfoTextView;

  /**
   * A Barrier draws nothing; its position follows the outermost edge of the views it references.
   * It is still a required id here, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier disclaimersTopBarrier;

  @NonNull
  public final Barrier rrpCmmp30Barrier;

  private ShopItemCartBinding(@NonNull MaterialCardView rootView,
      @NonNull FdTextView cartBnplNotEligible, @NonNull FdTextView cartCmmp30TextView,
      @NonNull Group cartCurrentPriceFxConvertedGroup,
      @NonNull FdTextView cartCurrentPriceFxConvertedSeparatorTextView,
      @NonNull FdTextView cartCurrentPriceFxConvertedTextView,
      @NonNull FdTextView cartCurrentPriceTextView, @NonNull FdTextView cartDiscountTextView,
      @NonNull FrameLayout cartItemLoading, @NonNull ImageView cartMinusBtn,
      @NonNull ImageButton cartMoreBtn, @NonNull ImageView cartPlusBtn,
      @NonNull FdTextView cartPriceChangeTv, @NonNull AppCompatImageView cartPriceInfoIcon,
      @NonNull FdTextView cartProductBrandTv, @NonNull FdImageView cartProductIv,
      @NonNull FdTextView cartProductNameTv, @NonNull FdTextView cartProductSizeTv,
      @NonNull LinearLayout cartQuantityControlsContainer, @NonNull FdTextView cartQuantityTv,
      @NonNull ViewSwitcher cartQuantityVs, @NonNull FdTextView cartRrpTextView,
      @NonNull FdTextView cartStockInfoTextView, @NonNull Barrier disclaimersTopBarrier,
      @NonNull Barrier rrpCmmp30Barrier) {
    this.rootView = rootView;
    this.cartBnplNotEligible = cartBnplNotEligible;
    this.cartCmmp30TextView = cartCmmp30TextView;
    this.cartCurrentPriceFxConvertedGroup = cartCurrentPriceFxConvertedGroup;
    this.cartCurrentPriceFxConvertedSeparatorTextView = cartCurrentPriceFxConvertedSeparatorTextView;
    this.cartCurrentPriceFxConvertedTextView = cartCurrentPriceFxConvertedTextView;
    this.cartCurrentPriceTextView = cartCurrentPriceTextView;
    this.cartDiscountTextView = cartDiscountTextView;
    this.cartItemLoading = cartItemLoading;
    this.cartMinusBtn = cartMinusBtn;
    this.cartMoreBtn = cartMoreBtn;
    this.cartPlusBtn = cartPlusBtn;
    this.cartPriceChangeTv = cartPriceChangeTv;
    this.cartPriceInfoIcon = cartPriceInfoIcon;
    this.cartProductBrandTv = cartProductBrandTv;
    this.cartProductIv = cartProductIv;
    this.cartProductNameTv = cartProductNameTv;
    this.cartProductSizeTv = cartProductSizeTv;
    this.cartQuantityControlsContainer = cartQuantityControlsContainer;
    this.cartQuantityTv = cartQuantityTv;
    this.cartQuantityVs = cartQuantityVs;
    this.cartRrpTextView = cartRrpTextView;
    this.cartStockInfoTextView = cartStockInfoTextView;
    this.disclaimersTopBarrier = disclaimersTopBarrier;
    this.rrpCmmp30Barrier = rrpCmmp30Barrier;
  }

  /**
   * Returns the same root instance on every call: the view that inflate produced or the one passed
   * to bind, not a copy.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container; use the three-argument overload when parent-derived LayoutParams are needed.
   */
  @NonNull
  public static ShopItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below dereferences null and throws NullPointerException.
   */
  @NonNull
  public static ShopItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing true would make inflate return parent
    // instead of the inflated card, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.shop_item_cart, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps the LayoutParams the inflater generated from parent
      // while still returning the card itself.
      parent.addView(root);
    }
    // bind runs after any addView, so when a required view is missing the exception is thrown
    // although the root may already sit inside parent.
    return bind(root);
  }

  /**
   * Accepts any view tree inflated from shop_item_cart. The root must itself be a
   * MaterialCardView, or the cast in the final return throws ClassCastException.
   */
  @NonNull
  public static ShopItemCartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup a single exit: break skips the return and leaves
    // id holding the id that was not found, which the code after the block reports.
    missingId: {
      id = R.id.cartBnplNotEligible;
      // A view found under this id but of an unrelated class is not reported by the null check;
      // the implicit cast on assignment throws ClassCastException first.
      FdTextView cartBnplNotEligible = ViewBindings.findChildViewById(rootView, id);
      if (cartBnplNotEligible == null) {
        break missingId;
      }

      id = R.id.cartCmmp30TextView;
      FdTextView cartCmmp30TextView = ViewBindings.findChildViewById(rootView, id);
      if (cartCmmp30TextView == null) {
        break missingId;
      }

      id = R.id.cartCurrentPriceFxConvertedGroup;
      Group cartCurrentPriceFxConvertedGroup = ViewBindings.findChildViewById(rootView, id);
      // Example: if cartBnplNotEligible and cartCmmp30TextView resolve but this Group does not, id
      // equals R.id.cartCurrentPriceFxConvertedGroup at the break, and no later id is looked up.
      if (cartCurrentPriceFxConvertedGroup == null) {
        break missingId;
      }

      id = R.id.cartCurrentPriceFxConvertedSeparatorTextView;
      FdTextView cartCurrentPriceFxConvertedSeparatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartCurrentPriceFxConvertedSeparatorTextView == null) {
        break missingId;
      }

      id = R.id.cartCurrentPriceFxConvertedTextView;
      FdTextView cartCurrentPriceFxConvertedTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartCurrentPriceFxConvertedTextView == null) {
        break missingId;
      }

      id = R.id.cartCurrentPriceTextView;
      FdTextView cartCurrentPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartCurrentPriceTextView == null) {
        break missingId;
      }

      id = R.id.cartDiscountTextView;
      FdTextView cartDiscountTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartDiscountTextView == null) {
        break missingId;
      }

      id = R.id.cartItemLoading;
      FrameLayout cartItemLoading = ViewBindings.findChildViewById(rootView, id);
      if (cartItemLoading == null) {
        break missingId;
      }

      id = R.id.cartMinusBtn;
      ImageView cartMinusBtn = ViewBindings.findChildViewById(rootView, id);
      if (cartMinusBtn == null) {
        break missingId;
      }

      id = R.id.cartMoreBtn;
      ImageButton cartMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (cartMoreBtn == null) {
        break missingId;
      }

      id = R.id.cartPlusBtn;
      ImageView cartPlusBtn = ViewBindings.findChildViewById(rootView, id);
      if (cartPlusBtn == null) {
        break missingId;
      }

      id = R.id.cartPriceChangeTv;
      FdTextView cartPriceChangeTv = ViewBindings.findChildViewById(rootView, id);
      if (cartPriceChangeTv == null) {
        break missingId;
      }

      id = R.id.cartPriceInfoIcon;
      AppCompatImageView cartPriceInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (cartPriceInfoIcon == null) {
        break missingId;
      }

      id = R.id.cartProductBrandTv;
      FdTextView cartProductBrandTv = ViewBindings.findChildViewById(rootView, id);
      if (cartProductBrandTv == null) {
        break missingId;
      }

      id = R.id.cartProductIv;
      FdImageView cartProductIv = ViewBindings.findChildViewById(rootView, id);
      if (cartProductIv == null) {
        break missingId;
      }

      id = R.id.cartProductNameTv;
      FdTextView cartProductNameTv = ViewBindings.findChildViewById(rootView, id);
      if (cartProductNameTv == null) {
        break missingId;
      }

      id = R.id.cartProductSizeTv;
      FdTextView cartProductSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (cartProductSizeTv == null) {
        break missingId;
      }

      id = R.id.cartQuantityControlsContainer;
      LinearLayout cartQuantityControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartQuantityControlsContainer == null) {
        break missingId;
      }

      id = R.id.cartQuantityTv;
      FdTextView cartQuantityTv = ViewBindings.findChildViewById(rootView, id);
      if (cartQuantityTv == null) {
        break missingId;
      }

      id = R.id.cartQuantityVs;
      ViewSwitcher cartQuantityVs = ViewBindings.findChildViewById(rootView, id);
      if (cartQuantityVs == null) {
        break missingId;
      }

      id = R.id.cartRrpTextView;
      FdTextView cartRrpTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartRrpTextView == null) {
        break missingId;
      }

      id = R.id.cartStockInfoTextView;
      FdTextView cartStockInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartStockInfoTextView == null) {
        break missingId;
      }

      id = R.id.disclaimersTopBarrier;
      Barrier disclaimersTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (disclaimersTopBarrier == null) {
        break missingId;
      }

      // This is the final lookup, so reaching the return below means every local passed to the
      // constructor is non-null.
      id = R.id.rrpCmmp30Barrier;
      Barrier rrpCmmp30Barrier = ViewBindings.findChildViewById(rootView, id);
      if (rrpCmmp30Barrier == null) {
        break missingId;
      }

      // The root cast happens only here, after all child lookups. A root of the wrong type
      // therefore raises ClassCastException only when every child was found; otherwise the
      // missing-view exception comes first.
      return new ShopItemCartBinding((MaterialCardView) rootView, cartBnplNotEligible,
          cartCmmp30TextView, cartCurrentPriceFxConvertedGroup,
          cartCurrentPriceFxConvertedSeparatorTextView, cartCurrentPriceFxConvertedTextView,
          cartCurrentPriceTextView, cartDiscountTextView, cartItemLoading, cartMinusBtn,
          cartMoreBtn, cartPlusBtn, cartPriceChangeTv, cartPriceInfoIcon, cartProductBrandTv,
          cartProductIv, cartProductNameTv, cartProductSizeTv, cartQuantityControlsContainer,
          cartQuantityTv, cartQuantityVs, cartRrpTextView, cartStockInfoTextView, disclaimersTopBarrier, rrpCmmp30Barrier);
    }
    // getResourceName yields the "package:type/name" form, for example
    // "com.cymerio.android:id/cartPlusBtn", so the message names the view rather than a raw
    // int.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name. NullPointerException is
    // unchecked, so callers of bind and inflate are not required to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
