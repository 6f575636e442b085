/*
 * Wraps one inflated product-details info layout and exposes its views as typed, non-null fields,
 * so callers need no findViewById calls of their own. Either inflate overload creates the view
 * tree from the layout resource and hands its root to bind. bind looks up each required child by
 * ID, binds the nested price section through its own binding class, and passes everything to the
 * private constructor. bind stops at the first ID it cannot find and throws, so a returned
 * instance has every field set. The root must be a LinearLayout, and it doubles as the
 * productInfoContainer field.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.AccordionLayout;
import com.cymerio.android.controls.CarouselWidget;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdExpandableTextView;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdProgressImageButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.FdTextViewCheckable;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.ui.dressingroom.DressingRoomToggleLayout;
import com.cymerio.android.ui.pdp.inserts.PdpInsertsLayout;
import com.cymerio.android.ui.pdp.productbenefits.ProductBenefitsLayout;

/**
 * Holds references only and keeps no state beyond these final fields, so an instance is usable for
 * as long as the views it points at are. The suppressed warnings affect tooling only, not runtime
 * behaviour.
 */
@SuppressWarnings({"UIThreadAccess", "EnhancedSwitchMigration"})
public final class ShopFragmentProductDetailsSectionInfoBinding implements ViewBinding {
  // The top of the inflated tree, returned by getRoot; it is the same object that bind also stores
  // in productInfoContainer.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addToInlineContainer;

  @NonNull
  public final ConstraintLayout availabilityFl;

  @NonNull
  public final FdTextView availabilitySubtitleLabelTv;

  @NonNull
  public final FdTextView availabilityTitleLabelTv;

  // Guidelines are invisible anchors inside a ConstraintLayout, yet they are bound like any other
  // view, so removing one from the layout makes bind fail.
  @NonNull
  public final Guideline buttonsGuidelineLeft;

  @NonNull
  public final Guideline buttonsGuidelineRight;

  @NonNull
  public final ConstraintLayout clPdpVendorInfo;

  @NonNull
  public final ConstraintLayout descriptionContainer;

  @NonNull
  public final ProductBenefitsLayout geniusProductBenefits;

  @NonNull
  public final FrameLayout geniusProductBenefitsContainer;

  @NonNull
  public final FrameLayout gpsrContainer;

  @NonNull
  public final FdTextView gpsrTv;

  @NonNull
  public final LinearLayout pagesContainer;

  @NonNull
  public final DressingRoomToggleLayout pdpDressingRoomToggle;

  @NonNull
  public final FdTextView pdpEddArrivesInLabelTv;

  @NonNull
  public final FdTextView pdpEddArrivesInTv;

  @NonNull
  public final FdImageView pdpEddArrowBtn;

  @NonNull
  public final AccordionLayout pdpEddContainer;

  @NonNull
  public final LinearLayout pdpEddHeaderContainer;

  @NonNull
  public final LoadingLayout pdpEddLl;

  @NonNull
  public final FdTextView pdpEddMessageTv;

  @NonNull
  public final FdImageView pdpEddStartGeolocationBtn;

  @NonNull
  public final PdpInsertsLayout pdpInsertsLayout;

  @NonNull
  public final ConstraintLayout pdpShopInfoContainer;

  // Bound as a plain view; nothing here sets an adapter or layout manager, so the caller must
  // supply them before the list shows items.
  @NonNull
  public final RecyclerView pdpWidgetsRecyclerView;

  @NonNull
  public final FdButton productAddToCartBtn;

  @NonNull
  public final FdImageView productAddToFavBtn;

  // Has its own ID, separate from productAddToFavBtn, and both IDs must exist in the layout for
  // bind to succeed.
  @NonNull
  public final FdImageView productAddToFavBtn2;

  @NonNull
  public final FdTextView productBrandTv;

  @NonNull
  public final FdExpandableTextView productDeliveryInformationEtv;

  @NonNull
  public final FdExpandableTextView productDetailsEtv;

  @NonNull
  public final FdProgressImageButton productDetailsShareButton;

  @NonNull
  public final View productDetailsVariantsSeparator;

  @NonNull
  public final FrameLayout productDetailsVideoBtn;

  @NonNull
  public final ImageButton productDetailsVrsBtn;

  // Not looked up by ID: bind sets it to the root view cast to LinearLayout, so it refers to the
  // same object as rootView and getRoot().
  @NonNull
  public final LinearLayout productInfoContainer;

  @NonNull
  public final FdTextView productLowStockTv;

  @NonNull
  public final FdTextView productNameTv;

  @NonNull
  public final FdTextViewCheckable productSelectSizeBtn;

  @NonNull
  public final FdTextView productTaxesTv;

  @NonNull
  public final CarouselWidget productVariantsWidget;

  @NonNull
  public final FdExpandableTextView productWarrantyEtv;

  // A nested binding rather than a view; the included section's views are reached through that
  // object's fields, and its root is the child found under the sellingPriceContainer ID.
  @NonNull
  public final ShopFragmentProductDetailsSectionPriceContentBinding sellingPriceContainer;

  @NonNull
  public final View shopAndDressingSeparator;

  @NonNull
  public final FdTextView tvOtherProductsSoldByVendor;

  @NonNull
  public final FdTextView tvProductDescriptionViewAll;

  @NonNull
  public final FdTextView tvProductPreviewDescription;

  @NonNull
  public final FdTextView tvSeeShopInfo;

  @NonNull
  public final FdTextView tvSoldByVendor;

  @NonNull
  public final View vendorAndProductSeparator;

  @NonNull
  public final View vendorSeparator;

  // Private so that instances come only from bind, which has already null-checked each argument;
  // the constructor stores the references with no checks of its own.
  private ShopFragmentProductDetailsSectionInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addToInlineContainer, @NonNull ConstraintLayout availabilityFl,
      @NonNull FdTextView availabilitySubtitleLabelTv,
      @NonNull FdTextView availabilityTitleLabelTv, @NonNull Guideline buttonsGuidelineLeft,
      @NonNull Guideline buttonsGuidelineRight, @NonNull ConstraintLayout clPdpVendorInfo,
      @NonNull ConstraintLayout descriptionContainer,
      @NonNull ProductBenefitsLayout geniusProductBenefits,
      @NonNull FrameLayout geniusProductBenefitsContainer, @NonNull FrameLayout gpsrContainer,
      @NonNull FdTextView gpsrTv, @NonNull LinearLayout pagesContainer,
      @NonNull DressingRoomToggleLayout pdpDressingRoomToggle,
      @NonNull FdTextView pdpEddArrivesInLabelTv, @NonNull FdTextView pdpEddArrivesInTv,
      @NonNull FdImageView pdpEddArrowBtn, @NonNull AccordionLayout pdpEddContainer,
      @NonNull LinearLayout pdpEddHeaderContainer, @NonNull LoadingLayout pdpEddLl,
      @NonNull FdTextView pdpEddMessageTv, @NonNull FdImageView pdpEddStartGeolocationBtn,
      @NonNull PdpInsertsLayout pdpInsertsLayout, @NonNull ConstraintLayout pdpShopInfoContainer,
      @NonNull RecyclerView pdpWidgetsRecyclerView, @NonNull FdButton productAddToCartBtn,
      @NonNull FdImageView productAddToFavBtn, @NonNull FdImageView productAddToFavBtn2,
      @NonNull FdTextView productBrandTv,
      @NonNull FdExpandableTextView productDeliveryInformationEtv,
      @NonNull FdExpandableTextView productDetailsEtv,
      @NonNull FdProgressImageButton productDetailsShareButton,
      @NonNull View productDetailsVariantsSeparator, @NonNull FrameLayout productDetailsVideoBtn,
      @NonNull ImageButton productDetailsVrsBtn, @NonNull LinearLayout productInfoContainer,
      @NonNull FdTextView productLowStockTv, @NonNull FdTextView productNameTv,
      @NonNull FdTextViewCheckable productSelectSizeBtn, @NonNull FdTextView productTaxesTv,
      @NonNull CarouselWidget productVariantsWidget,
      @NonNull FdExpandableTextView productWarrantyEtv,
      @NonNull ShopFragmentProductDetailsSectionPriceContentBinding sellingPriceContainer,
      @NonNull View shopAndDressingSeparator, @NonNull FdTextView tvOtherProductsSoldByVendor,
      @NonNull FdTextView tvProductDescriptionViewAll,
      @NonNull FdTextView tvProductPreviewDescription, @NonNull FdTextView tvSeeShopInfo,
      @NonNull FdTextView tvSoldByVendor, @NonNull View vendorAndProductSeparator,
      @NonNull View vendorSeparator) {
    // The argument order in bind must match this parameter list exactly, since many parameters
    // share a type (most text views are FdTextView) and a swapped pair would still compile but
    // bind the wrong view.
    this.rootView = rootView;
    this.addToInlineContainer = addToInlineContainer;
    this.availabilityFl = availabilityFl;
    this.availabilitySubtitleLabelTv = availabilitySubtitleLabelTv;
    this.availabilityTitleLabelTv = availabilityTitleLabelTv;
    this.buttonsGuidelineLeft = buttonsGuidelineLeft;
    this.buttonsGuidelineRight = buttonsGuidelineRight;
    this.clPdpVendorInfo = clPdpVendorInfo;
    this.descriptionContainer = descriptionContainer;
    this.geniusProductBenefits = geniusProductBenefits;
    this.geniusProductBenefitsContainer = geniusProductBenefitsContainer;
    this.gpsrContainer = gpsrContainer;
    this.gpsrTv = gpsrTv;
    this.pagesContainer = pagesContainer;
    this.pdpDressingRoomToggle = pdpDressingRoomToggle;
    this.pdpEddArrivesInLabelTv = pdpEddArrivesInLabelTv;
    this.pdpEddArrivesInTv = pdpEddArrivesInTv;
    this.pdpEddArrowBtn = pdpEddArrowBtn;
    this.pdpEddContainer = pdpEddContainer;
    this.pdpEddHeaderContainer = pdpEddHeaderContainer;
    this.pdpEddLl = pdpEddLl;
    this.pdpEddMessageTv = pdpEddMessageTv;
    this.pdpEddStartGeolocationBtn = pdpEddStartGeolocationBtn;
    this.pdpInsertsLayout = pdpInsertsLayout;
    this.pdpShopInfoContainer = pdpShopInfoContainer;
    this.pdpWidgetsRecyclerView = pdpWidgetsRecyclerView;
    this.productAddToCartBtn = productAddToCartBtn;
    this.productAddToFavBtn = productAddToFavBtn;
    this.productAddToFavBtn2 = productAddToFavBtn2;
    this.productBrandTv = productBrandTv;
    this.productDeliveryInformationEtv = productDeliveryInformationEtv;
    this.productDetailsEtv = productDetailsEtv;
    this.productDetailsShareButton = productDetailsShareButton;
    this.productDetailsVariantsSeparator = productDetailsVariantsSeparator;
    this.productDetailsVideoBtn = productDetailsVideoBtn;
    this.productDetailsVrsBtn = productDetailsVrsBtn;
    this.productInfoContainer = productInfoContainer;
    this.productLowStockTv = productLowStockTv;
    this.productNameTv = productNameTv;
    this.productSelectSizeBtn = productSelectSizeBtn;
    this.productTaxesTv = productTaxesTv;
    this.productVariantsWidget = productVariantsWidget;
    this.productWarrantyEtv = productWarrantyEtv;
    this.sellingPriceContainer = sellingPriceContainer;
    this.shopAndDressingSeparator = shopAndDressingSeparator;
    this.tvOtherProductsSoldByVendor = tvOtherProductsSoldByVendor;
    this.tvProductDescriptionViewAll = tvProductDescriptionViewAll;
    this.tvProductPreviewDescription = tvProductPreviewDescription;
    this.tvSeeShopInfo = tvSeeShopInfo;
    this.tvSoldByVendor = tvSoldByVendor;
    this.vendorAndProductSeparator = vendorAndProductSeparator;
    this.vendorSeparator = vendorSeparator;
  }

  // Narrows the ViewBinding return type from View to LinearLayout, so callers can use LinearLayout
  // methods on the root without a cast.
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  // With no parent, the root is created detached and the layout parameters declared on the root
  // element are not applied; the caller adds the returned root to a container itself.
  @NonNull
  public static ShopFragmentProductDetailsSectionInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, which keeps that form's
    // non-null-parent rule satisfied.
    return inflate(inflater, null, false);
  }

  // Passing a parent lets the inflater build layout parameters of the parent's type even without
  // attaching; attachToParent true requires a non-null parent, because parent.addView is then
  // called directly.
  @NonNull
  public static ShopFragmentProductDetailsSectionInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches manually below, so the value returned
    // is the layout root itself rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.shop_fragment_product_details_section_info, parent, false);
    if (attachToParent) {
      // Attaching happens before binding, so the view is already in the parent if bind then
      // throws.
      parent.addView(root);
    }
    // Throws if the inflated layout lacks any required child ID, as described at bind.
    return bind(root);
  }

  // Works on any view tree of this layout, not only one made by inflate. The argument must be a
  // LinearLayout whose descendants carry each required ID, otherwise a ClassCastException or
  // NullPointerException follows.
  @NonNull
  public static ShopFragmentProductDetailsSectionInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID about to be searched in id before the lookup, so a break out of this
    // block leaves id naming the first missing view. For example, if every view through
    // productDetailsVrsBtn is found but productLowStockTv is not, id holds R.id.productLowStockTv
    // and no later lookup runs.
    missingId: {
      id = R.id.addToInlineContainer;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null when none has the ID; a view of another class under the same ID fails at this
      // assignment with ClassCastException rather than producing null.
      LinearLayout addToInlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (addToInlineContainer == null) {
        break missingId;
      }

      id = R.id.availabilityFl;
      ConstraintLayout availabilityFl = ViewBindings.findChildViewById(rootView, id);
      if (availabilityFl == null) {
        break missingId;
      }

      id = R.id.availabilitySubtitleLabelTv;
      FdTextView availabilitySubtitleLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (availabilitySubtitleLabelTv == null) {
        break missingId;
      }

      id = R.id.availabilityTitleLabelTv;
      FdTextView availabilityTitleLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (availabilityTitleLabelTv == null) {
        break missingId;
      }

      id = R.id.buttonsGuidelineLeft;
      Guideline buttonsGuidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonsGuidelineLeft == null) {
        break missingId;
      }

      id = R.id.buttonsGuidelineRight;
      Guideline buttonsGuidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonsGuidelineRight == null) {
        break missingId;
      }

      id = R.id.clPdpVendorInfo;
      ConstraintLayout clPdpVendorInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPdpVendorInfo == null) {
        break missingId;
      }

      id = R.id.descriptionContainer;
      ConstraintLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.geniusProductBenefits;
      ProductBenefitsLayout geniusProductBenefits = ViewBindings.findChildViewById(rootView, id);
      if (geniusProductBenefits == null) {
        break missingId;
      }

      id = R.id.geniusProductBenefitsContainer;
      FrameLayout geniusProductBenefitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (geniusProductBenefitsContainer == null) {
        break missingId;
      }

      id = R.id.gpsrContainer;
      FrameLayout gpsrContainer = ViewBindings.findChildViewById(rootView, id);
      if (gpsrContainer == null) {
        break missingId;
      }

      id = R.id.gpsrTv;
      FdTextView gpsrTv = ViewBindings.findChildViewById(rootView, id);
      if (gpsrTv == null) {
        break missingId;
      }

      id = R.id.pagesContainer;
      LinearLayout pagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagesContainer == null) {
        break missingId;
      }

      id = R.id.pdpDressingRoomToggle;
      DressingRoomToggleLayout pdpDressingRoomToggle = ViewBindings.findChildViewById(rootView, id);
      if (pdpDressingRoomToggle == null) {
        break missingId;
      }

      id = R.id.pdpEddArrivesInLabelTv;
      FdTextView pdpEddArrivesInLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (pdpEddArrivesInLabelTv == null) {
        break missingId;
      }

      id = R.id.pdpEddArrivesInTv;
      FdTextView pdpEddArrivesInTv = ViewBindings.findChildViewById(rootView, id);
      if (pdpEddArrivesInTv == null) {
        break missingId;
      }

      id = R.id.pdpEddArrowBtn;
      FdImageView pdpEddArrowBtn = ViewBindings.findChildViewById(rootView, id);
      if (pdpEddArrowBtn == null) {
        break missingId;
      }

      id = R.id.pdpEddContainer;
      AccordionLayout pdpEddContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdpEddContainer == null) {
        break missingId;
      }

      id = R.id.pdpEddHeaderContainer;
      LinearLayout pdpEddHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdpEddHeaderContainer == null) {
        break missingId;
      }

      id = R.id.pdpEddLl;
      LoadingLayout pdpEddLl = ViewBindings.findChildViewById(rootView, id);
      if (pdpEddLl == null) {
        break missingId;
      }

      id = R.id.pdpEddMessageTv;
      FdTextView pdpEddMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (pdpEddMessageTv == null) {
        break missingId;
      }

      id = R.id.pdpEddStartGeolocationBtn;
      FdImageView pdpEddStartGeolocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (pdpEddStartGeolocationBtn == null) {
        break missingId;
      }

      id = R.id.pdpInsertsLayout;
      PdpInsertsLayout pdpInsertsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pdpInsertsLayout == null) {
        break missingId;
      }

      id = R.id.pdpShopInfoContainer;
      ConstraintLayout pdpShopInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdpShopInfoContainer == null) {
        break missingId;
      }

      id = R.id.pdpWidgetsRecyclerView;
      RecyclerView pdpWidgetsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pdpWidgetsRecyclerView == null) {
        break missingId;
      }

      id = R.id.productAddToCartBtn;
      FdButton productAddToCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (productAddToCartBtn == null) {
        break missingId;
      }

      id = R.id.productAddToFavBtn;
      FdImageView productAddToFavBtn = ViewBindings.findChildViewById(rootView, id);
      if (productAddToFavBtn == null) {
        break missingId;
      }

      id = R.id.productAddToFavBtn2;
      FdImageView productAddToFavBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (productAddToFavBtn2 == null) {
        break missingId;
      }

      id = R.id.productBrandTv;
      FdTextView productBrandTv = ViewBindings.findChildViewById(rootView, id);
      if (productBrandTv == null) {
        break missingId;
      }

      id = R.id.productDeliveryInformationEtv;
      FdExpandableTextView productDeliveryInformationEtv = ViewBindings.findChildViewById(rootView, id);
      if (productDeliveryInformationEtv == null) {
        break missingId;
      }

      id = R.id.productDetailsEtv;
      FdExpandableTextView productDetailsEtv = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsEtv == null) {
        break missingId;
      }

      id = R.id.productDetailsShareButton;
      FdProgressImageButton productDetailsShareButton = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsShareButton == null) {
        break missingId;
      }

      id = R.id.productDetailsVariantsSeparator;
      View productDetailsVariantsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsVariantsSeparator == null) {
        break missingId;
      }

      id = R.id.productDetailsVideoBtn;
      FrameLayout productDetailsVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsVideoBtn == null) {
        break missingId;
      }

      id = R.id.productDetailsVrsBtn;
      ImageButton productDetailsVrsBtn = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsVrsBtn == null) {
        break missingId;
      }

      // The root is used directly because the child lookup skips rootView itself; if every earlier
      // lookup succeeded, a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout productInfoContainer = (LinearLayout) rootView;

      id = R.id.productLowStockTv;
      FdTextView productLowStockTv = ViewBindings.findChildViewById(rootView, id);
      if (productLowStockTv == null) {
        break missingId;
      }

      id = R.id.productNameTv;
      FdTextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.productSelectSizeBtn;
      FdTextViewCheckable productSelectSizeBtn = ViewBindings.findChildViewById(rootView, id);
      if (productSelectSizeBtn == null) {
        break missingId;
      }

      id = R.id.productTaxesTv;
      FdTextView productTaxesTv = ViewBindings.findChildViewById(rootView, id);
      if (productTaxesTv == null) {
        break missingId;
      }

      id = R.id.productVariantsWidget;
      CarouselWidget productVariantsWidget = ViewBindings.findChildViewById(rootView, id);
      if (productVariantsWidget == null) {
        break missingId;
      }

      id = R.id.productWarrantyEtv;
      FdExpandableTextView productWarrantyEtv = ViewBindings.findChildViewById(rootView, id);
      if (productWarrantyEtv == null) {
        break missingId;
      }

      // Only presence is checked here; the view's own type is left to the nested binding's bind
      // method.
      id = R.id.sellingPriceContainer;
      View sellingPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (sellingPriceContainer == null) {
        break missingId;
      }
      // The nested section is bound before the remaining lookups run, so any exception thrown by
      // that bind propagates straight out of this method, bypassing the missing-ID message below.
      ShopFragmentProductDetailsSectionPriceContentBinding binding_sellingPriceContainer = ShopFragmentProductDetailsSectionPriceContentBinding.bind(sellingPriceContainer);

      id = R.id.shopAndDressingSeparator;
      View shopAndDressingSeparator = ViewBindings.findChildViewById(rootView, id);
      if (shopAndDressingSeparator == null) {
        break missingId;
      }

      id = R.id.tvOtherProductsSoldByVendor;
      FdTextView tvOtherProductsSoldByVendor = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherProductsSoldByVendor == null) {
        break missingId;
      }

      id = R.id.tvProductDescriptionViewAll;
      FdTextView tvProductDescriptionViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDescriptionViewAll == null) {
        break missingId;
      }

      id = R.id.tvProductPreviewDescription;
      FdTextView tvProductPreviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPreviewDescription == null) {
        break missingId;
      }

      id = R.id.tvSeeShopInfo;
      FdTextView tvSeeShopInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeShopInfo == null) {
        break missingId;
      }

      id = R.id.tvSoldByVendor;
      FdTextView tvSoldByVendor = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldByVendor == null) {
        break missingId;
      }

      id = R.id.vendorAndProductSeparator;
      View vendorAndProductSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vendorAndProductSeparator == null) {
        break missingId;
      }

      // Last lookup in the sequence; reaching the return below means each lookup produced a
      // non-null view, which the @NonNull fields rely on.
      id = R.id.vendorSeparator;
      View vendorSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vendorSeparator == null) {
        break missingId;
      }

      // The cast repeats the one already done for productInfoContainer, so it cannot fail at this
      // point; arguments follow the constructor's parameter order.
      return new ShopFragmentProductDetailsSectionInfoBinding((LinearLayout) rootView,
          addToInlineContainer, availabilityFl, availabilitySubtitleLabelTv,
          availabilityTitleLabelTv, buttonsGuidelineLeft, buttonsGuidelineRight, clPdpVendorInfo,
          descriptionContainer, geniusProductBenefits, geniusProductBenefitsContainer,
          gpsrContainer, gpsrTv, pagesContainer, pdpDressingRoomToggle, pdpEddArrivesInLabelTv,
          pdpEddArrivesInTv, pdpEddArrowBtn, pdpEddContainer, pdpEddHeaderContainer, pdpEddLl,
          pdpEddMessageTv, pdpEddStartGeolocationBtn, pdpInsertsLayout, pdpShopInfoContainer,
          pdpWidgetsRecyclerView, productAddToCartBtn, productAddToFavBtn, productAddToFavBtn2,
          productBrandTv, productDeliveryInformationEtv, productDetailsEtv,
          productDetailsShareButton, productDetailsVariantsSeparator, productDetailsVideoBtn,
          productDetailsVrsBtn, productInfoContainer, productLowStockTv, productNameTv,
          productSelectSizeBtn, productTaxesTv, productVariantsWidget, productWarrantyEtv,
          binding_sellingPriceContainer, shopAndDressingSeparator, tvOtherProductsSoldByVendor,
          tvProductDescriptionViewAll, tvProductPreviewDescription, tvSeeShopInfo, tvSoldByVendor,
          vendorAndProductSeparator, vendorSeparator);
    }
    // The ID is turned into its full resource name for the message, for example
    // "com.cymerio.android:id/vendorSeparator" when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view raises the same exception type, so callers can tell which view was absent
    // only from the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
