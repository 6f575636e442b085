/*
 * Renders one saved payment card row and sends its overflow-menu choices back to a listener. The
 * adapter creates holders through newInstance, which inflates the row layout, and calls bind for
 * each position. bind fills the type icon, name, masked number, optional expiry label and
 * favourite marker, then attaches a click handler to the more button. That handler builds a themed
 * popup menu, translates and decorates it, and forwards the chosen item with the bound card to the
 * holder's listener.
 */
package com.cymerio.android.ui.customer.cards

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.AccountItemCardBinding
import com.cymerio.android.repositories.customer.models.cards.CardItem
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.setInvisible
import com.cymerio.android.utils.extensions.setVisible

class CardViewHolder(
    itemBinding: AccountItemCardBinding,
    private val listener: OnCardItemViewHolderListener
) : RecyclerView.ViewHolder(itemBinding.root) {

    private val binding: AccountItemCardBinding = itemBinding
    /**
     * Every view is set on each call, including hiding the expiry and favourite views, so a
     * recycled holder does not keep state from the card it showed before.
     */
    fun bind(card: CardItem) {
        binding.cardTypeIv.setImageResource(card.type.iconRes)
        binding.cardTypeTv.setTextKey(card.type.nameId)
        binding.cardMaskTv.text = FormattingUtils.getCardMask(card.mask)
        // TextUtils.isEmpty treats null and "" alike, so a card without an expiry hides the label
        // instead of formatting it with a missing value.
        val isEmpty = TextUtils.isEmpty(card.expirationDate)
        binding.cardExpirationDateTv.setVisible(!isEmpty)
        if (!isEmpty) {
            binding.cardExpirationDateTv.setTextKey(R.string.card_item_expiration_label, card.expirationDate)
        }
        binding.cardFavIv.setInvisible(!card.isFavorite)
        // The lambda captures this call's card, and each bind replaces the listener, so the menu
        // always acts on the card most recently bound to this row.
        binding.cardMoreBtn.setOnClickListener { v: View? -> onMoreClick(this, card, v!!) }
    }

    companion object {
        fun newInstance(parent: ViewGroup, listener: OnCardItemViewHolderListener): CardViewHolder {
            return CardViewHolder(
                AccountItemCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener
            )
        }

        /**
         * The popup is built with a ContextThemeWrapper so the menu style applies to it without
         * changing the row's own context.
         */
        private fun onMoreClick(holder: CardViewHolder, card: CardItem, view: View) {
            val wrapper: ContextThemeWrapper =
                ContextThemeWrapper(holder.itemView.context, R.style.PopupMenuOverlapAnchor)
            val popup = PopupMenu(wrapper, view)
            popup.inflate(R.menu.menu_card)
            // Menu titles are translated after inflation and before show, so the user never sees
            // the untranslated titles.
            DataManager.getInstance().translateMenu(popup.getMenu())
            popup.setOnMenuItemClickListener { item: MenuItem? ->
                onMenuItemClick(
                    holder,
                    card,
                    item!!
                )
            }
            FormattingUtils.insertMenuItemIcons(holder.itemView.context, popup)
            popup.show()
        }

        /**
         * Ids other than the two handled here are ignored, and the method returns false for every
         * item.
         */
        private fun onMenuItemClick(holder: CardViewHolder, card: CardItem, item: MenuItem): Boolean {
            val id = item.itemId
            when (id) {
                R.id.card_menu_set_default -> holder.listener.onCardSetDefault(card)
                R.id.card_menu_remove -> holder.listener.onCardRemove(card)
            }
            return false
        }
    }

    interface OnCardItemViewHolderListener {
        fun onCardSetDefault(card: CardItem)
        fun onCardRemove(card: CardItem)
    }
}
