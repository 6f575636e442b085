/*
 * Maps each reaction of a ChatMessage to a MessageReactionItem carrying the message id and submits
 * the list to MessageReactionsAdapter. The adapter's select and deselect callbacks are forwarded
 * to whichever listener the last setData call supplied. The adapter is built once with lambdas
 * that read the listener field at click time, so rebinding to another message or listener needs no
 * new adapter.
 */
package com.cymerio.android.ui.aichat.messageactions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymerio.android.databinding.AiChatLayoutMessageReactionsBinding
import com.cymerio.android.repositories.aichat.data.ChatMessage

/**
 * A horizontal row of the reactions a message offers. The locally selected reaction shows as
 * selected, and more-like-this is disabled while the chat waits for a response.
 */
class MessageReactionsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: AiChatLayoutMessageReactionsBinding = AiChatLayoutMessageReactionsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until the first setData, so a tap before then is dropped.
     */
    private var listener: MessageReactionsLayoutListener? = null

    private val adapter = MessageReactionsAdapter(
        onSelectReaction = { listener?.onSelectReaction(it) },
        onDeselectReaction = { listener?.onDeselectReaction(it) },
    )

    init {
        binding.reactionsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.reactionsRecyclerView.adapter = adapter
    }

    fun setData(item: ChatMessage, listener: MessageReactionsLayoutListener) {
        this.listener = listener
        // A message with null reactions submits an empty list. A reaction shows selected when its
        // name equals localSelectedReactionName, and each row's enabled state is the inverse of
        // isWaitingForResponse.
        adapter.submitList(
            item.reactions.orEmpty().map { reaction ->
                MessageReactionItem(
                    messageId = item.id,
                    chatReaction = reaction,
                    isSelected = reaction.name == item.localSelectedReactionName,
                    isEnabled = !item.isWaitingForResponse,
                )
            }
        )
    }

    interface MessageReactionsLayoutListener {
        fun onSelectReaction(item: MessageReactionItem)
        fun onDeselectReaction(item: MessageReactionItem)
    }
}
