/*
 * Title row of the dressing room wallet list: it shows the wrapper's orders title label and
 * nothing else.
 */
package com.cymerio.android.section.account.dressingroomwallet

import android.view.LayoutInflater
import android.view.ViewGroup
import com.cymerio.android.databinding.DressingRoomWalletOrdersTitleItemBinding

class DressingRoomWalletOrdersTitleItemViewHolder(
    itemBinding: DressingRoomWalletOrdersTitleItemBinding
) : DressingRoomWalletOrdersAdapter.DressingRoomWalletItemViewHolder(itemBinding.root) {

    private val binding: DressingRoomWalletOrdersTitleItemBinding = itemBinding

    /**
     * Reads only ordersTitleLabel from the wrapper and ignores its other fields.
     */
    override fun bind(item: DressingRoomWalletItemWrapper) {
        binding.ordersTitleTv.text = item.ordersTitleLabel
    }

    companion object {

        fun newInstance(parent: ViewGroup): DressingRoomWalletOrdersTitleItemViewHolder {
            // Inflated without attaching, since the RecyclerView adds the row to its parent
            // itself.
            val binding = DressingRoomWalletOrdersTitleItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DressingRoomWalletOrdersTitleItemViewHolder(binding)
        }
    }

}
