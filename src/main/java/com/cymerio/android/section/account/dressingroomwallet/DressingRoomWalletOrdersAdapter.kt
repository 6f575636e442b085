package com.cymerio.android.section.account.dressingroomwallet

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.section.account.dressingroomwallet.DressingRoomWalletItemWrapper.ItemType.*

class DressingRoomWalletOrdersAdapter(private val orderListener: OnDressingRoomWalletOrderListener,
                                      private val infoListener: OnDressingRoomWalletInfoListener,
                                      private val footerListener: OnDressingRoomWalletFooterListener,
                                      private val emptyStateListener: OnDressingRoomWalletEmptyStateListener,
                                      private val addCardListener: OnDressingRoomWalletAddCardListener,
                                      private val noConsentListener: OnDressingRoomNoConsentListener,
                                      private val walletUnavailableListener: OnDressingRoomWalletUnavailableListener) :
    ListAdapter<DressingRoomWalletItemWrapper, DressingRoomWalletOrdersAdapter.DressingRoomWalletItemViewHolder>(DressingRoomWalletItemsCallback) {
    /**
     * This function returns the viewType of the current position
     *
     * @param position position in the list
     * @return int which defines the current viewType
     */
    override fun getItemViewType(position: Int): Int {
        // Each number must match a branch in onCreateViewHolder, or creating the holder throws.
        // EMPTY and EMPTY_FILTERING both map to 4, so one holder type serves both and must tell
        // them apart from the item. The when has no else, so a new ItemType constant will not
        // compile until it is mapped here.
        return when (getItem(position).itemType) {
            INFO -> 1
            HEADER -> 2
            ORDER -> 3
            EMPTY, EMPTY_FILTERING -> 4
            FOOTER -> 5
            CANDIDATE -> 6
            ORDER_TITLE -> 7
            NO_CONSENT -> 8
            WALLET_UNAVAILABLE -> 9
            USER_NOT_ELIGIBLE -> 10
        }
    }

    /**
     * This function binds the ViewHolder to the current position
     *
     * @param holder   ViewHolder of the current item
     * @param position position in the list
     */
    override fun onBindViewHolder(holder: DressingRoomWalletItemViewHolder, position: Int) {
        // Only the item is passed on; each holder decides from it what to show.
        holder.bind(getItem(position))
    }

    /**
     * This function creates the viewHolder based on the viewType
     *
     * @param parent   The view parent
     * @param viewType defines the type of the view in the current position
     * @return the ViewHolder for the current viewType
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DressingRoomWalletItemViewHolder {
        // Any view type outside 1 to 10 throws IllegalStateException, so keep these numbers in
        // step with getItemViewType.
        when (viewType) {
            1 -> return DressingRoomWalletInfoItemViewHolder.newInstance(parent, infoListener)
            2 -> return DressingRoomWalletHeaderItemViewHolder.newInstance(parent)
            3 -> return DressingRoomWalletOrderItemViewHolder.newInstance(parent, orderListener)
            4 -> return DressingRoomWalletEmptyItemViewHolder.newInstance(parent, emptyStateListener)
            5 -> return DressingRoomWalletFooterItemViewHolder.newInstance(parent, footerListener)
            6 -> return DressingRoomWalletCandidateItemViewHolder.newInstance(parent, addCardListener)
            7 -> return DressingRoomWalletOrdersTitleItemViewHolder.newInstance(parent)
            8 -> return DressingRoomWalletNoConsentViewHolder.newInstance(parent, noConsentListener)
            9 -> return DressingRoomWalletUnavailableViewHolder.newInstance(parent, walletUnavailableListener)
            10 -> return DressingRoomWalletUserNotEligibleItemViewHolder.newInstance(parent)
            else -> throw IllegalStateException("ViewType is not supported")
        }
    }

    /**
     * Base class of the view holders shown in the dressing room wallet list
     */
    abstract class DressingRoomWalletItemViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        /**
         * Called again each time a recycled holder is reused for another position, with that
         * position's item.
         */
        abstract fun bind(item: DressingRoomWalletItemWrapper)
    }
}
