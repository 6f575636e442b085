/*
 * Shows a horizontal product carousel with an optional banner, title, subtitle, info icon and a
 * "see all" action, or a running shimmer placeholder while the widget data is null. The public
 * setupData stores the promotion location and then calls bindBanner and bindWidget with non-null
 * data. bindWidget saves the list type, list detail and source screen name into fields. The
 * delegating listener and the tracking helpers later read those fields through requireNotNull, so
 * item callbacks must come after a bind with non-null data. Each bind also registers product and
 * promotion impression trackers for the current content.
 */
package com.cymerio.android.ui.home.section.widgets.products

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.controls.CustomSnapHelper
import com.cymerio.android.controls.DynamicHeightLinearLayoutManager
import com.cymerio.android.controls.FdTypeFaceSpan
import com.cymerio.android.controls.Truss
import com.cymerio.android.databinding.ViewWidgetProductsBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.WidgetItemCornersData
import com.cymerio.android.repositories.home.data.WidgetLabelData
import com.cymerio.android.repositories.home.data.products.ProductsWidgetData
import com.cymerio.android.repositories.home.data.products.ProductsWidgetItem
import com.cymerio.android.section.shop.PricingData
import com.cymerio.android.ui.home.section.widgets.setupItemCorners
import com.cymerio.android.ui.home.section.widgets.setupLabel
import com.cymerio.android.utils.ScreenUtils
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.apicalls.models.Product

/**
 * Built in code or from XML; the adapter, layout manager and snap helper are created once and
 * reused across binds, so every bind replaces their data and listeners.
 */
class ProductsWidgetLayout : FrameLayout {
   /**
    * The layout implements this interface itself in bindWidget to add analytics before it forwards
    * each callback to the caller's listener.
    */
   interface OnProductsWidgetLayoutListener : ProductItemViewHolder.OnProductItemListener {
      fun onProductsSeeMoreClicked(ctaItem: WidgetCtaItemData)
      fun onProductInfoClicked(info: DsaInfoData, source: String)
   }

   private lateinit var binding: ViewWidgetProductsBinding
   private lateinit var adapter: ProductsWidgetAdapter
   private lateinit var layoutManager: DynamicHeightLinearLayoutManager
   /**
    * Pixel size of screen_margin_horizontal, read once in the constructor and applied to both
    * sides of the title when the widget has info.
    */
   private var horizontalMargin = 0
   private lateinit var snapHelper: SnapHelper
   /**
    * Replaced on every setupData call, even when the data is null, and read when promotion clicks
    * are sent and the promotion tracker is registered.
    */
   private var promotionLocation: String? = null
   /**
    * Null until the first non-null bind; every requireNotNull on it throws if a wishlist or click
    * callback arrives before then.
    */
   private var listType: String? = null
   private var listDetail: String? = null
   private var sourceScreenName: String? = null

   @JvmOverloads
   constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
      binding = ViewWidgetProductsBinding.inflate(LayoutInflater.from(context), this, true)

      // Starts with no items, null CTA, promotion and listener, and all flags off; real values
      // arrive through updateData in bindWidget.
      adapter = ProductsWidgetAdapter(arrayListOf(), null, null, null, false, false, false)
      layoutManager = DynamicHeightLinearLayoutManager(context)
      horizontalMargin = context.resources.getDimensionPixelSize(R.dimen.screen_margin_horizontal)

      binding.rvWidgetItems.layoutManager = layoutManager
      binding.rvWidgetItems.addItemDecoration(ProductItemDecoration(resources.getDimensionPixelSize(R.dimen.margin_default)))
      val itemAnimator = DefaultItemAnimator()
      // With change animations off, item changes on rebind don't cross-fade.
      itemAnimator.supportsChangeAnimations = false
      binding.rvWidgetItems.itemAnimator = itemAnimator
      binding.rvWidgetItems.adapter = adapter
      // Tablets use CustomSnapHelper and other devices LinearSnapHelper; it is attached after the
      // layout manager and adapter are set.
      snapHelper = if (ScreenUtils.isTablet(context)) CustomSnapHelper() else LinearSnapHelper()
      snapHelper.attachToRecyclerView(binding.rvWidgetItems)
   }

   /**
    * Builds the analytics item from the product, the selected child's availability and consignment
    * values (null for plain clicks), and the slot index.
    */
   private fun createItemIndexed(item: Product, productChildAvailabilityId: String?, productChildIsConsignment: Boolean?, index: Int): FdAppAnalytics.ItemIndexed {
      return FdFirebaseAnalyticsConverter.getItem(
         item,
         productChildAvailabilityId,
         productChildIsConsignment,
         index,
      )
   }

   /**
    * The getters read widgetData on each access. For example, title "Deals" with no CTA gives id
    * "Deals | N/A", creative "seeAll" when there is no banner URL, and isClickable false.
    */
   private fun createSeeAllPromotion(widgetData: ProductsWidgetData) = object : FdAppAnalytics.PromoIndexed {
      override val promoTrackingIndex: Int = 0
      override val promoCreative: String
         get() = widgetData.bannerImageUrl ?: "seeAll"
      override val promoId: String
         get() = "${widgetData.title?.text ?: "N/A"} | ${widgetData.ctaItemData?.url ?: "N/A"}"
      override val promoName: String
         get() = widgetData.widgetName
      override val isClickable: Boolean
         get() = widgetData.ctaItemData?.url != null
   }

   /**
    * True only when info exists and has a non-empty link or non-empty text.
    */
   private fun hasInfo(widgetData: ProductsWidgetData) =
      widgetData.info != null && (!widgetData.info.link.isNullOrEmpty() || !widgetData.info.text.isNullOrEmpty())

   /**
    * Fills the title, subtitle, info icon and carousel, wraps the listener with tracking, and
    * registers impression trackers, in that order.
    */
   private fun bindWidget(
      widgetData: ProductsWidgetData,
      listener: OnProductsWidgetLayoutListener,
      gtmListingType: String?,
      listType: String,
      listDetail: String,
      sourceScreenName: String,
      title: String?,
      subtitle: String?,
      isProductsWidgetItemFavIconInCornerEnabled: Boolean,
      isProductsWidgetItemVendorNameEnabled: Boolean,
      isProductsWidgetItemProductNameEnabled: Boolean,
   ) {
      // An explicit listing type passed by the caller takes precedence over the one in the widget
      // data.
      val finalProductListingType = gtmListingType ?: widgetData.gtmProductsListingType

      this.listType = listType
      this.listDetail = listDetail
      this.sourceScreenName = sourceScreenName

      // This overwrites the listing type on each item, so later click and wishlist tracking, which
      // reads item.gtmProductsListingType, uses the caller's value.
      if (gtmListingType != null) {
         widgetData.items?.forEach { it.gtmProductsListingType = gtmListingType }
      }

      // The title's side margins are widened only when info exists; otherwise they stay as they
      // are.
      if (hasInfo(widgetData)) {
         val params = binding.tvWidgetTitle.layoutParams
         if (params is ConstraintLayout.LayoutParams) {
            params.setMargins(horizontalMargin, params.topMargin, horizontalMargin, params.bottomMargin)
            binding.tvWidgetTitle.layoutParams = params
         }
      }

      // An explicit title is shown in bold Poppins; otherwise the widget's own label data is used.
      if (title != null) {
         binding.tvWidgetTitle.setupLabel(WidgetLabelData(
            Truss().pushSpan(FdTypeFaceSpan(FdApplication.getAppInstance().applicationContext, R.font.poppins_bold))
               .append(title)
               .build()
         ))
      } else {
         binding.tvWidgetTitle.setupLabel(widgetData.title)
      }
      // Setup info image view
      val infoImageView = binding.infoImageView
      // When info is null, the icon is hidden and its click listener is cleared.
      infoImageView.setVisible(false)
      infoImageView.setOnClickListener(null)
      // Visibility repeats the hasInfo test, and a tap reports the widget name as the source.
      widgetData.info?.let { infoData ->
         // Setup visibility
         infoImageView.setVisible(!infoData.text.isNullOrEmpty() || !infoData.link.isNullOrEmpty())
         // Setup click event
         infoImageView.setOnClickListener {
            listener.onProductInfoClicked(infoData, widgetData.widgetName)
         }
      }

      // An explicit subtitle uses medium Poppins in dark grey; otherwise the widget's label is
      // shown.
      if (subtitle != null) {
         binding.tvWidgetSubtitle.setupLabel(WidgetLabelData(
            Truss().pushSpan(FdTypeFaceSpan(FdApplication.getAppInstance().applicationContext, R.font.poppins_medium))
               .pushSpan(ForegroundColorSpan(context.getColor(R.color.colorDarkGrey)))
               .append(subtitle)
               .build()
         ))
      } else {
         binding.tvWidgetSubtitle.setupLabel(widgetData.subtitle)
      }

      // Passed to the adapter and the content click handler, so analytics are sent before the
      // caller's listener runs.
      val delegatingListener = object : OnProductsWidgetLayoutListener {
         override fun onProductsSeeMoreClicked(ctaItem: WidgetCtaItemData) {
            // The promotion is rebuilt from the current widgetData with index 0 before the caller
            // is notified.
            FdAppAnalytics.sendPromoClick(createSeeAllPromotion(widgetData), 0, promotionLocation)
            listener.onProductsSeeMoreClicked(ctaItem)
         }

         override fun onOpenProductChildrenForWishlistClick(
            item: ProductsWidgetItem,
            currentListType: String,
            currentListDetail: String,
            currentSourceScreenName: String
         ) {
            // The values passed in are ignored and the layout's stored list type, detail and
            // source name are used instead.
            listener.onOpenProductChildrenForWishlistClick(
               item,
               requireNotNull(this@ProductsWidgetLayout.listType),
               requireNotNull(this@ProductsWidgetLayout.listDetail),
               requireNotNull(this@ProductsWidgetLayout.sourceScreenName)
            )
         }

         override fun onPriceDetailsClicked(pricingData: PricingData) {
            listener.onPriceDetailsClicked(pricingData)
         }

         override fun onProductInfoClicked(info: DsaInfoData, source: String) {
            listener.onProductInfoClicked(info, source)
         }

         override fun onProductsItemAddToWishlistClick(
            productsWidgetItem: ProductsWidgetItem,
            selectedProductChildAvailabilityId: String?,
            selectedProductChildIsConsignment: Boolean?,
            selectedProductChildId: Long
         ) {
            // The wishlist event uses the item's own listing type, which may have been overridden
            // above.
            trackWishlistAdd(
               productsWidgetItem.gtmProductsListingType,
               selectedProductChildAvailabilityId,
               selectedProductChildIsConsignment,
               productsWidgetItem
            )
            listener.onProductsItemAddToWishlistClick(
               productsWidgetItem,
               selectedProductChildAvailabilityId,
               selectedProductChildIsConsignment,
               selectedProductChildId
            )
         }

         override fun onProductsItemClicked(item: ProductsWidgetItem) {
            // The item's slot position is used both as its analytics index and as its click
            // position.
            trackProductClick(item.gtmProductsListingType, item, item.trackingSlotPosition)
            listener.onProductsItemClicked(item)
         }

         override fun onProductsItemRecommendationClick(item: ProductsWidgetItem) {
            listener.onProductsItemRecommendationClick(item)
         }
      }

      // The layout manager's height state is reset before the adapter receives new items.
      layoutManager.resetMaxHeight()
      // Null items become an empty list, so the carousel is cleared instead of keeping old items.
      adapter.updateData(
         widgetData.items ?: arrayListOf(),
         widgetData.ctaItemData,
         createSeeAllPromotion(widgetData),
         delegatingListener,
         isProductsWidgetItemFavIconInCornerEnabled,
         isProductsWidgetItemVendorNameEnabled,
         isProductsWidgetItemProductNameEnabled
      )
      // Holds only the see-all promotion, and only when a CTA exists; otherwise an empty list is
      // registered.
      val promotionList = arrayListOf<FdAppAnalytics.PromoIndexed>()
      val ctaItem = widgetData.ctaItemData
      if (ctaItem != null) {
         promotionList.add(createSeeAllPromotion(widgetData))
         // A tap on the whole content area goes through the delegating listener, so the promotion
         // click is tracked.
         binding.clWidgetProductsContent.setOnClickListener { delegatingListener.onProductsSeeMoreClicked(ctaItem) }
      } else {
         // The handler is cleared so a reused view without a CTA doesn't keep a handler from an
         // earlier bind.
         binding.clWidgetProductsContent.setOnClickListener(null)
      }
      // Product impressions use the resolved listing type, so the caller's override wins here too.
      FdAppAnalytics.registerProductImpressionTracker(
         binding.rvWidgetItems,
         finalProductListingType,
         requireNotNull(listType),
         requireNotNull(listDetail),
         true
      )
      FdAppAnalytics.registerPromotionImpressionTracker(promotionList, widgetData.widgetName, promotionLocation)
   }

   /**
    * The banner image and the top color strip are shown or hidden together: both need a non-empty
    * URL and a non-null color.
    */
   private fun bindBanner(widgetData: ProductsWidgetData, listener: OnProductsWidgetLayoutListener) {
      val bannerImageUrl = widgetData.bannerImageUrl
      if (bannerImageUrl.isNullOrEmpty() || widgetData.topSectionColor == null) {
         binding.rdvWidgetBannerContent.visibility = GONE
         binding.rdvWidgetTopColorContent.visibility = GONE
      } else {
         binding.rdvWidgetBannerContent.visibility = VISIBLE
         binding.rdvWidgetTopColorContent.visibility = VISIBLE

         FdImageLoader.with(context).load(widgetData.bannerImageUrl).into(binding.ivBannerImage)
         val gradientDrawable = GradientDrawable()
         gradientDrawable.shape = GradientDrawable.RECTANGLE
         // The non-null check above guarantees the color here.
         gradientDrawable.setColor(widgetData.topSectionColor!!)
         binding.ivTopColor.setImageDrawable(gradientDrawable)

         // Both views use the same radius values, with top corners on the banner and bottom
         // corners on the color strip.
         widgetData.cornersData?.let { cornersData ->
            binding.rdvWidgetBannerContent.setupItemCorners(
               WidgetItemCornersData(
                  cornerRadius = cornersData.cornerRadius,
                  cornerRadiusPercentage = cornersData.cornerRadiusPercentage,
                  isTopLeftCornerRounded = cornersData.isTopLeftCornerRounded,
                  isTopRightCornerRounded = cornersData.isTopRightCornerRounded
               ))
            binding.rdvWidgetTopColorContent.setupItemCorners(
               WidgetItemCornersData(cornerRadius = cornersData.cornerRadius,
                  cornerRadiusPercentage = cornersData.cornerRadiusPercentage,
                  isBottomLeftCornerRounded = cornersData.isBottomLeftCornerRounded,
                  isBottomRightCornerRounded = cornersData.isBottomRightCornerRounded
               )
            )
         }
         // The handler is cleared first so a banner without a CTA doesn't keep an earlier one.
         binding.rdvWidgetBannerContent.setOnClickListener(null)
         widgetData.ctaItemData?.let { ctaData ->
            binding.rdvWidgetBannerContent.setOnClickListener {
               // The promotion click is sent here before calling the caller's listener directly,
               // not through the delegating listener.
               FdAppAnalytics.sendPromoClick(createSeeAllPromotion(widgetData), 0, promotionLocation)
               listener.onProductsSeeMoreClicked(ctaData)
            }
         }
      }
   }

   /**
    * Gives callers the carousel RecyclerView that the impression tracker is registered on.
    */
   fun getRecyclerView(): RecyclerView {
      return binding.rvWidgetItems
   }

   /**
    * Passes null for listing type, title and subtitle, so the widget data's own values are used.
    */
   fun setupData(
      widgetData: ProductsWidgetData?,
      listener: OnProductsWidgetLayoutListener,
      listType: String,
      listDetail: String,
      sourceScreenName: String,
      isProductsWidgetItemFavIconInCornerEnabled: Boolean,
      isProductsWidgetItemVendorNameEnabled: Boolean,
      isProductsWidgetItemProductNameEnabled: Boolean,
      promotionLocation: String?,
   ) {
      setupData(
         widgetData,
         listener,
         null,
         listType,
         listDetail,
         sourceScreenName,
         null,
         null,
         isProductsWidgetItemFavIconInCornerEnabled,
         isProductsWidgetItemVendorNameEnabled,
         isProductsWidgetItemProductNameEnabled,
         promotionLocation
      )
   }

   /**
    * The main entry point. Null data shows the shimmer, and non-null data binds the banner and
    * then the widget.
    */
   fun setupData(
      widgetData: ProductsWidgetData?,
      listener: OnProductsWidgetLayoutListener,
      gtmProductsListingType: String?,
      listType: String,
      listDetail: String,
      sourceScreenName: String,
      title: String?,
      subtitle: String?,
      isProductsWidgetItemFavIconInCornerEnabled: Boolean,
      isProductsWidgetItemVendorNameEnabled: Boolean,
      isProductsWidgetItemProductNameEnabled: Boolean,
      promotionLocation: String?,
   ) {
      this.promotionLocation = promotionLocation
      // Null data means loading: the content is hidden and the shimmer runs until a later call
      // brings data.
      if (widgetData == null) {
         binding.clWidgetContent.visibility = GONE
         binding.shimmerLayout.visibility = VISIBLE
         binding.shimmerLayout.startShimmer()
      } else {
         binding.clWidgetContent.visibility = VISIBLE
         binding.shimmerLayout.visibility = GONE
         binding.shimmerLayout.stopShimmer()

         bindBanner(widgetData, listener)
         bindWidget(
            widgetData,
            listener,
            gtmProductsListingType,
            listType,
            listDetail,
            sourceScreenName,
            title,
            subtitle,
            isProductsWidgetItemFavIconInCornerEnabled,
            isProductsWidgetItemVendorNameEnabled,
            isProductsWidgetItemProductNameEnabled
         )
      }
   }

   /**
    * Does nothing when the item has no product; throws if the list fields were never set by a
    * bind.
    */
   private fun trackWishlistAdd(
      productListingType: String,
      selectedProductChildAvailabilityId: String?,
      selectedProductChildIsConsignment: Boolean?,
      item: ProductsWidgetItem
   ) {
      item.product?.let { product ->
         val itemIndexed = createItemIndexed(product, selectedProductChildAvailabilityId, selectedProductChildIsConsignment, item.trackingSlotPosition)
         FdAppAnalytics.sendWishlistAdd(itemIndexed, productListingType, requireNotNull(listType), requireNotNull(listDetail), requireNotNull(sourceScreenName))
      }
   }

   /**
    * Does nothing when the item has no product. No child availability or consignment is passed,
    * and scenarioName is sent as the listing type.
    */
   private fun trackProductClick(scenarioName: String, item: ProductsWidgetItem, itemPosition: Int) {
      item.product?.let { product ->
         val itemIndexed = createItemIndexed(product, null, null, itemPosition)
         FdAppAnalytics.sendProductClick(itemIndexed, itemPosition, scenarioName, requireNotNull(listType), requireNotNull(listDetail))
      }
   }
}
