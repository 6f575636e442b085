/*
 * Tells DiffUtil how to match wallet rows by data-class equality, with one exception: any two
 * NO_CONSENT rows are the same item.
 */
package com.cymerio.android.section.account.dressingroomwallet

import androidx.recyclerview.widget.DiffUtil

object DressingRoomWalletItemsCallback : DiffUtil.ItemCallback<DressingRoomWalletItemWrapper>() {

    override fun areItemsTheSame(
        oldItem: DressingRoomWalletItemWrapper,
        newItem: DressingRoomWalletItemWrapper
    ): Boolean {
        // Example: an old NO_CONSENT row with loading false and a new one with loading true match
        // here but differ below, so the row is rebound rather than replaced.
        if (DressingRoomWalletItemWrapper.ItemType.NO_CONSENT == oldItem.itemType
            && DressingRoomWalletItemWrapper.ItemType.NO_CONSENT == newItem.itemType
        ) return true
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: DressingRoomWalletItemWrapper,
        newItem: DressingRoomWalletItemWrapper
    ): Boolean {
        return oldItem == newItem
    }
}
