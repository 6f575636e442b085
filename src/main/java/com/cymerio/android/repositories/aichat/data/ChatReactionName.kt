/*
 * Reaction choices; RESET only maps outward, through getReaction.
 */
package com.cymerio.android.repositories.aichat.data

enum class ChatReactionName {
    LIKE, DISLIKE, MORE_LIKE_THIS, RESET,
}
