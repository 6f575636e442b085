/*
 * Binds a user message row: the base class binds first, then the message text goes into this row's
 * text view.
 */
package com.cymerio.android.ui.aichat

import com.cymerio.android.databinding.ChatItemMessageUserBinding
import com.cymerio.android.repositories.aichat.data.ChatMessage

class ChatUserMessageViewHolder(
    itemBinding: ChatItemMessageUserBinding
): ChatMessageViewHolder(itemBinding.root) {
    private val binding: ChatItemMessageUserBinding = itemBinding

    override fun bind(item: ChatMessage) {
        super.bind(item)
        binding.messageTextView.text = item.message
    }
}
