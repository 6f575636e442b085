/*
 * Adapts a mutable list of inserts to compact holders that all share one click listener and one
 * optional width; setData replaces the whole list and redraws every row.
 */
package com.cymerio.android.ui.pdp.inserts

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.repositories.pdp.data.inserts.PdpInsertWidgetItem

internal class PdpInsertsSimpleAdapter(
    private val items: MutableList<PdpInsertWidgetItem> = mutableListOf(),
    private val listener: PdpInsertsSimpleAdapterListener,
    private val forcedWidth: Int?
): RecyclerView.Adapter<PdpInsertsSimpleViewHolder>() {

    private fun getItem(position: Int): PdpInsertWidgetItem = items[position]

    fun bindItem(holder: PdpInsertsSimpleViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(holder: PdpInsertsSimpleViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdpInsertsSimpleViewHolder {
        return PdpInsertsSimpleViewHolder.newInstance(parent, listener, forcedWidth)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not show until setData runs again.
     */
    fun setData(data: List<PdpInsertWidgetItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Extends the holder listener so the adapter can pass its own listener to each holder
     * unchanged.
     */
    interface PdpInsertsSimpleAdapterListener : PdpInsertsSimpleViewHolder.PdpInsertsSimpleViewHolderListener {}
}
