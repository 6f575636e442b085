/*
 * Keeps its own list of voucher items and hands each position to a VoucherViewHolder. setData
 * replaces the whole list and redraws every row.
 */
package com.cymerio.android.ui.customer.vouchers

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.repositories.customer.models.vouchers.VoucherItem

class VouchersAdapter : RecyclerView.Adapter<VoucherViewHolder>() {

    private val items: MutableList<VoucherItem> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<VoucherItem>?) {
        items.clear()
        if (data != null) {
            items.addAll(data)
        }
        // No diff is computed, so every row is refreshed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
        // Positions outside the list bind nothing instead of throwing.
        items.getOrNull(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder {
        return VoucherViewHolder.newInstance(parent)
    }
}
