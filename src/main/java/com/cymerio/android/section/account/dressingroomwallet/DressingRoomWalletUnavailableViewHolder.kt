/*
 * Binds a list row that shows a banner whose text comes from the item's label and whose
 * background, text colour and icon depend on the item's extra info type, or hides the banner for
 * any other type. Tapping the row is debounced and passes the bound item's action URL to the
 * listener. The holder keeps the last bound item so that the click handler, registered once at
 * creation, always acts on the current item. Instances are made through newInstance, which
 * inflates the layout for a given parent.
 */
package com.cymerio.android.section.account.dressingroomwallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.cymerio.android.R
import com.cymerio.android.databinding.DressingRoomWalletUnavailableItemBinding
import com.cymerio.android.repositories.dressingroom.data.ExtraInfoType
import com.cymerio.android.section.account.dressingroomwallet.DressingRoomWalletOrdersAdapter.DressingRoomWalletItemViewHolder
import com.cymerio.android.utils.extensions.setOnClickWithDebounce

class DressingRoomWalletUnavailableViewHolder(private val itemBinding: DressingRoomWalletUnavailableItemBinding, private val listener: OnDressingRoomWalletUnavailableListener) :
    DressingRoomWalletItemViewHolder(itemBinding.root) {


    /**
     * Written by bind and read by the click handler; until the first bind it is null, so a click
     * does nothing.
     */
    private var currentItem: DressingRoomWalletItemWrapper? = null

    /**
     * Text colours from the layout, restored for warning items on a recycled holder.
     */
    private val defaultTextColors = itemBinding.walletUnavailableTv.textColors

    init {
        itemBinding.root.setOnClickWithDebounce {
            handleBannerClick(it)
        }
    }

    private fun handleBannerClick(view: View) {
        // Items without an action URL produce no callback.
        currentItem?.infoActionUrl?.let {
            listener.onWalletBannerClick(it)
        }
    }

    override fun bind(item: DressingRoomWalletItemWrapper) {
        currentItem = item
        itemBinding.walletUnavailableTv.text = item.infoLabel

        // Reset on every bind because a recycled holder may still be hidden from an earlier item.
        itemBinding.walletUnavailableLl.visibility = View.VISIBLE
        when (item.extraInfoType) {
            ExtraInfoType.EXTRA_WARNING_TYPE -> {
                itemBinding.walletUnavailableLl.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.semaphore_warning_surface))
                itemBinding.walletUnavailableTv.setTextColor(defaultTextColors)
                itemBinding.walletUnavailableIv.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_fd_info)?.apply {
                    // Clears any tint so the icon keeps its own colours on the warning surface.
                    this.setTintList(null)
                })
            }
            ExtraInfoType.EXTRA_ERROR_TYPE -> {
                itemBinding.walletUnavailableLl.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.semaphore_critical_surface))
                itemBinding.walletUnavailableTv.setTextColor(ContextCompat.getColor(itemView.context, R.color.semaphore_critical_enabled))
                itemBinding.walletUnavailableIv.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_fd_info)?.apply {
                    this.setTint(
                        ContextCompat.getColor(itemView.context, R.color.semaphore_critical_enabled)
                    )
                })
            }
            else -> {
                // Any other type, including null, hides the banner; the label set above is kept
                // but not shown.
                itemBinding.walletUnavailableLl.visibility = View.GONE
            }
        }
    }

    companion object {
        fun newInstance(parent: ViewGroup, listener: OnDressingRoomWalletUnavailableListener): DressingRoomWalletUnavailableViewHolder {
            // Not attached here, because the RecyclerView adds the view itself.
            val itemBinding =
                DressingRoomWalletUnavailableItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return DressingRoomWalletUnavailableViewHolder(itemBinding, listener)
        }
    }

}
