/*
 * Feeds CardItem lists to the cards RecyclerView through ListAdapter, which diffs each submitted
 * list against the previous one. Rows match by card id and are rebound only when the items are
 * unequal, so an edited card keeps its row.
 */
package com.cymerio.android.ui.customer.cards

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.cymerio.android.repositories.customer.models.cards.CardItem

class CardsAdapter(private val listener: CardViewHolder.OnCardItemViewHolderListener) : ListAdapter<CardItem, CardViewHolder>(object  :
    DiffUtil.ItemCallback<CardItem>() {
    override fun areItemsTheSame(oldItem: CardItem, newItem: CardItem): Boolean {
        return oldItem.id.equals(newItem.id)
    }

    override fun areContentsTheSame(oldItem: CardItem, newItem: CardItem): Boolean {
        return oldItem == newItem
    }
}) {

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // getItem is guarded with a null check before binding, so a null entry leaves the row
        // unbound.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        return CardViewHolder.newInstance(parent, listener)
    }


}
