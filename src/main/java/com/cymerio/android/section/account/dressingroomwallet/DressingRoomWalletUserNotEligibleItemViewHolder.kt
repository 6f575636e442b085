/*
 * Fixed notice row of the dressing room wallet list, built from its layout alone.
 */
package com.cymerio.android.section.account.dressingroomwallet

import android.view.LayoutInflater
import android.view.ViewGroup
import com.cymerio.android.databinding.DressingRoomWalletUserNotEligibleItemBinding

/**
 * The row carries no data: its title and subtitle are the layout's own texts.
 */
class DressingRoomWalletUserNotEligibleItemViewHolder(
    itemBinding: DressingRoomWalletUserNotEligibleItemBinding
) : DressingRoomWalletOrdersAdapter.DressingRoomWalletItemViewHolder(itemBinding.root) {

    /**
     * There is nothing to update on rebind, so the wrapper passed in is ignored.
     */
    override fun bind(item: DressingRoomWalletItemWrapper) {
    }

    companion object {

        fun newInstance(parent: ViewGroup): DressingRoomWalletUserNotEligibleItemViewHolder {
            // The parent supplies layout params, but the row is not attached here; the
            // RecyclerView attaches it.
            val binding = DressingRoomWalletUserNotEligibleItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DressingRoomWalletUserNotEligibleItemViewHolder(binding)
        }
    }

}
