/*
 * Shows a home-screen value-proposition element as one RecyclerView row. The holder gives the
 * element, a listener and an optional promotion location to the widget in the inflated layout.
 * newInstance builds the row, bind fills it and recycle passes cleanup to the widget.
 */
package com.cymerio.android.ui.home.section

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.databinding.ItemHomeSectionValuePropositionBinding
import com.cymerio.android.repositories.home.data.HomeValuePropositionElement
import com.cymerio.android.ui.home.section.widgets.valueproposition.ValuePropositionWidgetLayout

class HomeSectionValuePropositionViewHolder(
    private val itemBinding: ItemHomeSectionValuePropositionBinding,
    private val listener: OnHomeSectionValuePropositionListener,
    private val promotionLocation: String?
) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Declares no members of its own, so any implementation is also a widget layout listener.
     */
    interface OnHomeSectionValuePropositionListener :
        ValuePropositionWidgetLayout.OnValuePropositionWidgetLayoutListener

    /**
     * The listener and promotionLocation are fixed when the holder is created, so every bind
     * reuses them with the new item.
     */
    fun bind(item: HomeValuePropositionElement) {
        itemBinding.valuePropositionWidget.setupData(
            item,
            listener,
            promotionLocation
        )
    }

    /**
     * Only delegates to the widget; the caller decides when to invoke it.
     */
    fun recycle() {
        itemBinding.valuePropositionWidget.recycle()
    }

    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches row views itself.
         */
        fun newInstance(
            parent: ViewGroup,
            listener: OnHomeSectionValuePropositionListener,
            promotionLocation: String?
        ): HomeSectionValuePropositionViewHolder = HomeSectionValuePropositionViewHolder(
            itemBinding = ItemHomeSectionValuePropositionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            listener = listener,
            promotionLocation = promotionLocation
        )
    }
}
