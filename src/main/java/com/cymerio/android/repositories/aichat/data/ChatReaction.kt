/*
 * Wraps one reaction name parsed from a conversation message.
 */
package com.cymerio.android.repositories.aichat.data

data class ChatReaction(val name: ChatReactionName)
