/*
 * Sender of a message; AiChatDataConverter never produces APP.
 */
package com.cymerio.android.repositories.aichat.data

enum class ChatMessageActor { ASSISTANT, USER, APP }
