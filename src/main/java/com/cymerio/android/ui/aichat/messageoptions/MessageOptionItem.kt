/*
 * Holds one option's display text and whether it can be tapped.
 */
package com.cymerio.android.ui.aichat.messageoptions

data class MessageOptionItem(
    val message: String,
    val isEnabled: Boolean
)
