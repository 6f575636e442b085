/*
 * Marks whether a ChatData update added messages at head or tail.
 */
package com.cymerio.android.repositories.aichat.data

enum class ChatDataUpdateType {
    APPEND_HEAD, APPEND_TAIL,
}
