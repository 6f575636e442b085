/*
 * Wraps the shop_item_grid_product_v2 layout: a MaterialCardView root holding twenty-six children
 * bound by ID, namely twelve FdTextViews, five Barriers, four FrameLayouts, three
 * AppCompatImageViews, one ConstraintLayout and one RecyclerView. Callers inflate through either
 * inflate overload or pass an existing tree to bind. bind looks up every child in a fixed order
 * and, only when all are found, calls the private constructor, which stores them in final fields.
 * A single missing child aborts the whole binding with a NullPointerException, so the layout file
 * and this class must list the same IDs.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.card.MaterialCardView;

public final class ShopItemGridProductV2Binding implements ViewBinding {
  /**
   * The card itself, returned by getRoot; every other field is one of its descendants, and none is
   * replaced after construction.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Barriers are ConstraintLayout helper views that draw nothing, but they still carry IDs, so
   * they are bound and required like the visible children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView icAddToWishlist;

  @NonNull
  public final AppCompatImageView icRecommendation;

  /**
   * A ConstraintLayout below the card, looked up like any other child; the views inside it are
   * bound directly by their own IDs, not through this field.
   */
  @NonNull
  public final ConstraintLayout pdpMainContainer;

  @NonNull
  public final FdTextView productBrandTv;

  @NonNull
  public final FdTextView productCmmp30Tv;

  @NonNull
  public final FdTextView productCurrentPriceFxConvertedTv;

  @NonNull
  public final FdTextView productCurrentPriceTv;

  @NonNull
  public final FdTextView productDiscountTv;

  /**
   * Only the reference is stored; nothing here sets an adapter or layout manager on this
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView productImagesRv;

  @NonNull
  public final Barrier productInfoLabelsBottomBarrier;

  @NonNull
  public final FdTextView productNameTv;

  @NonNull
  public final AppCompatImageView productPriceInfoIv;

  @NonNull
  public final FdTextView productRrpTv;

  @NonNull
  public final FdTextView productVendorTv;

  @NonNull
  public final Barrier rrpCmmp30BarrierBottom;

  @NonNull
  public final Barrier rrpCmmp30BarrierEnd;

  @NonNull
  public final Barrier rrpCmmp30ProductNameBarrierBottom;

  /**
   * The FrameLayout containers and the FdTextViews with matching names are separate fields, each
   * found by its own ID at any depth below the root, so either can be reached without a further
   * lookup.
   */
  @NonNull
  public final FrameLayout stampCluster1BottomContainer;

  @NonNull
  public final FdTextView stampCluster1BottomTv;

  @NonNull
  public final FrameLayout stampCluster1Container;

  @NonNull
  public final FdTextView stampCluster1Tv;

  @NonNull
  public final FrameLayout stampCluster2Container;

  @NonNull
  public final FdTextView stampCluster2Tv;

  @NonNull
  public final FrameLayout stampCluster3BottomContainer;

  @NonNull
  public final FdTextView stampCluster3BottomTv;

  /**
   * Takes the root plus all twenty-six children in the same order bind finds them; being private,
   * it only ever receives arguments bind has already checked for null.
   */
  private ShopItemGridProductV2Binding(@NonNull MaterialCardView rootView,
      @NonNull Barrier barrier, @NonNull AppCompatImageView icAddToWishlist,
      @NonNull AppCompatImageView icRecommendation, @NonNull ConstraintLayout pdpMainContainer,
      @NonNull FdTextView productBrandTv, @NonNull FdTextView productCmmp30Tv,
      @NonNull FdTextView productCurrentPriceFxConvertedTv,
      @NonNull FdTextView productCurrentPriceTv, @NonNull FdTextView productDiscountTv,
      @NonNull RecyclerView productImagesRv, @NonNull Barrier productInfoLabelsBottomBarrier,
      @NonNull FdTextView productNameTv, @NonNull AppCompatImageView productPriceInfoIv,
      @NonNull FdTextView productRrpTv, @NonNull FdTextView productVendorTv,
      @NonNull Barrier rrpCmmp30BarrierBottom, @NonNull Barrier rrpCmmp30BarrierEnd,
      @NonNull Barrier rrpCmmp30ProductNameBarrierBottom,
      @NonNull FrameLayout stampCluster1BottomContainer,
      @NonNull FdTextView stampCluster1BottomTv, @NonNull FrameLayout stampCluster1Container,
      @NonNull FdTextView stampCluster1Tv, @NonNull FrameLayout stampCluster2Container,
      @NonNull FdTextView stampCluster2Tv, @NonNull FrameLayout stampCluster3BottomContainer,
      @NonNull FdTextView stampCluster3BottomTv) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.icAddToWishlist = icAddToWishlist;
    this.icRecommendation = icRecommendation;
    this.pdpMainContainer = pdpMainContainer;
    this.productBrandTv = productBrandTv;
    this.productCmmp30Tv = productCmmp30Tv;
    this.productCurrentPriceFxConvertedTv = productCurrentPriceFxConvertedTv;
    this.productCurrentPriceTv = productCurrentPriceTv;
    this.productDiscountTv = productDiscountTv;
    this.productImagesRv = productImagesRv;
    this.productInfoLabelsBottomBarrier = productInfoLabelsBottomBarrier;
    this.productNameTv = productNameTv;
    this.productPriceInfoIv = productPriceInfoIv;
    this.productRrpTv = productRrpTv;
    this.productVendorTv = productVendorTv;
    this.rrpCmmp30BarrierBottom = rrpCmmp30BarrierBottom;
    this.rrpCmmp30BarrierEnd = rrpCmmp30BarrierEnd;
    this.rrpCmmp30ProductNameBarrierBottom = rrpCmmp30ProductNameBarrierBottom;
    this.stampCluster1BottomContainer = stampCluster1BottomContainer;
    this.stampCluster1BottomTv = stampCluster1BottomTv;
    this.stampCluster1Container = stampCluster1Container;
    this.stampCluster1Tv = stampCluster1Tv;
    this.stampCluster2Container = stampCluster2Container;
    this.stampCluster2Tv = stampCluster2Tv;
    this.stampCluster3BottomContainer = stampCluster3BottomContainer;
    this.stampCluster3BottomTv = stampCluster3BottomTv;
  }

  /**
   * Returns the MaterialCardView type rather than plain View, so callers can use card methods
   * without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemGridProductV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the inflater returns the card itself and not parent; a true
   * attachToParent adds the card afterwards and needs a non-null parent.
   */
  @NonNull
  public static ShopItemGridProductV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent still lets the inflater derive the card's layout params from the parent's
    // type.
    View root = inflater.inflate(R.layout.shop_item_grid_product_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemGridProductV2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookups run in constructor-parameter order, and id is overwritten before each one, so
      // after a break it holds exactly the ID that failed and later IDs are never checked.
      id = R.id.barrier;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing has this ID; the generic result is cast on assignment, so a view with this ID
      // but another class throws ClassCastException instead of reaching the error below.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.icAddToWishlist;
      AppCompatImageView icAddToWishlist = ViewBindings.findChildViewById(rootView, id);
      if (icAddToWishlist == null) {
        break missingId;
      }

      id = R.id.icRecommendation;
      AppCompatImageView icRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (icRecommendation == null) {
        break missingId;
      }

      id = R.id.pdpMainContainer;
      ConstraintLayout pdpMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdpMainContainer == null) {
        break missingId;
      }

      id = R.id.productBrandTv;
      FdTextView productBrandTv = ViewBindings.findChildViewById(rootView, id);
      if (productBrandTv == null) {
        break missingId;
      }

      id = R.id.productCmmp30Tv;
      FdTextView productCmmp30Tv = ViewBindings.findChildViewById(rootView, id);
      if (productCmmp30Tv == null) {
        break missingId;
      }

      id = R.id.productCurrentPriceFxConvertedTv;
      FdTextView productCurrentPriceFxConvertedTv = ViewBindings.findChildViewById(rootView, id);
      if (productCurrentPriceFxConvertedTv == null) {
        break missingId;
      }

      id = R.id.productCurrentPriceTv;
      FdTextView productCurrentPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (productCurrentPriceTv == null) {
        break missingId;
      }

      id = R.id.productDiscountTv;
      FdTextView productDiscountTv = ViewBindings.findChildViewById(rootView, id);
      if (productDiscountTv == null) {
        break missingId;
      }

      id = R.id.productImagesRv;
      // The images list is required like every other child, so a layout variant without this ID
      // cannot be bound.
      RecyclerView productImagesRv = ViewBindings.findChildViewById(rootView, id);
      if (productImagesRv == null) {
        break missingId;
      }

      id = R.id.productInfoLabelsBottomBarrier;
      Barrier productInfoLabelsBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (productInfoLabelsBottomBarrier == null) {
        break missingId;
      }

      id = R.id.productNameTv;
      FdTextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.productPriceInfoIv;
      AppCompatImageView productPriceInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (productPriceInfoIv == null) {
        break missingId;
      }

      id = R.id.productRrpTv;
      FdTextView productRrpTv = ViewBindings.findChildViewById(rootView, id);
      if (productRrpTv == null) {
        break missingId;
      }

      id = R.id.productVendorTv;
      FdTextView productVendorTv = ViewBindings.findChildViewById(rootView, id);
      if (productVendorTv == null) {
        break missingId;
      }

      id = R.id.rrpCmmp30BarrierBottom;
      Barrier rrpCmmp30BarrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (rrpCmmp30BarrierBottom == null) {
        break missingId;
      }

      id = R.id.rrpCmmp30BarrierEnd;
      Barrier rrpCmmp30BarrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (rrpCmmp30BarrierEnd == null) {
        break missingId;
      }

      id = R.id.rrpCmmp30ProductNameBarrierBottom;
      Barrier rrpCmmp30ProductNameBarrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (rrpCmmp30ProductNameBarrierBottom == null) {
        break missingId;
      }

      id = R.id.stampCluster1BottomContainer;
      FrameLayout stampCluster1BottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (stampCluster1BottomContainer == null) {
        break missingId;
      }

      id = R.id.stampCluster1BottomTv;
      FdTextView stampCluster1BottomTv = ViewBindings.findChildViewById(rootView, id);
      if (stampCluster1BottomTv == null) {
        break missingId;
      }

      id = R.id.stampCluster1Container;
      FrameLayout stampCluster1Container = ViewBindings.findChildViewById(rootView, id);
      if (stampCluster1Container == null) {
        break missingId;
      }

      id = R.id.stampCluster1Tv;
      FdTextView stampCluster1Tv = ViewBindings.findChildViewById(rootView, id);
      if (stampCluster1Tv == null) {
        break missingId;
      }

      id = R.id.stampCluster2Container;
      FrameLayout stampCluster2Container = ViewBindings.findChildViewById(rootView, id);
      if (stampCluster2Container == null) {
        break missingId;
      }

      id = R.id.stampCluster2Tv;
      FdTextView stampCluster2Tv = ViewBindings.findChildViewById(rootView, id);
      if (stampCluster2Tv == null) {
        break missingId;
      }

      id = R.id.stampCluster3BottomContainer;
      FrameLayout stampCluster3BottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (stampCluster3BottomContainer == null) {
        break missingId;
      }

      id = R.id.stampCluster3BottomTv;
      FdTextView stampCluster3BottomTv = ViewBindings.findChildViewById(rootView, id);
      if (stampCluster3BottomTv == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; a different top-level element can pass every lookup
      // and still fail on this cast with ClassCastException.
      return new ShopItemGridProductV2Binding((MaterialCardView) rootView, barrier, icAddToWishlist,
          icRecommendation, pdpMainContainer, productBrandTv, productCmmp30Tv,
          productCurrentPriceFxConvertedTv, productCurrentPriceTv, productDiscountTv,
          productImagesRv, productInfoLabelsBottomBarrier, productNameTv, productPriceInfoIv,
          productRrpTv, productVendorTv, rrpCmmp30BarrierBottom, rrpCmmp30BarrierEnd,
          rrpCmmp30ProductNameBarrierBottom, stampCluster1BottomContainer, stampCluster1BottomTv,
          stampCluster1Container, stampCluster1Tv, stampCluster2Container, stampCluster2Tv,
          stampCluster3BottomContainer, stampCluster3BottomTv);
    }
    // Worked case: if productRrpTv and stampCluster1Tv are both absent, the first thirteen lookups
    // succeed, the break comes at productRrpTv, the fourteenth, and the message reports only that
    // name, for example one ending in id/productRrpTv.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the package-qualified resource name, so the
    // failing ID can be matched to the layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
