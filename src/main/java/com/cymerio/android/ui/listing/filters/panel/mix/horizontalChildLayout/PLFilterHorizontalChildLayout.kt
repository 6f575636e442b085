/*
 * Shows one filter group as a header line and a horizontally scrolling grid of tappable sub-items.
 * The binding is inflated first, then init gives the grid its adapter, grid layout manager and
 * spacing decoration. Each onNewData call updates the header text, the grid's span count and the
 * adapter's list. Taps inside the adapter reach the listener property, which is read at tap time
 * and may be set after construction.
 */
package com.cymerio.android.ui.listing.filters.panel.mix.horizontalChildLayout

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.databinding.PlfHorizontalChildLayoutBinding
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.ui.listing.filters.panel.PLFMixAdapterElement

/**
 * A layout for the horizontal items in the PLFilter mix section
 */
class PLFilterHorizontalChildLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    interface SelectedFiltersLayoutListener {
        fun onPLFilterSubItemSelected(plFilterSubItem: PLFilterSubItem)
    }

    /**
     * Property initializers run in declaration order, so this inflation must come before init,
     * which uses the binding; passing true attaches the inflated views to this layout.
     */
    private val binding = PlfHorizontalChildLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val decoration: PLFilterHorizontalChildDecoration


    init {
        val bindingContext = binding.root.context
        decoration = PLFilterHorizontalChildDecoration(bindingContext)
        with(binding.subItemsRecyclerView) {
            // With no item animator, changed rows are redrawn in place without change animations.
            itemAnimator = null
            // The lambda reads listener when a tap happens, so while listener is null taps are
            // dropped.
            this.adapter = PLFilterHorizontalChildAdapter(onPLFilterSubItemSelected = { item ->
                listener?.onPLFilterSubItemSelected(item)

            })

            // In a horizontal grid, spans are rows. The single span is replaced in onNewData.
            this.layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Each sub-item fills exactly one cell, so with a span count of 3, items fill
                    // three rows per column.
                    override fun getSpanSize(position: Int): Int = 1
                }
            }

            addItemDecoration(decoration)
        }
    }


    var listener: SelectedFiltersLayoutListener? = null

    fun onNewData(item: PLFMixAdapterElement) {
        val plFilterItem = item.plFilterItem
        // A missing item, or a null or empty name, leaves every view as it was.
        if (plFilterItem != null && !TextUtils.isEmpty(plFilterItem.itemName)) {

            // For example, name "Size" with tempSelectedCount 2 gives "Size (2)"; with a count of
            // 0 it gives just "Size".
            binding.headerTextView.text = "${plFilterItem.itemName ?: ""}${if (plFilterItem.tempSelectedCount > 0) " (${plFilterItem.tempSelectedCount})" else ""}"

            with(binding.subItemsRecyclerView) {
                (layoutManager as? GridLayoutManager)?.apply {
                    spanCount = item.spanCount
                }

                (adapter as? PLFilterHorizontalChildAdapter)?.apply {
                    submitList(plFilterItem.subItems)
                }
            }
        }
    }

}
