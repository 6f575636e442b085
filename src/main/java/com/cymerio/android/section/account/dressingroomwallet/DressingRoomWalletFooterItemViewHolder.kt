/*
 * Renders the footer row of the dressing-room wallet list. It shows an info text, an action button
 * and, when the rebranding setting is on, extra label and logo views. bind stores the item, and a
 * button click sends that item's infoActionUrl to OnDressingRoomWalletFooterListener.
 */
package com.cymerio.android.section.account.dressingroomwallet

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cymerio.android.databinding.DressingRoomWalletFooterItemBinding
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.SettingsUtils
import com.cymerio.android.utils.extensions.setOnClickWithDebounce

class DressingRoomWalletFooterItemViewHolder(
    private val binding: DressingRoomWalletFooterItemBinding,
    private val listener: OnDressingRoomWalletFooterListener
) : DressingRoomWalletOrdersAdapter.DressingRoomWalletItemViewHolder(binding.root) {

    private var currentItem: DressingRoomWalletItemWrapper? = null

    init {
        // The listener is set once in init. The URL is looked up from currentItem at click time,
        // so the click follows the most recently bound item.
        binding.footerActionButton.setOnClickWithDebounce { handleFooterActionClick(it) }
    }

    private fun handleFooterActionClick(view: View) {
        // Nothing is sent unless an item has been bound and its infoActionUrl is non-null.
        currentItem?.let { item ->
            item.infoActionUrl?.let {
                listener.onActionClickedClicked(it)
            }
        }
    }

    override fun bind(item: DressingRoomWalletItemWrapper) {
        currentItem = item
        FormattingUtils.highLightBetweenPercent(
            binding.footerInfoTextView, "${item.infoLabel}",
            listOf(StyleSpan(Typeface.BOLD), ),
            null,
        )
        binding.footerActionButton.setText(item.infoActionLabel)
        // bind only ever sets these two views to VISIBLE and never sets them back to another
        // visibility.
        if (SettingsUtils.isDisplayHeyBluRebranding()) {
            binding.footerHeyBluLabel.visibility = View.VISIBLE
            binding.footerHeyBluLogo.visibility = View.VISIBLE
        }
    }

    companion object {
        fun newInstance(
            parent: ViewGroup,
            listener: OnDressingRoomWalletFooterListener
        ): DressingRoomWalletFooterItemViewHolder {
            val binding = DressingRoomWalletFooterItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DressingRoomWalletFooterItemViewHolder(binding, listener)
        }
    }

}
