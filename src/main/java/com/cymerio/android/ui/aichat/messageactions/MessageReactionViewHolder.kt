/*
 * Shows one reaction chip and sends taps back through two callbacks. The click listener is
 * attached once in init, and bind replaces the stored item each time the holder is reused, so a
 * tap acts on the item bound last. A tap on a selected item calls onDeselectReaction; otherwise it
 * calls onSelectReaction.
 */
package com.cymerio.android.ui.aichat.messageactions

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.databinding.AiChatItemReactionBinding
import com.cymerio.android.repositories.aichat.data.ChatReactionName
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.visible

class MessageReactionViewHolder(
    private val binding: AiChatItemReactionBinding,
    private val onSelectReaction: (MessageReactionItem) -> Unit,
    private val onDeselectReaction: (MessageReactionItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned in bind; a click before the first bind would throw, because the lateinit property
     * is still unassigned.
     */
    private lateinit var item: MessageReactionItem

    init {
        binding.root.setOnClickListener(::onItemClick)
    }

    private fun onItemClick(view: View) {
        if (item.isSelected)
            onDeselectReaction(item)
        else
            onSelectReaction(item)
    }

    fun bind(item: MessageReactionItem) {
        this.item = item
        // Reset on every bind because holders are recycled. Only the MORE_LIKE_THIS branch may
        // disable the row, so without this reset a reused row could stay disabled for LIKE or
        // DISLIKE.
        binding.root.isEnabled = true
        binding.reactionCardView.setCardBackgroundColor(
            ResourcesCompat.getColor(
                itemView.resources,
                if (item.isSelected) R.color.primary_light else R.color.white,
                null
            )
        )

        // LIKE and DISLIKE hide the text and show an icon, using the tinted drawable when
        // selected. MORE_LIKE_THIS shows text instead and gets a white card whether or not it is
        // selected.
        when (item.chatReaction.name) {
            ChatReactionName.LIKE -> {
                binding.reactionTextView.gone()
                binding.reactionImageView.visible()
                binding.reactionImageView.setImageResource(
                    if (item.isSelected) R.drawable.iw_message_like_green
                    else R.drawable.iw_message_like
                )
                binding.reactionCardView.setCardBackgroundColor(
                    ResourcesCompat.getColor(
                        itemView.resources,
                        if (item.isSelected.not()) R.color.white
                        else R.color.primary_light,
                        null
                    )
                )
            }
            ChatReactionName.DISLIKE -> {
                binding.reactionTextView.gone()
                binding.reactionImageView.visible()
                binding.reactionImageView.setImageResource(
                    if (item.isSelected) R.drawable.iw_message_dislike_red
                    else R.drawable.iw_message_dislike
                )

                binding.reactionCardView.setCardBackgroundColor(
                    ResourcesCompat.getColor(
                        itemView.resources,
                        if (item.isSelected.not()) R.color.white
                        else R.color.primary_light,
                        null
                    )
                )
            }
            ChatReactionName.MORE_LIKE_THIS -> {
                binding.reactionTextView.visible()
                binding.reactionImageView.gone()
                binding.reactionTextView.setTextKey(R.string.ai_chat_message_option_more_like_this)
                binding.reactionCardView.setCardBackgroundColor(
                    ResourcesCompat.getColor(itemView.resources, R.color.white, null)
                )
                // Only this reaction uses isEnabled; with false the chip stays visible, but a
                // disabled view ignores taps.
                binding.root.isEnabled = item.isEnabled
            }
            // For RESET, only the enabled state and selection background set above apply.
            ChatReactionName.RESET -> {}
        }
    }

}
