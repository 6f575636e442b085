/*
 * Displays filter entries and filter widgets together in one RecyclerView list. Each element's
 * FilterType picks a view type, onCreateViewHolder builds the holder for that type with its
 * callbacks, and onBindViewHolder hands the element to that holder. DiffUtil matches rows by id
 * and rebinds a row when its element is no longer equal.
 */
package com.cymerio.android.ui.listing.filters.panel.mix

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.repositories.widgets.filterwidget.data.FilterWidgetElementData
import com.cymerio.android.ui.listing.filters.panel.FilterType
import com.cymerio.android.ui.listing.filters.panel.PLFMixAdapterElement

/**
 * The filter callback is required. Both widget callbacks may be null and are passed to widget
 * holders as they are.
 */
internal class PLFilterMixAdapter(
    private val onPLFilterSubItemSelected: (PLFilterSubItem) -> Unit,
    private val onFilterWidgetElementSelected: ((FilterWidgetElementData) -> Unit)?,
    private val onFilterWidgetDsaClicked: ((DsaInfoData, String) -> Unit)?
) : ListAdapter<PLFMixAdapterElement, PLFilterMixViewHolder>(object :
    DiffUtil.ItemCallback<PLFMixAdapterElement>() {
    override fun areItemsTheSame(
        oldItem: PLFMixAdapterElement,
        newItem: PLFMixAdapterElement
    ): Boolean {
        // Elements with the same id count as the same row, so DiffUtil treats them as a change
        // rather than a removal plus an insertion.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: PLFMixAdapterElement,
        newItem: PLFMixAdapterElement
    ): Boolean {
        // Relies on PLFMixAdapterElement equality. An unequal element makes its row rebind.
        return oldItem == newItem
    }
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PLFilterMixViewHolder {
        // These numbers must match getItemViewType. Any other view type throws.
        return when (viewType) {
            1 -> PLFilterMixItemViewHolder.newInstance(
                parent = parent,
                onPLFilterSubItem = onPLFilterSubItemSelected
            )

            2 -> PLFilterMixWidgetViewHolder.newInstance(
                parent = parent,
                onFilterWidgetElementSelected = onFilterWidgetElementSelected,
                onFilterWidgetDSAClicked = onFilterWidgetDsaClicked
            )

            else -> throw IllegalStateException("ViewType is not supported")
        }
    }

    // View types: 1 for filters, 2 for widgets
    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over FilterType, so a new enum value must be mapped here before
        // the code compiles.
        return when (getItem(position).type) {
            FilterType.FILTER -> 1
            FilterType.WIDGET -> 2
        }
    }

    override fun onBindViewHolder(holder: PLFilterMixViewHolder, position: Int) {
        // The holder's class picks which onBind runs. Both branches get the same element.
        when (holder) {
            is PLFilterMixItemViewHolder -> holder.onBind(getItem(position))
            is PLFilterMixWidgetViewHolder -> holder.onBind(getItem(position))
        }
    }
}
