/*
 * Binds a user message that is still being sent, hiding the whole message container when the text
 * is null or empty and otherwise showing the text.
 */
package com.cymerio.android.ui.aichat

import com.cymerio.android.databinding.ChatItemMessageUserSendingBinding
import com.cymerio.android.repositories.aichat.data.ChatMessage
import com.cymerio.android.utils.extensions.setVisible

class ChatSendingViewHolder(
    itemBinding: ChatItemMessageUserSendingBinding
): ChatMessageViewHolder(itemBinding.root) {
    private val binding: ChatItemMessageUserSendingBinding = itemBinding

    override fun bind(item: ChatMessage) {
        super.bind(item)
        binding.messageContainer.setVisible(!item.message.isNullOrEmpty())
        binding.messageTextView.text = item.message
    }
}
