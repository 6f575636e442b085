/*
 * Feeds banner slot data into a RecyclerView and gives every card the same width, worked out once
 * from the screen width and a spacing dimension. New data goes through updateDataSet, which diffs
 * a copy of the old list against the new one, swaps the stored list and then dispatches the
 * changes. Each item is also served by position as an analytics promotion.
 */
package com.cymerio.android.ui.listing.widgets

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.PromoIndexedAdapter
import com.cymerio.android.repositories.inserts.contentbannerslots.ContentBannerSlotItemData
import com.cymerio.android.utils.ScreenUtils

class ContentBannerSlotsAdapter(
    private var dataSet: ArrayList<ContentBannerSlotItemData>,
    private var listener: ContentBannerSlotViewHolder.OnContentBannerSlotListener
) : RecyclerView.Adapter<ContentBannerSlotViewHolder>(), PromoIndexedAdapter {

    private val displayWidth: Int =
        ScreenUtils.getDisplayWidth(FdApplication.getAppInstance().applicationContext)
    private val itemSpacing: Int =
        FdApplication.getAppInstance().applicationContext.resources.getDimensionPixelSize(R.dimen.widget_item_spacing)
    private var itemWidth: Int? = null

    init {
        computeItemWidth()
    }

    private fun computeItemWidth() {
        // Example: with a display of 1080 and spacing of 16, a phone card is 1080 - 64 = 1016 px.
        // A tablet halves what is left, (1080 - 80) / 2 = 500 px. Integer division drops any
        // remainder.
        itemWidth =
            if (ScreenUtils.isTablet(FdApplication.getAppInstance().applicationContext)) {
                // tablet
                (displayWidth - (itemSpacing * 5)) / 2
            } else {
                // phone
                displayWidth - (itemSpacing * 4)
            }
    }

    private fun getItemAt(position: Int): ContentBannerSlotItemData = dataSet[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentBannerSlotViewHolder {
        return ContentBannerSlotViewHolder.newInstance(parent, listener, itemWidth)
    }

    override fun getItemCount(): Int = dataSet.size

    override fun onBindViewHolder(holder: ContentBannerSlotViewHolder, position: Int) {
        holder.bind(getItemAt(position))
    }

    override fun getAnalyticsPromoIndexed(index: Int): FdAppAnalytics.PromoIndexed {
        // The item itself is returned as the promotion, so the index must be a valid position in
        // the current data set.
        return getItemAt(index)
    }

    fun updateDataSet(newItemsData: List<ContentBannerSlotItemData>) {
        val oldItemsData = dataSet.toList()
        val diffResult = DiffUtil.calculateDiff(
            ContentBannerSlotItemDiffUtil(
                oldItems = oldItemsData,
                newItems = newItemsData
            )
        )
        // The list must be replaced before dispatchUpdatesTo, because the dispatched notifications
        // make RecyclerView read the count and rebind from the new data.
        dataSet = ArrayList(newItemsData)
        diffResult.dispatchUpdatesTo(this)
    }
}
