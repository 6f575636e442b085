/*
 * A FrameLayout that shows a product widget either as a shimmer placeholder or as a snapping
 * RecyclerView of compact product cards with title, subtitle and info icon. setupData picks the
 * mode. With data, setupWidgetContent stores the list type, list detail and source screen, fills
 * the labels, and hands the items to the adapter with an inner listener that sends analytics
 * before forwarding each event to the caller. startTracking registers impression trackers from the
 * saved widgetData and those stored list fields, so it only registers anything after setupData has
 * received non-null data.
 */
package com.cymerio.android.ui.home.section.widgets.products.compact

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.controls.CustomSnapHelper
import com.cymerio.android.controls.DynamicHeightLinearLayoutManager
import com.cymerio.android.controls.FdTypeFaceSpan
import com.cymerio.android.controls.Truss
import com.cymerio.android.databinding.ViewWidgetProductsCompactBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter
import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.WidgetLabelData
import com.cymerio.android.repositories.home.data.products.ProductsWidgetData
import com.cymerio.android.repositories.home.data.products.ProductsWidgetItem
import com.cymerio.android.section.shop.PricingData
import com.cymerio.android.ui.home.section.widgets.products.ProductsWidgetLayout
import com.cymerio.android.ui.home.section.widgets.setupLabelWithColor
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.apicalls.models.Product
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class ProductsCompactWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewWidgetProductsCompactBinding
    /**
     * Last non-null data passed to setupWidgetContent; startTracking reads it, and it stays null
     * while only the shimmer has been shown.
     */
    private var widgetData: ProductsWidgetData? = null

    private lateinit var adapter: ProductsCompactWidgetAdapter
    private lateinit var layoutManager: DynamicHeightLinearLayoutManager
    private lateinit var snapHelper: SnapHelper

    /**
     * Comes from the trackingEnabled XML attribute, default true; when true every content setup
     * starts impression tracking itself, otherwise the owner must call startTracking.
     */
    private var trackingEnabled = false
    /**
     * Set to true by every startTracking call, even when widgetData was still null and no tracker
     * was registered.
     */
    var isTrackingStarted = false
        private set
    /**
     * listType, listDetail and sourceScreenName are filled by setupWidgetContent; the tracking
     * code reads them through requireNotNull, so tracking before content setup throws
     * IllegalStateException.
     */
    private var listType: String? = null
    private var listDetail: String? = null
    private var promotionLocation: String? = null
    private var sourceScreenName: String? = null
    /**
     * Read once from remote config at construction and passed to the adapter; later config changes
     * do not reach an existing view.
     */
    private val showDiscountEnabled: Boolean

    init {
        binding = ViewWidgetProductsCompactBinding.inflate(LayoutInflater.from(context), this, true)

        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        showDiscountEnabled = firebaseRemoteConfig.getBoolean("show_discount_enabled")
        val productItems =
            ArrayList<ProductsWidgetItem>()
        // The adapter starts empty with no CTA, promotion or listener; setupWidgetContent supplies
        // all of them through updateData.
        adapter = ProductsCompactWidgetAdapter(productItems, null, null, null, showDiscountEnabled)
        layoutManager = DynamicHeightLinearLayoutManager(context)
        binding.rvWidgetItems.layoutManager = layoutManager
        val divider = resources.getDimensionPixelSize(R.dimen.products_compact_divider)
        binding.rvWidgetItems.addItemDecoration(ProductItemCompactDecoration(divider))
        val itemAnimator =
            DefaultItemAnimator()
        // Disabling change animations makes item changes rebind in place instead of cross-fading
        // old and new holders.
        itemAnimator.supportsChangeAnimations = false
        binding.rvWidgetItems.itemAnimator = itemAnimator
        binding.rvWidgetItems.adapter = adapter
        snapHelper = CustomSnapHelper()
        snapHelper.attachToRecyclerView(binding.rvWidgetItems)

        // The TypedArray is recycled in finally so it is released even if reading the attribute
        // throws.
        val styledAttrs = context.theme.obtainStyledAttributes(attrs, R.styleable.FdProductWidget, defStyleAttr, 0)
        try {
            trackingEnabled = styledAttrs.getBoolean(R.styleable.FdProductWidget_trackingEnabled, true)
        } finally {
            styledAttrs.recycle()
        }
    }

    private fun createItemIndexed(
        item: Product,
        selectedProductChildAvailabilityId: String?,
        selectedProductChildIsConsignment: Boolean?,
        eventParamIndex: Int
    ): FdAppAnalytics.ItemIndexed = FdFirebaseAnalyticsConverter.getItem(
        item, selectedProductChildAvailabilityId, selectedProductChildIsConsignment, eventParamIndex
    )

    /**
     * Getters read widgetData on each access. Example: widget "Deals" with CTA url "/d" gives
     * promoId "Deals | /d"; with no CTA it gives "Deals | " and isClickable false; a null banner
     * url gives creative "seeAll".
     */
    private fun createSeeAllPromotion(widgetData: ProductsWidgetData) =
        object : FdAppAnalytics.PromoIndexed {
            override val promoCreative: String get() = widgetData.bannerImageUrl?:"seeAll"
            override val promoId: String get() = "${widgetData.widgetName} | ${widgetData.ctaItemData?.url ?: ""}"
            override val promoName: String get() = widgetData.widgetName
            override val promoTrackingIndex = 0
            override val isClickable: Boolean get() = widgetData.ctaItemData?.url != null
        }

    private fun setupWidgetContent(
        widgetData: ProductsWidgetData,
        listener: ProductsWidgetLayout.OnProductsWidgetLayoutListener,
        gtmProductsListingType: String?,
        listType: String,
        listDetail: String,
        sourceScreenName: String,
        customTitle: String?,
        customSubtitle: String?
    ) {
        // Copying the override onto the widget and each item keeps impression, wishlist and click
        // events on the same listing type; when it is null, the values already in the data are
        // kept.
        gtmProductsListingType?.let {
            widgetData.gtmProductsListingType = it
            widgetData.items?.forEach { item ->
                item.gtmProductsListingType = it
            }
        }
        // Stored before the inner listener or tracking can run, since both read these fields
        // instead of their own arguments.
        this.listType = listType
        this.listDetail = listDetail
        this.sourceScreenName = sourceScreenName

        // A custom title replaces the data title and is drawn in the widget title font through a
        // span.
        if (customTitle!=null) {
            binding.tvWidgetTitle.setupLabelWithColor(
                WidgetLabelData(
                    Truss()
                        .pushSpan(
                            FdTypeFaceSpan(
                                FdApplication.getAppInstance().applicationContext, R.font.widget_title_font
                            )
                        )
                        .append(customTitle)
                        .build()
                )
            )
        } else {
            binding.tvWidgetTitle.setupLabelWithColor(widgetData.title)
        }


        binding.infoImageView.apply {
            // When info is null, the icon is hidden.
            // Otherwise it is shown only if the text or the link is non-empty.
            widgetData.info?.let { info ->
                setVisible(!TextUtils.isEmpty(info.text) || !TextUtils.isEmpty(info.link))
                setOnClickListener {
                    listener.onProductInfoClicked(info, widgetData.widgetName)
                }
            } ?: setVisible(false)
        }

        // Same rule as the title: a non-null custom subtitle overrides the data subtitle.
        if (customSubtitle!=null) {
            binding.tvWidgetSubtitle.setupLabelWithColor(
                WidgetLabelData(
                    Truss()
                        .pushSpan(
                            FdTypeFaceSpan(
                                FdApplication.getAppInstance().applicationContext, R.font.widget_title_font
                            )
                        )
                        .append(customSubtitle)
                        .build()
                )
            )
        } else {
            binding.tvWidgetSubtitle.setupLabelWithColor(widgetData.subtitle)
        }

        // Wraps the caller's listener so analytics are sent from this view before each event is
        // forwarded.
        val innerListener = object : ProductsWidgetLayout.OnProductsWidgetLayoutListener {
            override fun onOpenProductChildrenForWishlistClick(
                item: ProductsWidgetItem,
                currentListType: String,
                currentListDetail: String,
                currentSourceScreenName: String
            ) {
                // The list values passed in by the adapter are ignored; the ones stored on this
                // view are forwarded instead.
                listener.onOpenProductChildrenForWishlistClick(
                    item, requireNotNull(this@ProductsCompactWidgetLayout.listType),
                    requireNotNull(this@ProductsCompactWidgetLayout.listDetail),
                    requireNotNull(this@ProductsCompactWidgetLayout.sourceScreenName)
                )
            }

            override fun onProductInfoClicked(info: DsaInfoData, source: String) {
                listener.onProductInfoClicked(info, source)
            }

            override fun onProductsItemAddToWishlistClick(
                item: ProductsWidgetItem,
                selectedProductChildAvailabilityId: String?,
                selectedProductChildIsConsignment: Boolean?,
                selectedProductChildId: Long
            ) {
                // The wishlist event is tracked before the caller handles the add.
                trackWishlistAdd(
                    item.gtmProductsListingType,
                    selectedProductChildAvailabilityId,
                    selectedProductChildIsConsignment,
                    item
                )
                listener.onProductsItemAddToWishlistClick(
                    item, selectedProductChildAvailabilityId, selectedProductChildIsConsignment, selectedProductChildId
                )
            }

            override fun onProductsItemClicked(item: ProductsWidgetItem) {
                // trackingSlotPosition serves both as the item index and as the click position.
                trackProductClick(item.gtmProductsListingType, item, item.trackingSlotPosition)
                listener.onProductsItemClicked(item)
            }

            override fun onProductsItemRecommendationClick(item: ProductsWidgetItem) {
                listener.onProductsItemRecommendationClick(item)
            }

            override fun onProductsSeeMoreClicked(ctaItem: WidgetCtaItemData) {
                // The see-all click is sent with index 0 and the promotionLocation from the latest
                // setupData call.
                FdAppAnalytics.sendPromoClick(
                    createSeeAllPromotion(widgetData),
                    0,
                    promotionLocation
                )
                listener.onProductsSeeMoreClicked(ctaItem)
            }

            override fun onPriceDetailsClicked(pricingData: PricingData) {
                listener.onPriceDetailsClicked(pricingData)
            }
        }
        // Resets the layout manager's height state before the adapter receives the new items.
        layoutManager.resetMaxHeight()
        // A null item list is shown as an empty list.
        adapter.updateData(
            widgetData.items ?: ArrayList<ProductsWidgetItem>(),
            widgetData.ctaItemData,
            createSeeAllPromotion(widgetData),
            innerListener
        )
        // save as current WidgetData for tracking
        this.widgetData = widgetData
        // Runs after widgetData is saved because startTracking reads that field; each setup with
        // data registers the trackers again.
        if (trackingEnabled) {
            startTracking()
        }
    }

    /**
     * Sends nothing when the item has no product; the listing type comes from the item.
     */
    private fun trackWishlistAdd(
        gtmProductsListingType: String,
        selectedProductChildAvailabilityId: String?,
        selectedProductChildIsConsignment: Boolean?,
        item: ProductsWidgetItem
    ) {
        item.product?.let {
            val itemIndexed = createItemIndexed(
                it,
                selectedProductChildAvailabilityId,
                selectedProductChildIsConsignment,
                item.trackingSlotPosition
            )
            FdAppAnalytics.sendWishlistAdd(itemIndexed, gtmProductsListingType,
                requireNotNull(listType), requireNotNull(listDetail), requireNotNull(sourceScreenName)
            )
        }
    }

    /**
     * scenarioName is the item's listing type; the child availability and consignment values are
     * always null for clicks.
     */
    private fun trackProductClick(scenarioName: String, item: ProductsWidgetItem, itemPosition: Int) {
        item.product?.let {
            FdAppAnalytics.sendProductClick(
                createItemIndexed(
                    it,
                    null,
                    null,
                    itemPosition
                ),
                itemPosition,
                scenarioName,
                requireNotNull(listType),
                requireNotNull(listDetail)
            )
        }
    }

    /**
     * Exposes the item list, for example so callers can attach their own behaviour to it.
     */
    fun getRecyclerView(): RecyclerView {
        return binding.rvWidgetItems
    }

    /**
     * Setups widget data. If data are available, widget is rendered with items. If data are null, shimmer layout is
     * started.
     *
     * @param widgetData Products widget data
     * @param listener listener for widget layout events
     * @param gtmProductsListingType GTM product listing type
     */
    fun setupData(
        widgetData: ProductsWidgetData?,
        listener: ProductsWidgetLayout.OnProductsWidgetLayoutListener,
        gtmProductsListingType: String?,
        listType: String,
        listDetail: String,
        sourceScreenName: String,
        title: String?,
        subtitle: String?,
        promotionLocation: String?
    ) {
        // Saved even when data is null, so a later see-all click or promotion tracker uses the
        // latest location.
        this.promotionLocation = promotionLocation
        // Null data means loading: the content is hidden and the shimmer animates until a call
        // with data stops it.
        if (widgetData == null) {
            binding.clWidgetContent.visibility = View.GONE
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
        } else { // stop and hide shimmer layout; setup widget content
            binding.clWidgetContent.visibility = View.VISIBLE
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
            setupWidgetContent(
                widgetData,
                listener,
                gtmProductsListingType,
                listType,
                listDetail,
                sourceScreenName,
                title,
                subtitle
            )
        }
    }

    /**
     * Registers product impressions for the item list, and promotion impressions only when the
     * widget has a CTA item.
     */
    fun startTracking() {
        if (widgetData != null) {

            FdAppAnalytics.registerProductImpressionTracker(
                binding.rvWidgetItems,
                widgetData!!.gtmProductsListingType,
                requireNotNull(listType),
                requireNotNull(listDetail),
                true,
                true
            )
            // Without a CTA no see-all card is tracked, so no promotion tracker is registered.
            if (widgetData!!.ctaItemData != null) {
                FdAppAnalytics.registerPromotionImpressionTracker(
                    binding.rvWidgetItems,
                    widgetData!!.gtmProductsListingType,
                    true,
                    promotionLocation
                )
            }
        }
        isTrackingStarted = true
    }

    /**
     * The setter removes the previous listener before adding the new one, so at most one listener
     * set through this property is attached; assigning null only removes it.
     */
    var onScrollListener: RecyclerView.OnScrollListener? = null
        set(value) {
            field?.let { binding.rvWidgetItems.removeOnScrollListener(it) }
            value?.let { binding.rvWidgetItems.addOnScrollListener(it) }
            field = value
        }
}
