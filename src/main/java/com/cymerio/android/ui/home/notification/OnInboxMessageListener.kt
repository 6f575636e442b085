/*
 * Callbacks that receive the InboxMessage itself, one for a click and one for the message being
 * seen; the adapter hands one instance to every holder.
 */
package com.cymerio.android.ui.home.notification

import com.cymerio.android.repositories.inbox.data.InboxMessage

interface OnInboxMessageListener {
    fun onInboxMessageClicked(inboxMessage: InboxMessage)
    fun onInboxMessageSeen(inboxMessage: InboxMessage)
}
