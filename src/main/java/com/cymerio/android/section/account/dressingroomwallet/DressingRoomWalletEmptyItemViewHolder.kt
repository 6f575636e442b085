/*
 * Renders the empty-state row of the dressing-room wallet list. bind stores the item and fills a
 * title, a subtitle and an action button. The button's click reads that stored item's type to pick
 * a listener callback. EMPTY starts shopping, EMPTY_FILTERING resets the filters and search, and
 * any other type does nothing.
 */
package com.cymerio.android.section.account.dressingroomwallet

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cymerio.android.databinding.DressingRoomWalletEmptyItemBinding
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.setOnClickWithDebounce
import com.cymerio.android.utils.extensions.setVisible

class DressingRoomWalletEmptyItemViewHolder(
    private val binding: DressingRoomWalletEmptyItemBinding,
    private val listener: OnDressingRoomWalletEmptyStateListener
) : DressingRoomWalletOrdersAdapter.DressingRoomWalletItemViewHolder(binding.root) {

    /**
     * Last bound item. The click handler reads it because the listener is wired once in init,
     * before any item is known.
     */
    private var currentItem: DressingRoomWalletItemWrapper? = null

    init {
        binding.actionEmptyWalletBtn.setOnClickWithDebounce { handleActionClick(it) }
    }

    private fun handleActionClick(view: View) {
        // A click before the first bind finds null and does nothing.
        currentItem?.let {
            when (it.itemType) {
                DressingRoomWalletItemWrapper.ItemType.EMPTY -> {
                    listener.onStartShoppingClick()
                }
                DressingRoomWalletItemWrapper.ItemType.EMPTY_FILTERING -> {
                    listener.onResetFiltersAndSearch()
                }
                else -> {}
            }
        }
    }

    override fun bind(item: DressingRoomWalletItemWrapper) {
        currentItem = item
        // The title view is hidden when the label is null or empty, but the formatting call below
        // still runs with that label.
        binding.titleEmptyWalletTv.setVisible(!item.emptyTitleLabel.isNullOrEmpty())
        // The label text is passed to highLightBetweenPercent together with a single bold
        // StyleSpan and null as the last argument.
        FormattingUtils.highLightBetweenPercent(
            binding.titleEmptyWalletTv, item.emptyTitleLabel,
            listOf(StyleSpan(Typeface.BOLD), ),
            null
        )
        FormattingUtils.highLightBetweenPercent(
            binding.subtitleEmptyWalletTv, item.emptySubtitleLabel?.toString(),
            listOf(StyleSpan(Typeface.BOLD), ),
            null
        )
        binding.actionEmptyWalletBtn.setText(item.emptyActionLabel)
    }

    companion object {
        fun newInstance(
            parent: ViewGroup,
            listener: OnDressingRoomWalletEmptyStateListener
        ): DressingRoomWalletEmptyItemViewHolder {
            val binding = DressingRoomWalletEmptyItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DressingRoomWalletEmptyItemViewHolder(binding, listener)
        }
    }

}
