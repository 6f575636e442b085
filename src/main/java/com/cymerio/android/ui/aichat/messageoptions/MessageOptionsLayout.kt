/*
 * A vertical list of reply options backed by MessageOptionsAdapter. Taps reach the listener passed
 * to the last setData. It is filled either from a message's own options, each enabled only when
 * that message is not waiting for a response, or from a ready-made list such as the chat screen's
 * sticky options.
 */
package com.cymerio.android.ui.aichat.messageoptions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymerio.android.databinding.AiChatLayoutMessageOptionsBinding
import com.cymerio.android.repositories.aichat.data.ChatMessage

/**
 * The reply options of an assistant message, one tappable row each. Options are disabled while
 * the chat waits for a response.
 */
class MessageOptionsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: AiChatLayoutMessageOptionsBinding = AiChatLayoutMessageOptionsBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: MessageOptionsLayoutListener? = null

    /**
     * The lambda reads the listener at click time, so a new listener takes effect without a new
     * adapter.
     */
    private val adapter = MessageOptionsAdapter { listener?.onMessageOptionClicked(it) }

    init {
        binding.optionsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.optionsRecyclerView.adapter = adapter
    }

    fun setData(item: ChatMessage, listener: MessageOptionsLayoutListener) {
        // Null options map to null, and the other overload turns that into an empty list.
        setData(item.options?.map { MessageOptionItem(it, !item.isWaitingForResponse) }, listener)
    }

    fun setData(options: List<MessageOptionItem>?, listener: MessageOptionsLayoutListener) {
        this.listener = listener
        // submitList diffs against the current rows, so resubmitting the same options only rebinds
        // the rows that changed.
        adapter.submitList(options.orEmpty())
    }

    interface MessageOptionsLayoutListener {
        fun onMessageOptionClicked(item: MessageOptionItem)
    }
}
