/*
 * Binds an assistant message that may offer selectable options. The text is rendered as HTML, and
 * its links are handled by the platform LinkMovementMethod. The options layout is shown and filled
 * only when the message has options.
 */
package com.cymerio.android.ui.aichat

import android.text.method.LinkMovementMethod
import com.cymerio.android.databinding.ChatItemMessageOptionsBinding
import com.cymerio.android.repositories.aichat.data.ChatMessage
import com.cymerio.android.ui.aichat.messageoptions.MessageOptionsLayout
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.setVisible

class ChatAssistantOptionsViewHolder(
    itemBinding: ChatItemMessageOptionsBinding,
    optionsLayoutListener: MessageOptionsLayout.MessageOptionsLayoutListener,
): ChatMessageViewHolder(itemBinding.root) {
    private val binding: ChatItemMessageOptionsBinding = itemBinding
    private val listener = optionsLayoutListener

    override fun bind(item: ChatMessage) {
        super.bind(item)

        FormattingUtils.loadHtml(binding.messageTextView, item.message)
        binding.messageTextView.movementMethod = LinkMovementMethod.getInstance()
        val hasOptions = !item.options.isNullOrEmpty()
        // Visibility is set on every bind so a recycled holder hides options left over from an
        // earlier item; a null list and an empty list both count as having no options.
        binding.messageOptionsLayout.setVisible(hasOptions)
        if (hasOptions) {
            binding.messageOptionsLayout.setData(item, listener)
        }
    }
}
