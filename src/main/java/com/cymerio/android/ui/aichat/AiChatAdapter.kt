/*
 * ListAdapter that draws chat messages. It maps each ChatMessage's type, and the actor for plain
 * messages and questions, to one of six view types, then inflates the matching binding and view
 * holder. DiffUtil matches rows by id and rebinds a row when its message is unequal, so submitted
 * lists update row by row. The one listener is shared by the assistant, recommendation and options
 * holders. Only recommendation holders get the adapter position and the shared scrollPositions
 * array.
 */
package com.cymerio.android.ui.aichat

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.cymerio.android.databinding.ChatItemLoadMoreBinding
import com.cymerio.android.databinding.ChatItemMessageAssistantBinding
import com.cymerio.android.databinding.ChatItemMessageOptionsBinding
import com.cymerio.android.databinding.ChatItemMessageUserBinding
import com.cymerio.android.databinding.ChatItemMessageUserSendingBinding
import com.cymerio.android.databinding.ChatItemProductsRecommendationsBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.repositories.aichat.config.AiChatConfigHelper
import com.cymerio.android.repositories.aichat.data.ChatMessage
import com.cymerio.android.repositories.aichat.data.ChatMessageActor
import com.cymerio.android.repositories.aichat.data.ChatMessageType

// View types used by the adapter
private const val VIEW_TYPE_ASSISTANT_MESSAGE = 1
/**
 * Each of these values must be distinct and appear both in getItemViewType and in
 * onCreateViewHolder; any other value makes onCreateViewHolder throw.
 */
private const val VIEW_TYPE_OPTIONS = 2
private const val VIEW_TYPE_USER_MESSAGE = 3
private const val VIEW_TYPE_LOAD_MORE = 4
private const val VIEW_TYPE_PRODUCTS_RECOMMENDATIONS = 5
private const val VIEW_TYPE_SENDING_MESSAGE = 6

class AiChatAdapter(
    private val listener: ChatAdapterListener,
    private val assistantTouchPoint: FdAppAnalytics.AssistantTouchPoint?,
    private val scrollPositions: SparseIntArray?,
) : ListAdapter<ChatMessage, ChatMessageViewHolder>(
    object : DiffUtil.ItemCallback<ChatMessage>() {
        /**
         * Matching by id keeps a message on its row even when its text or state changes.
         */
        override fun areItemsTheSame(
            oldItem: ChatMessage,
            newItem: ChatMessage,
        ): Boolean = oldItem.id == newItem.id

        /**
         * Uses ChatMessage equality, so any differing field rebinds the row.
         */
        override fun areContentsTheSame(
            oldItem: ChatMessage,
            newItem: ChatMessage,
        ): Boolean = oldItem == newItem
    },
) {

    // This when has no else branch, so every ChatMessageType must be handled here.
    override fun getItemViewType(position: Int): Int =
        when (getItem(position).type) {
            ChatMessageType.LOCAL_MSG_LOAD_MORE -> VIEW_TYPE_LOAD_MORE
            ChatMessageType.LOCAL_SENDING_MESSAGE -> VIEW_TYPE_SENDING_MESSAGE
            ChatMessageType.MESSAGE_WITH_OPTIONS -> {
                // Read on every call; when disabled, option messages show as ordinary assistant
                // bubbles.
                if (AiChatConfigHelper.isStickyOptionsEnabled()) {
                    VIEW_TYPE_OPTIONS
                } else {
                    VIEW_TYPE_ASSISTANT_MESSAGE
                }
            }
            ChatMessageType.PRODUCT_RECOMMENDATION -> VIEW_TYPE_PRODUCTS_RECOMMENDATIONS
            ChatMessageType.MESSAGE, ChatMessageType.QUESTION -> {
                // Any actor other than USER, for a message or a question, is drawn as an assistant
                // message.
                when (getItem(position).actor) {
                    ChatMessageActor.USER -> VIEW_TYPE_USER_MESSAGE
                    else -> VIEW_TYPE_ASSISTANT_MESSAGE
                }
            }
        }

    override fun onBindViewHolder(holder: ChatMessageViewHolder, position: Int) {
        val message = getItem(position)
        // Only recommendation holders take the position and the scroll state; every other holder
        // binds from the message alone.
        if (holder is ChatProductsRecommendationsViewHolder) {
            holder.bind(item = message, itemPosition = position, scrollPositions = scrollPositions)
        } else {
            holder.bind(message)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatMessageViewHolder {
        return when (viewType) {
            VIEW_TYPE_ASSISTANT_MESSAGE -> {
                ChatAssistantMessageViewHolder(
                    itemBinding = ChatItemMessageAssistantBinding.inflate(
                        /* inflater = */ LayoutInflater.from(parent.context),
                        /* parent = */ parent,
                        /* attachToRoot = */ false,
                    ),
                    listener = listener,
                )
            }

            VIEW_TYPE_PRODUCTS_RECOMMENDATIONS -> {
                // Built with the shared touch point and no promotionLocation.
                ChatProductsRecommendationsViewHolder(
                    itemBinding = ChatItemProductsRecommendationsBinding.inflate(
                        /* inflater = */ LayoutInflater.from(parent.context),
                        /* parent = */ parent,
                        /* attachToRoot = */ false,
                    ),
                    listener = listener,
                    touchPoint = assistantTouchPoint,
                    promotionLocation = null,
                )
            }

            VIEW_TYPE_USER_MESSAGE -> {
                // User message holders get no listener, so they expose no actions.
                ChatUserMessageViewHolder(
                    itemBinding = ChatItemMessageUserBinding.inflate(
                        /* inflater = */ LayoutInflater.from(parent.context),
                        /* parent = */ parent,
                        /* attachToRoot = */ false,
                    ),
                )
            }
            VIEW_TYPE_OPTIONS -> {
                ChatAssistantOptionsViewHolder(
                    itemBinding = ChatItemMessageOptionsBinding.inflate(
                        /* inflater = */ LayoutInflater.from(parent.context),
                        /* parent = */ parent,
                        /* attachToRoot = */ false,
                    ),
                    optionsLayoutListener = listener,
                )
            }
            VIEW_TYPE_LOAD_MORE -> {
                ChatLoadMoreViewHolder(
                    itemBinding = ChatItemLoadMoreBinding.inflate(
                        /* inflater = */ LayoutInflater.from(parent.context),
                        /* parent = */ parent,
                        /* attachToRoot = */ false,
                    ),
                )
            }

            VIEW_TYPE_SENDING_MESSAGE -> {
                ChatSendingViewHolder(
                    itemBinding = ChatItemMessageUserSendingBinding.inflate(
                        /* inflater = */ LayoutInflater.from(parent.context),
                        /* parent = */ parent,
                        /* attachToRoot = */ false,
                    ),
                )
            }

            else -> {
                // Reached only for a view type that getItemViewType never returns.
                throw IllegalStateException("ViewType is not supported")
            }
        }
    }
}
