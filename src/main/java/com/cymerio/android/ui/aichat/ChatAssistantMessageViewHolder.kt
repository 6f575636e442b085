/*
 * Binds an assistant chat message by rendering its text as HTML and sending link taps in that text
 * to the listener instead of letting them open directly.
 */
package com.cymerio.android.ui.aichat

import com.cymerio.android.databinding.ChatItemMessageAssistantBinding
import com.cymerio.android.repositories.aichat.data.ChatMessage
import com.cymerio.android.utils.FdLinkMovementMethod
import com.cymerio.android.utils.FormattingUtils

open class ChatAssistantMessageViewHolder(
    itemBinding: ChatItemMessageAssistantBinding,
    private val listener: ChatAssistantMessageViewHolderListener
): ChatMessageViewHolder(itemBinding.root) {
    private val binding: ChatItemMessageAssistantBinding = itemBinding

    override fun bind(item: ChatMessage) {
        super.bind(item)
        FormattingUtils.loadHtml(binding.messageTextView, item.message)
        // The movement method is set again on every bind, so each rebind gets a fresh
        // FdLinkMovementMethod tied to this holder's handler.
        binding.messageTextView.movementMethod = FdLinkMovementMethod(
            this::handleMessageLinkClick,
        )
    }

    /**
     * Passes the url, which may be null, to the listener and always returns true to report the tap
     * as handled.
     */
    private fun handleMessageLinkClick(url: String?): Boolean {
        listener.onMessageLinkClicked(url)
        return true
    }

    interface ChatAssistantMessageViewHolderListener {
        fun onMessageLinkClicked(url: String?)
    }
}
