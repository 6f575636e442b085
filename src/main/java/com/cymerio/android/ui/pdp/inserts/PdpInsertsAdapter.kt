/*
 * Holds a mutable list of insert items and renders each one through PdpInsertsViewHolder, handing
 * the same listener to every holder it creates. setData replaces the whole list and redraws the
 * list.
 */
package com.cymerio.android.ui.pdp.inserts

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.repositories.pdp.data.inserts.PdpInsertWidgetItem

internal class PdpInsertsAdapter(
    private val items: MutableList<PdpInsertWidgetItem> = mutableListOf(),
    private val listener: PdpInsertsAdapterListener
) : RecyclerView.Adapter<PdpInsertsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdpInsertsViewHolder {
        return PdpInsertsViewHolder.newInstance(parent, listener)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PdpInsertsViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Clearing before adding means old and new items are never mixed; the full notify is needed
     * because no per-item change ranges are worked out.
     */
    fun setData(data: List<PdpInsertWidgetItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    interface PdpInsertsAdapterListener : PdpInsertsViewHolder.PdpInsertsViewHolderListener
}
