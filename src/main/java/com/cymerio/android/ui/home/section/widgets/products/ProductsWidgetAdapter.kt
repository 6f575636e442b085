/*
 * Adapts a list of product widget items to a RecyclerView and places one optional call-to-action
 * card after the products. Item count, view type, binding and promo analytics all find the CTA
 * slot at index productItems.size, so it exists only while ctaItemData is set. Card width is
 * computed once, at construction, from the display width and is given to every view holder when it
 * is created. updateData replaces the products through a DiffUtil pass and then notifies the CTA
 * slot on its own.
 */
package com.cymerio.android.ui.home.section.widgets.products

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter
import com.cymerio.android.firebase.analytics.ItemIndexedAdapter
import com.cymerio.android.firebase.analytics.PromoIndexedAdapter
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.products.ProductsWidgetItem
import com.cymerio.android.utils.CommonUtils
import com.cymerio.android.utils.ScreenUtils

class ProductsWidgetAdapter(
        dataSet: ArrayList<ProductsWidgetItem>,
        listCtaData: WidgetCtaItemData?,
        listCtaPromoItem: FdAppAnalytics.PromoIndexed?,
        listener: ProductsWidgetLayout.OnProductsWidgetLayoutListener?,
        isProductsWidgetItemFavIconInCornerEnabled: Boolean,
        isProductsWidgetItemVendorNameEnabled: Boolean,
        isProductsWidgetItemProductNameEnabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemIndexedAdapter, PromoIndexedAdapter {

    /**
     * At construction this holds the caller's list itself. updateData later replaces it with its
     * own copy.
     */
    private var productItems: ArrayList<ProductsWidgetItem> = dataSet
    private var ctaItemData: WidgetCtaItemData? = listCtaData
    private var ctaPromoItem: FdAppAnalytics.PromoIndexed? = listCtaPromoItem
    /**
     * The listener and the three flags below are only read in onCreateViewHolder. Holders created
     * before an updateData call keep the values they were given.
     */
    private var layoutListener: ProductsWidgetLayout.OnProductsWidgetLayoutListener? = listener
    private var favIconInCornerEnabled = isProductsWidgetItemFavIconInCornerEnabled
    private var vendorNameEnabled = isProductsWidgetItemVendorNameEnabled
    private var productNameEnabled = isProductsWidgetItemProductNameEnabled

    /**
     * Read once, so itemWidth does not follow later display changes.
     */
    private val screenWidth: Int = ScreenUtils.getDisplayWidth(FdApplication.appInstance.applicationContext)
    /** Items take 5/9 of the width left after three margins (3/7 of the width left after four margins on tablets) **/
    private val itemMargin: Int = FdApplication.appInstance.applicationContext.resources.getDimensionPixelSize(R.dimen.indent_2)
    /**
     * Multiplying before dividing limits integer truncation. A 1080 px display with a 32 px margin
     * gives (1080 - 96) * 5 / 9 = 546.
     */
    private var itemWidth: Int = (screenWidth - itemMargin * 3) * 5 / 9

    init {
        if (ScreenUtils.isTablet(FdApplication.appInstance.applicationContext)) {
            // The tablet formula replaces the phone value. A 1600 px display with a 32 px margin
            // gives (1600 - 128) * 3 / 7 = 630.
            itemWidth = (screenWidth - itemMargin * 4) * 3 / 7
        }
    }

    /**
     * Returns null for an index that CommonUtils.isIndexValid rejects, or for an item with no
     * product. The adapter position is passed on as the analytics index.
     */
    override fun getAnalyticsItemIndexed(index: Int): FdAppAnalytics.ItemIndexed? =
            if (CommonUtils.isIndexValid(index, productItems)) productItems[index].product?.let {
                FdFirebaseAnalyticsConverter.getItemIndexed(it, null, null, index)
            } else null

    override fun getAnalyticsPromoIndexed(index: Int) =
            ctaPromoItem.takeIf { index == productItems.size }

    /**
     * With 4 products and CTA data there are 5 slots, and position 4 is the CTA.
     */
    override fun getItemCount(): Int = if (ctaItemData != null) productItems.size + 1
    else productItems.size

    /**
     * If ctaItemData exists, CTA item is always last
     */
    override fun getItemViewType(position: Int): Int = if (position >= productItems.size) {
        TYPE_CTA_ITEM
    } else {
        TYPE_CONTENT_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts depend on onCreateViewHolder building the holder type that matches each view
        // type. The `!!` holds because a position past the products only exists while ctaItemData
        // is non-null.
        if (getItemViewType(position) == TYPE_CONTENT_ITEM) {
            (holder as ProductItemViewHolder).bind(productItems[position])
        } else {
            (holder as ProductCtaViewHolder).bind(ctaItemData!!)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_CONTENT_ITEM -> ProductItemViewHolder.newInstance(parent, layoutListener, itemWidth, favIconInCornerEnabled, vendorNameEnabled, productNameEnabled)
        TYPE_CTA_ITEM -> ProductCtaViewHolder.newInstance(parent, layoutListener, itemWidth)
        else -> throw IllegalArgumentException("Parameter viewType:$viewType is not valid")
    }

    fun updateData(
            newDataSet: List<ProductsWidgetItem>,
            newListCtaData: WidgetCtaItemData?,
            newListCtaPromoItem: FdAppAnalytics.PromoIndexed?,
            listener: ProductsWidgetLayout.OnProductsWidgetLayoutListener,
            isProductsWidgetItemFavIconInCornerEnabled: Boolean,
            isProductsWidgetItemVendorNameEnabled: Boolean,
            isProductsWidgetItemProductNameEnabled: Boolean
    ) {
        // Kept before the overwrite so the CTA change can be classified after the diff.
        val oldCtaItemData = ctaItemData
        ctaItemData = newListCtaData
        ctaPromoItem = newListCtaPromoItem
        layoutListener = listener

        favIconInCornerEnabled = isProductsWidgetItemFavIconInCornerEnabled
        vendorNameEnabled = isProductsWidgetItemVendorNameEnabled
        productNameEnabled = isProductsWidgetItemProductNameEnabled
        // The diff is computed against a snapshot of the old list. productItems is then replaced
        // before dispatch, so rebinds triggered by the updates read the new data. The diff covers
        // the products only; the CTA slot after them is notified on its own.
        DiffUtil.calculateDiff(
                ProductWidgetItemDiffUtil(
                        oldList = productItems.toList(),
                        newList = newDataSet
                )
        )
                .also {
                    productItems = ArrayList(newDataSet)
                    it.dispatchUpdatesTo(this@ProductsWidgetAdapter)
                    when {
                        // productItems.size is now the new product count, so the CTA is notified
                        // at its new index. With 3 new products and CTA data added, slot 3 is
                        // inserted.
                        oldCtaItemData == null && newListCtaData != null -> notifyItemInserted(productItems.size)
                        oldCtaItemData != null && newListCtaData == null -> notifyItemRemoved(productItems.size)
                        // Compared with equals, so equal CTA data triggers no rebind.
                        oldCtaItemData != newListCtaData -> notifyItemChanged(productItems.size)
                    }
                }
    }
}
