/*
 * Feeds a categories widget: this RecyclerView adapter shows each CategoryWidgetItem as a row and,
 * when CTA data is present, one extra CTA row after the last item. All state arrives together
 * through updateDataSet, which refreshes the whole list. getItemViewType, onCreateViewHolder and
 * onBindViewHolder then read that shared state to choose a row type, inflate a compact or
 * full-image layout according to the display mode, and hand the item or CTA data to the holders
 * along with the listener. Item widths are computed once from the display width, and
 * getAnalyticsPromoIndexed maps the same positions to promotion analytics entries.
 */
package com.cymerio.android.ui.home.section.widgets.categories.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.PromoIndexedAdapter
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.categories.CategoryWidgetItem
import com.cymerio.android.ui.home.section.widgets.categories.CategoriesWidgetLayout
import com.cymerio.android.ui.home.section.widgets.categories.CategoriesWidgetLayout.OnCategoriesWidgetLayoutListener
import com.cymerio.android.ui.home.section.widgets.categories.WidgetDisplayMode
import com.cymerio.android.ui.home.section.widgets.categories.viewholders.CategoriesWidgetCtaViewHolder
import com.cymerio.android.ui.home.section.widgets.categories.viewholders.CategoriesWidgetFullWidthItemViewHolder
import com.cymerio.android.ui.home.section.widgets.categories.viewholders.CategoriesWidgetItemViewHolder
import com.cymerio.android.utils.CommonUtils
import com.cymerio.android.utils.ScreenUtils

class CategoriesWidgetItemsAdapter :
    RecyclerView.Adapter<ViewHolder>(),
    PromoIndexedAdapter {

    /**
     * View type codes; onCreateViewHolder throws for any other value.
     */
    companion object {
        const val TYPE_CTA = 1
        const val TYPE_ITEM = 2
        const val TYPE_ITEM_FULL_WIDTH = 3
    }

    private val displayWidth = ScreenUtils.getDisplayWidth(FdApplication.getAppInstance().applicationContext)
    private val itemSpacing = FdApplication.getAppInstance().applicationContext.resources.getDimensionPixelSize(R.dimen.d16dp)
    /**
     * Width of a single item in full-image mode, leaving room for four spacings. With a 1080 px
     * display and 48 px spacing it is 1080 - 192 = 888 px. The init block replaces it on tablets.
     */
    private var itemWidth = displayWidth - itemSpacing * 4
    /**
     * Width given to items flagged shouldBeFullWidth, halved after five spacings: (1080 - 240) / 2
     * = 420 px with the numbers above.
     */
    private val fullWidthItemWidth = (displayWidth - itemSpacing * 5) / 2

    private var itemsData: List<CategoryWidgetItem> = arrayListOf()
    private var ctaData: WidgetCtaItemData? = null
    private var widgetName: String = ""
    private var widgetTitle: String = ""
    private var listener: OnCategoriesWidgetLayoutListener? = null
    private var displayMode: WidgetDisplayMode = WidgetDisplayMode.MODE_COMPACT

    init {
        // On tablets, regular items take the same halved width as fullWidthItemWidth, which is 420
        // px in the example above.
        if (ScreenUtils.isTablet(FdApplication.getAppInstance().applicationContext)) {
            itemWidth = (displayWidth - itemSpacing * 5) / 2
        }
    }

    private val ctaLayoutRes: Int
        @LayoutRes get() =
            if (displayMode == WidgetDisplayMode.MODE_COMPACT) {
                R.layout.item_categories_widget_compact_cta
            } else {
                R.layout.item_categories_widget_full_image_cta
            }

    /**
     * In compact mode, null leaves the inflated layout's width untouched. In other modes,
     * itemWidth is forced on CTA and regular item holders.
     */
    private val forcedItemWidth: Int?
        get() =
            if (displayMode == WidgetDisplayMode.MODE_COMPACT) {
                null
            } else {
                itemWidth
            }

    private val itemLayoutRes: Int
        @LayoutRes get() =
            if (displayMode == WidgetDisplayMode.MODE_COMPACT) {
                R.layout.item_categories_widget_compact
            } else {
                R.layout.item_categories_widget_full_image
            }

    /**
     * When present, the CTA always takes the last position, which equals itemsData.size. Every
     * other position indexes itemsData directly.
     */
    override fun getItemViewType(position: Int): Int = if (hasCta() && position == itemCount - 1) {
        TYPE_CTA
    } else {
        if (getItemAtPosition(position).shouldBeFullWidth) {
            TYPE_ITEM_FULL_WIDTH
        } else {
            TYPE_ITEM
        }
    }

    /**
     * An empty item list hides the widget entirely, CTA included, even when ctaData is set.
     */
    override fun getItemCount(): Int = if (itemsData.isEmpty()) {
        0
    } else {
        if (hasCta()) {
            itemsData.size + 1
        } else {
            itemsData.size
        }
    }

    /**
     * Replaces all bound state and refreshes every row with notifyDataSetChanged. Layouts and
     * forced widths come from displayMode when holders are created, not when they are bound.
     */
    fun updateDataSet(
        displayMode: WidgetDisplayMode,
        widgetTitle: String,
        widgetName: String,
        newItemsData: List<CategoryWidgetItem>,
        ctaData: WidgetCtaItemData?,
        listener: OnCategoriesWidgetLayoutListener?
    ) {
        this.displayMode = displayMode
        this.widgetTitle = widgetTitle
        this.widgetName = widgetName
        this.ctaData = ctaData
        this.listener = listener
        itemsData = newItemsData
        notifyDataSetChanged()
    }

    /**
     * Throws for positions outside itemsData, so callers must not pass the CTA position.
     */
    fun getItemAtPosition(position: Int): CategoryWidgetItem = itemsData[position]

    private fun hasCta(): Boolean = ctaData != null

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // Holders of neither type are left unbound.
        if (holder is CategoriesWidgetCtaViewHolder) {
            ctaData?.let {
                holder.bindWidgetCta(it, listener)
            }
        } else if (holder is CategoriesWidgetItemViewHolder) {
            holder.bindWidgetItem(getItemAtPosition(position), listener)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val holder: ViewHolder
        // Regular and full-width items inflate the same mode-dependent layout; only the width
        // passed to the holder differs.
        when (viewType) {
            TYPE_CTA -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(ctaLayoutRes, parent, false)
                holder = CategoriesWidgetCtaViewHolder(view, forcedItemWidth)
            }

            TYPE_ITEM -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(itemLayoutRes, parent, false)
                holder = CategoriesWidgetItemViewHolder(view, forcedItemWidth)
            }

            TYPE_ITEM_FULL_WIDTH -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(itemLayoutRes, parent, false)
                holder = CategoriesWidgetFullWidthItemViewHolder(view, fullWidthItemWidth)
            }

            else -> {
                throw IllegalArgumentException("Parameter viewType:$viewType is not valid")
            }
        }

        return holder
    }

    /**
     * The analytics index matches the adapter position. Index itemsData.size is the CTA when one
     * exists, lower valid indexes are items, and anything else yields null. For three items plus a
     * CTA, index 3 gives the see-all promotion and index 4 gives null.
     */
    override fun getAnalyticsPromoIndexed(index: Int): FdAppAnalytics.PromoIndexed? = if (index == itemsData.size && ctaData != null) {
        CategoriesWidgetLayout.getSeeAllPromotion(ctaData!!, widgetTitle, widgetName, index)
    } else {
        if (CommonUtils.isIndexValid(index, itemsData)) {
            val item = itemsData[index]
            CategoriesWidgetLayout.getCategoryItemPromotion(item, index)
        } else {
            null
        }
    }
}
