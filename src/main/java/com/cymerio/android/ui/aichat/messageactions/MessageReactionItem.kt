/*
 * Carries one reaction for a message plus its selected and enabled flags.
 */
package com.cymerio.android.ui.aichat.messageactions

import com.cymerio.android.repositories.aichat.data.ChatReaction

data class MessageReactionItem(
    val messageId: Long,
    val chatReaction: ChatReaction,
    val isSelected: Boolean,
    val isEnabled: Boolean
)
