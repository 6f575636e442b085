/*
 * Shows an informational wallet row with an underlined action text and sends taps anywhere on the
 * row to the listener. The click handler is installed once in init and reads currentItem, which
 * bind replaces on every bind. A recycled holder therefore reports the URL of the item it
 * currently shows. Nothing is reported before the first bind or when infoActionUrl is null.
 */
package com.cymerio.android.section.account.dressingroomwallet

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cymerio.android.databinding.DressingRoomWalletInfoItemBinding
import com.cymerio.android.utils.extensions.setOnClickWithDebounce

class DressingRoomWalletInfoItemViewHolder(
    itemBinding: DressingRoomWalletInfoItemBinding,
    private val listener: OnDressingRoomWalletInfoListener
) : DressingRoomWalletOrdersAdapter.DressingRoomWalletItemViewHolder(itemBinding.root) {

    private val binding = itemBinding
    /**
     * Null until the first bind, so an early tap does nothing.
     */
    private var currentItem: DressingRoomWalletItemWrapper? = null

    init {
        binding.root.setOnClickWithDebounce {
            currentItem?.let { item ->
                item.infoActionUrl?.let { url -> listener.onReadMoreClicked(url) }
            }
        }
    }

    override fun bind(item: DressingRoomWalletItemWrapper) {
        this.currentItem = item
        binding.infoWalletTv.text = item.infoLabel

        if (item.infoActionLabel.isNullOrEmpty()) {
            // Cleared explicitly so a recycled holder does not keep the previous item's underlined
            // text.
            binding.readMoreWalletTv.text = ""
        } else {
            val content = SpannableString(item.infoActionLabel)
            // The span runs from index 0 to length. For example, a 9-character label gets all 9
            // characters underlined.
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            binding.readMoreWalletTv.text = content
        }
    }

    companion object {

        fun newInstance(
            parent: ViewGroup,
            listener: OnDressingRoomWalletInfoListener
        ): DressingRoomWalletInfoItemViewHolder {
            val binding = DressingRoomWalletInfoItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DressingRoomWalletInfoItemViewHolder(binding, listener)
        }
    }

}
