/*
 * Shows one return point row. bind stores the address and fills in the name and the formatted
 * pickup address from its pickupPoint, and a tap on the row hands the stored address to the
 * listener. The click listener is set once at construction and reads the field only when tapped,
 * so a reused holder reports the address from its latest bind. newInstance inflates the row layout
 * against the parent without attaching it.
 */
package com.cymerio.android.section.account.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ItemReturnPointBinding
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.apicalls.models.Address

class ReturnPointViewHolder(
    private val itemBinding: ItemReturnPointBinding,
    private val listener: ReturnPointViewHolderListener
) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Set by bind; a click before the first bind would throw, because this lateinit is still
     * unset.
     */
    private lateinit var address: Address

    interface ReturnPointViewHolderListener {
        fun onReturnAddressSelected(returnAddress: Address)
    }

    init {
        itemBinding.root.setOnClickListener { handleItemClick(it) }
    }

    private fun handleItemClick(view: View) {
        listener.onReturnAddressSelected(address)
    }

    fun bind(address: Address) {
        this.address = address

        val pickupPoint = address.pickupPoint
        itemBinding.returnPointNameTextView.setText(pickupPoint.name, *emptyArray<Any>())
        itemBinding.returnPointAddressTextView.setText(
            FormattingUtils.getFormattedPickupAddress(pickupPoint, true),
            *emptyArray<Any>()
        )
    }

    companion object {
        fun newInstance(parent: ViewGroup, listener: ReturnPointViewHolderListener): ReturnPointViewHolder {
            return ReturnPointViewHolder(
                ItemReturnPointBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener
            )
        }
    }
}
