/*
 * Feeds a RecyclerView with main campaign items that mix banners, content banners and products.
 * getItemViewType takes each item's elementType, and onCreateViewHolder maps it to a holder (1
 * banner, 2 content banner, 3 product). Every holder callback is forwarded to a single
 * OnMainCampaignAdapterListener. The adapter also serves analytics lookups by index: product items
 * are reported as items, and both banner kinds are reported as promotions. Item width is computed
 * once from the display width, and setData replaces the list contents in place.
 */
package com.cymerio.android.ui.home.section.widgets.maincampaign

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter
import com.cymerio.android.firebase.analytics.ItemIndexedAdapter
import com.cymerio.android.firebase.analytics.PromoIndexedAdapter
import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetItem
import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetItemBanner
import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetItemContentBanner
import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetItemProduct
import com.cymerio.android.repositories.home.data.products.ProductsWidgetItem
import com.cymerio.android.section.shop.PricingData
import com.cymerio.android.ui.home.section.widgets.products.ProductItemViewHolder
import com.cymerio.android.utils.CommonUtils
import com.cymerio.android.utils.ScreenUtils

class MainCampaignAdapter(
    private val data: ArrayList<MainCampaignWidgetItem>,
    private val listener: OnMainCampaignAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemIndexedAdapter, PromoIndexedAdapter {

    /**
     * Read once in init and never refreshed, so item sizes stay fixed for the adapter's lifetime.
     */
    private val displayWidth: Int
    private var itemWidth: Int
    private val itemSpacing: Int

    init {
        displayWidth = ScreenUtils.getDisplayWidth(FdApplication.getAppInstance().applicationContext)
        itemSpacing = FdApplication.getAppInstance().applicationContext.resources.getDimensionPixelSize(R.dimen.widget_item_spacing)
        // On a phone, most of one item fits on screen. With a display width of 1080 and spacing of
        // 16, the width is (1080 − 48) × 0.77 = 794.64, which truncates to 794.
        itemWidth = ((displayWidth - (itemSpacing * 3)) * 0.77).toInt()
        if (ScreenUtils.isTablet(FdApplication.getAppInstance().applicationContext)) {
            // On a tablet the width is narrower, so more than two items fit. With the same
            // numbers, (1080 − 64) × 0.44 = 447.04, which truncates to 447.
            itemWidth = ((displayWidth - (itemSpacing * 4)) * 0.44).toInt()
        }
    }

    /**
     * Returns null for an index that isValid rejects, for either banner kind, and for a product
     * item whose product is null. Otherwise the item's trackingSlotPosition is passed through as
     * its position.
     */
    override fun getAnalyticsItemIndexed(index: Int): FdAppAnalytics.ItemIndexed? {
        var result: FdAppAnalytics.ItemIndexed? = null

        if (CommonUtils.isIndexValid(index, data)) {
            val item: Any = data[index]
            when (item) {
                is MainCampaignWidgetItemProduct -> {
                    val item: MainCampaignWidgetItemProduct = item
                    // Only product item is relevant, others are banners, and we ignore them.
                    val product = item.productWidgetItem.product
                    if (product != null) {
                        result = FdFirebaseAnalyticsConverter.getItemIndexed(product, null, null, item.trackingSlotPosition)
                    }
                }
            }
        }
        return result
    }

    /**
     * Both banner classes can be returned directly, so they must implement PromoIndexed
     * themselves. Product items and rejected indices yield null.
     */
    override fun getAnalyticsPromoIndexed(index: Int): FdAppAnalytics.PromoIndexed? {
        var result: FdAppAnalytics.PromoIndexed? = null

        if (CommonUtils.isIndexValid(index, data)) {
            val item: Any = data[index]
            when (item) {
                is MainCampaignWidgetItemBanner -> {
                    val item: MainCampaignWidgetItemBanner = item
                    result = item
                }

                is MainCampaignWidgetItemContentBanner -> {
                    val item: MainCampaignWidgetItemContentBanner = item
                    result = item
                }
            }
        }
        return result
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // Must be 1, 2 or 3, or onCreateViewHolder throws.
        return data[position].elementType
    }

    /**
     * The casts depend on elementType matching the item's class. A banner whose elementType is 3,
     * for instance, would fail the cast to the banner holder. Items of any other class are left
     * unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        when (item) {
            is MainCampaignWidgetItemBanner -> {
                (holder as MainCampaignItemBannerViewHolder).bind(item)

            }

            is MainCampaignWidgetItemContentBanner -> {
                (holder as MainCampaignItemContentBannerViewHolder).bind(item)

            }

            is MainCampaignWidgetItemProduct -> {
                (holder as ProductItemViewHolder).bind(item.productWidgetItem)

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // banner
            1 -> {
                // Each anonymous listener wraps the adapter's listener, so holders never see the
                // adapter itself.
                MainCampaignItemBannerViewHolder.newInstance(
                    parent,
                    object : MainCampaignItemBannerViewHolder.OnMainCampaignItemBannerListener {
                        override fun onMainCampaignWidgetItemBannerClick(mainCampaignWidgetItemBanner: MainCampaignWidgetItemBanner) {
                            listener.onMainCampaignWidgetItemBannerClick(mainCampaignWidgetItemBanner)
                        }

                        override fun onMainCampaignWidgetItemBannerInfoClick(dsaInfoData: DsaInfoData, source: String) {
                            listener.onMainCampaignWidgetItemBannerInfoClick(dsaInfoData, source)
                        }
                    },
                    itemWidth
                )
            }

            // content banner
            2 -> {
                MainCampaignItemContentBannerViewHolder.newInstance(
                    parent,
                    object : MainCampaignItemContentBannerViewHolder.OnMainCampaignItemContentBannerListener {
                        override fun onMainCampaignWidgetItemContentBannerClick(mainCampaignWidgetItemContentBanner: MainCampaignWidgetItemContentBanner) {
                            listener.onMainCampaignWidgetItemContentBannerClick(mainCampaignWidgetItemContentBanner)
                        }

                        override fun onMainCampaignWidgetItemContentBannerInfoClick(dsaInfoData: DsaInfoData, source: String) {
                            listener.onMainCampaignWidgetItemContentBannerInfoClick(dsaInfoData, source)
                        }
                    },
                    itemWidth
                )
            }

            // product
            3 -> {
                // Product cards get 80% of the banner width. With itemWidth 794, that is 635.2,
                // truncated to 635.
                ProductItemViewHolder.newInstance(
                    parent,
                    object : ProductItemViewHolder.OnProductItemListener {
                        override fun onProductsItemAddToWishlistClick(
                            item: ProductsWidgetItem,
                            selectedProductChildAvailabilityId: String?,
                            selectedProductChildIsConsignment: Boolean?, selectedProductChildId: Long
                        ) {
                            listener.onProductsItemAddToWishlistClick(
                                item,
                                selectedProductChildAvailabilityId,
                                selectedProductChildIsConsignment,
                                selectedProductChildId
                            )
                        }

                        override fun onProductsItemClicked(item: ProductsWidgetItem) {
                            listener.onProductsItemClicked(item)
                        }

                        override fun onPriceDetailsClicked(pricingData: PricingData) {
                            listener.onPriceDetailsClicked(pricingData)
                        }

                        override fun onProductsItemRecommendationClick(item: ProductsWidgetItem) {
                            listener.onProductsItemRecommendationClick(item)
                        }

                        override fun onOpenProductChildrenForWishlistClick(
                            item: ProductsWidgetItem,
                            currentListType: String,
                            currentListDetail: String,
                            currentSourceScreenName: String
                        ) {
                            listener.onOpenProductChildrenForWishlistClick(item, currentListType, currentListDetail, currentSourceScreenName)
                        }
                    },
                    (itemWidth * 0.8f).toInt()
                )
            }

            else -> {
                // Any elementType outside 1 to 3 stops creation with an exception.
                throw IllegalStateException("unsupported view type")
            }
        }
    }

    fun setData(data: List<MainCampaignWidgetItem>) {
        // Empties and refills the same ArrayList that was passed to the constructor, so any other
        // holder of that list sees the change. notifyDataSetChanged then rebinds every visible
        // holder.
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Combining the three holder listener interfaces lets one object receive every banner, content
     * banner and product callback.
     */
    interface OnMainCampaignAdapterListener : MainCampaignItemBannerViewHolder.OnMainCampaignItemBannerListener,
        MainCampaignItemContentBannerViewHolder.OnMainCampaignItemContentBannerListener,
        ProductItemViewHolder.OnProductItemListener
}
