/*
 * Kinds of message box a HomeMessageBoxElement can show.
 */
package com.cymerio.android.repositories.home.data

enum class HomeMessageBoxType {
    /**
     * The sole constant, so a when over this enum has one branch.
     */
    MESSAGE_BOX_NOTIFICATION_TYPE
}
