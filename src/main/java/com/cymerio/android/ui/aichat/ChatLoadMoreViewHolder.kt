package com.cymerio.android.ui.aichat

import com.cymerio.android.databinding.ChatItemLoadMoreBinding

/**
 * The load-more row only shows its progress bar; it has no message to bind.
 */
class ChatLoadMoreViewHolder(
    itemBinding: ChatItemLoadMoreBinding
): ChatMessageViewHolder(itemBinding.root)
