/*
 * Lists the option rows and hands each view holder the click lambda. With ListAdapter diffing, an
 * option keeps its row across submissions while its message text stays the same, and the row is
 * rebound only when equals reports that another field has changed.
 */
package com.cymerio.android.ui.aichat.messageoptions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.cymerio.android.databinding.AiChatItemOptionBinding

class MessageOptionsAdapter(
    private val onOptionClicked: (MessageOptionItem) -> Unit,
) : ListAdapter<MessageOptionItem, MessageOptionViewHolder>(object :
    DiffUtil.ItemCallback<MessageOptionItem>() {
    override fun areItemsTheSame(
        oldItem: MessageOptionItem,
        newItem: MessageOptionItem
    ): Boolean {
        // Identity is the option's text; for example, the same option turning disabled while
        // waiting rebinds its existing row instead of replacing it.
        return oldItem.message == newItem.message
    }

    override fun areContentsTheSame(
        oldItem: MessageOptionItem,
        newItem: MessageOptionItem
    ): Boolean {
        return oldItem == newItem
    }
}) {

    override fun onBindViewHolder(holder: MessageOptionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageOptionViewHolder {
        val binding =
            AiChatItemOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The same click lambda is given to every holder; the holder decides when to call it.
        return MessageOptionViewHolder(binding, onOptionClicked)
    }
}
