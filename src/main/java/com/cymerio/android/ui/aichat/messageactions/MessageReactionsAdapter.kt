/*
 * Turns lists of MessageReactionItem into MessageReactionViewHolder rows and passes both callbacks
 * to each holder it creates. DiffUtil compares each submitted list with the previous one. Rows
 * match by reaction name, and a matched row is rebound only when a field of the data class
 * differs, for example when isSelected changes from false to true.
 */
package com.cymerio.android.ui.aichat.messageactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.cymerio.android.databinding.AiChatItemReactionBinding

class MessageReactionsAdapter(
    private val onSelectReaction: (MessageReactionItem) -> Unit,
    private val onDeselectReaction: (MessageReactionItem) -> Unit,
) : ListAdapter<MessageReactionItem, MessageReactionViewHolder>(object :
    DiffUtil.ItemCallback<MessageReactionItem>() {
    override fun areItemsTheSame(
        oldItem: MessageReactionItem,
        newItem: MessageReactionItem
    ): Boolean {
        // messageId is not compared, so a LIKE row for one message matches the LIKE of another and
        // is simply rebound.
        return oldItem.chatReaction.name == newItem.chatReaction.name
    }

    override fun areContentsTheSame(
        oldItem: MessageReactionItem,
        newItem: MessageReactionItem
    ): Boolean {
        return oldItem == newItem
    }
}) {

    override fun onBindViewHolder(holder: MessageReactionViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageReactionViewHolder {
        val binding =
            AiChatItemReactionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MessageReactionViewHolder(binding, onSelectReaction, onDeselectReaction)
    }
}
