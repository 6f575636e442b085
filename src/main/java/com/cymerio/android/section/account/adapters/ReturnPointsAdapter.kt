/*
 * Lists return addresses in a RecyclerView with one ReturnPointViewHolder per row, giving the same
 * listener to every holder so a tapped row reaches the caller through onReturnAddressSelected.
 */
package com.cymerio.android.section.account.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.apicalls.models.Address

class ReturnPointsAdapter(
    private val data: ArrayList<Address>,
    private val listener: ReturnPointsAdapterListener
) : RecyclerView.Adapter<ReturnPointViewHolder>() {

    interface ReturnPointsAdapterListener : ReturnPointViewHolder.ReturnPointViewHolderListener

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ReturnPointViewHolder, position: Int) {
        holder.bind(data[position])
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReturnPointViewHolder {
        return ReturnPointViewHolder.newInstance(parent, listener)
    }

}
