/*
 * Feeds a ViewPager2 with value proposition cards as an endless carousel. With two or more items
 * it reports a fixed large page count and maps each page position back to a real item by modulo,
 * so the pager can start mid-range and scroll either way. getRealCount gives the true item count
 * apart from the padded one.
 */
package com.cymerio.android.ui.home.section.widgets.valueproposition

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.controls.CircularAdapter
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.PromoIndexedAdapter
import com.cymerio.android.repositories.home.data.valueproposition.ValuePropositionWidgetItem

class ValuePropositionAdapter(
    private val widgetItems: ArrayList<ValuePropositionWidgetItem> = arrayListOf(),
    private val listener: OnValuePropositionAdapterListener
) : RecyclerView.Adapter<ValuePropositionViewHolder>(), CircularAdapter, PromoIndexedAdapter {

    override fun getAnalyticsPromoIndexed(index: Int): FdAppAnalytics.PromoIndexed {
        // Uses the same modulo mapping as binding, so analytics for page 5003 of a 5-item list
        // refers to item 3.
        return widgetItems[index.mod(widgetItems.size)]
    }

    override fun getItemCount(): Int {
        // Zero or one item is not padded, so a single card cannot be swiped into copies of itself.
        return when (widgetItems.size) {
            0, 1 -> widgetItems.size
            else -> PAGER_PAGES
        }
    }

    override fun getRealCount(): Int {
        return widgetItems.size
    }

    fun updateDataSet(newItemsData: List<ValuePropositionWidgetItem>) {
        widgetItems.clear()
        widgetItems.addAll(newItemsData)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ValuePropositionViewHolder, position: Int) {
        // Kotlin's mod stays non-negative for a positive size, so position 5003 with 5 items binds
        // index 3. An empty list reports zero pages, so this is not called then.
        holder.bind(widgetItems[position.mod(widgetItems.size)])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValuePropositionViewHolder {
        return ValuePropositionViewHolder.newInstance(parent, listener)
    }

    interface OnValuePropositionAdapterListener : ValuePropositionViewHolder.OnValuePropositionListener

    companion object {
        const val PAGER_PAGES = 10000
        /**
         * The layout starts here, so the first card shown is item 5000 mod size, which is item 0
         * for 5 items but item 2 for 3 items.
         */
        const val PAGER_PAGES_MIDDLE = PAGER_PAGES / 2
    }
}
