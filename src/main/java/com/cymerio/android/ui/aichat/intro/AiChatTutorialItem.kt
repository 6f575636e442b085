/*
 * Holds one tutorial row's image URL and text key, and either one may be null.
 */
package com.cymerio.android.ui.aichat.intro

data class AiChatTutorialItem(
    val imageUrl: String?,
    val textKey: String?
)
