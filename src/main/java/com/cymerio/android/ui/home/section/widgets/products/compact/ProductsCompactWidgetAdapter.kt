/*
 * Shows a row of compact product cards, followed by one CTA card at the end when CTA data is
 * present. Positions below the product count are products, and the single slot after them is the
 * CTA. View type, binding, analytics lookup and the diff update all rely on that layout. Card
 * width is worked out once at construction from the display width, and both holder kinds share it.
 * updateData swaps in the new products and CTA, lets DiffUtil notify the product rows, then
 * notifies the CTA slot by hand.
 */
package com.cymerio.android.ui.home.section.widgets.products.compact

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.FdAppAnalytics.PromoIndexed
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter
import com.cymerio.android.firebase.analytics.ItemIndexedAdapter
import com.cymerio.android.firebase.analytics.PromoIndexedAdapter
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.products.ProductsWidgetItem
import com.cymerio.android.ui.home.section.widgets.products.ProductsWidgetLayout.OnProductsWidgetLayoutListener
import com.cymerio.android.utils.CommonUtils
import com.cymerio.android.utils.ScreenUtils

private const val VIEW_TYPE_PRODUCT = 1
private const val VIEW_TYPE_CTA = 2

class ProductsCompactWidgetAdapter(
    dataSet: ArrayList<ProductsWidgetItem>,
    listCtaData: WidgetCtaItemData?,
    listCtaPromoItem: PromoIndexed?,
    listener: OnProductsWidgetLayoutListener?,
    isShowDiscountEnabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemIndexedAdapter, PromoIndexedAdapter {

    private var items: ArrayList<ProductsWidgetItem> = dataSet
    private var ctaData: WidgetCtaItemData? = listCtaData
    private var ctaPromoItem: PromoIndexed? = listCtaPromoItem
    private var listener: OnProductsWidgetLayoutListener? = listener
    private val showDiscount = isShowDiscountEnabled

    private val displayWidth = ScreenUtils.getDisplayWidth(FdApplication.appInstance.applicationContext)
    private val itemSpacing = FdApplication.appInstance.applicationContext.resources.getDimensionPixelSize(R.dimen.general_spacing_12)
    // About 2.2 items fit on screen on phones, 3.2 on tablets
    private var itemWidth = ((displayWidth - (3 * itemSpacing)) * 5) / 11
    /**
     * For example, with a 1080 px display and 36 px spacing, phones get (1080 - 108) * 5 / 11 =
     * 441 px and tablets get (1080 - 144) * 5 / 16 = 292 px, since integer division truncates.
     */
    init {
        if (ScreenUtils.isTablet(FdApplication.appInstance.applicationContext))
            itemWidth = ((displayWidth - (4 * itemSpacing)) * 5) / 16
    }
    /**
     * Returns null for an out-of-range index or for a row without a product; the position is
     * passed through unchanged as the analytics index.
     */
    override fun getAnalyticsItemIndexed(index: Int): FdAppAnalytics.ItemIndexed? {
        if (CommonUtils.isIndexValid(index, items)) {
            items[index].product?.let {
                return FdFirebaseAnalyticsConverter.getItemIndexed(it, null, null, index)
            }
        }
        return null
    }

    /**
     * The CTA sits at position items.size, so only that index maps to the promo item.
     */
    override fun getAnalyticsPromoIndexed(index: Int): FdAppAnalytics.PromoIndexed? {
        if (index == items.size) {
            return ctaPromoItem
        }
        return null
    }

    /**
     * The extra slot exists only when CTA data is set, which is what lets onBindViewHolder assert
     * that ctaData is non-null for the CTA view type.
     */
    override fun getItemCount(): Int {
        return if (ctaData != null) items.size + 1 else items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < items.size)
            VIEW_TYPE_PRODUCT
        else
            VIEW_TYPE_CTA
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_PRODUCT -> {
                val product = items[position]
                (holder as ProductItemCompactViewHolder).bind(product)
            }
            else -> {
                (holder as ProductCtaViewHolder).bind(ctaData!!)
            }
        }
    }

    /**
     * Both holder kinds get the same width, so the CTA card lines up with the product cards; an
     * unknown view type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_PRODUCT -> ProductItemCompactViewHolder.newInstance(parent, listener, itemWidth, showDiscount)
            VIEW_TYPE_CTA -> ProductCtaViewHolder.newInstance(parent, listener, itemWidth)
            else -> {
                throw IllegalArgumentException("Parameter viewType:$viewType is not valid")
            }
        }
    }

    /**
     * The super<PromoIndexedAdapter> qualifier picks which supertype's implementation this
     * override uses.
     */
    override fun trackCompletelyVisible(): Boolean {
        return super<PromoIndexedAdapter>.trackCompletelyVisible()
    }

    fun updateData(
        newDataSet: List<ProductsWidgetItem>,
        newListCtaData: WidgetCtaItemData?,
        newListCtaPromoItem: PromoIndexed?,
        listener: OnProductsWidgetLayoutListener
    ) {
        // Kept so it can be compared with the new CTA after the product updates are dispatched.
        val oldCtaData = ctaData
        ctaData = newListCtaData
        ctaPromoItem = newListCtaPromoItem
        this.listener = listener
        val productWidgetItemDiffUtil =
            ProductWidgetItemDiffUtil(items.toList(), newDataSet)
        val diffResult = DiffUtil.calculateDiff(productWidgetItemDiffUtil)
        // Items are swapped in before dispatch so rebinding triggered by the notifications reads
        // the new data. The diff covers product rows only, so the CTA slot after them is notified
        // on its own.
        items = ArrayList(newDataSet)
        diffResult.dispatchUpdatesTo(this)
        // Uses the new product count as the CTA position. With 5 new products, a CTA that appears
        // is inserted at 5, one that disappears is removed from 5, and an unequal replacement is
        // rebound at 5. When both old and new are null, nothing is notified.
        when {
            oldCtaData == null && newListCtaData != null -> notifyItemInserted(items.size)
            oldCtaData != null && newListCtaData == null -> notifyItemRemoved(items.size)
            oldCtaData != newListCtaData -> notifyItemChanged(items.size)
        }
    }
}
