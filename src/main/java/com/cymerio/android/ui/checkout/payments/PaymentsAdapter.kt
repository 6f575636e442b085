package com.cymerio.android.ui.checkout.payments

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * A RecyclerView adapter for payment methods and payment actions.
 *
 * For supporting new types of [PaymentItemViewHolder], they should be first added in [PaymentsAdapterListener],
 * and then added in [PaymentsAdapter.onCreateViewHolder] and [PaymentsAdapter.getItemViewType]
 */
class PaymentsAdapter : ListAdapter<PaymentItemWrapper, PaymentItemViewHolder>(differ) {

    /**
     * Callback interface for all listeners from different [PaymentItemViewHolder]s
     */
    interface PaymentsAdapterListener:
        PaymentCodItemViewHolder.PaymentItemCodViewHolderListener,
        PaymentCardItemViewHolder.PaymentItemCardViewHolderListener,
        PaymentBnplItemViewHolder.PaymentItemBnplViewHolderListener,
        PaymentSliceItemViewHolder.PaymentItemSliceViewHolderListener

    // A listener for forwarding actions from PaymentItemViewHolders
    private var listener: PaymentsAdapterListener? = null

    /**
     * View type values must be distinct, since onCreateViewHolder picks the holder class by value
     * alone.
     */
    companion object {

        // View types
        private const val VT_COD = 1
        private const val VT_CARD = 2
        private const val VT_BNPL = 3
        private const val VT_SLICE = 4

        // Util for handling updates in list data
        private val differ: DiffUtil.ItemCallback<PaymentItemWrapper> = object : DiffUtil.ItemCallback<PaymentItemWrapper>() {

            // Rows are matched by id, and contents are compared with equals, so any difference in
            // a matched wrapper rebinds that row.
            override fun areItemsTheSame(oldItem: PaymentItemWrapper, newItem: PaymentItemWrapper): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: PaymentItemWrapper, newItem: PaymentItemWrapper): Boolean = oldItem == newItem
        }
    }

    /**
     * Sets a listener for forwarding actions from PaymentItemViewHolders.
     */
    fun setListener(listener: PaymentsAdapterListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: PaymentItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * The listener is handed to a holder only at creation; calling setListener later does not
     * reach holders that already exist.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentItemViewHolder = when (viewType) {
            VT_COD -> PaymentCodItemViewHolder.newInstance(parent, listener)
            VT_CARD -> PaymentCardItemViewHolder.newInstance(parent, listener)
            VT_BNPL -> PaymentBnplItemViewHolder.newInstance(parent, listener)
            VT_SLICE -> PaymentSliceItemViewHolder.newInstance(parent, listener)
            else -> throw IllegalStateException("ViewType is not supported")
        }

    /**
     * Exhaustive over ItemType, so adding an ItemType fails to compile until it is mapped to a
     * view type.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position).type) {
        PaymentItemWrapper.ItemType.COD -> VT_COD
        PaymentItemWrapper.ItemType.CARD -> VT_CARD
        PaymentItemWrapper.ItemType.BNPL -> VT_BNPL
        PaymentItemWrapper.ItemType.SLICE -> VT_SLICE
    }
}
