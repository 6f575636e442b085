/*
 * Message kinds; AiChatDataConverter never produces either LOCAL_ type.
 */
package com.cymerio.android.repositories.aichat.data

enum class ChatMessageType {
    LOCAL_MSG_LOAD_MORE, LOCAL_SENDING_MESSAGE, MESSAGE, QUESTION, MESSAGE_WITH_OPTIONS, PRODUCT_RECOMMENDATION
}
