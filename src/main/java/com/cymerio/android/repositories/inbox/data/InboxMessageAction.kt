/*
 * Plain label and URL pair that a converted inbox message offers as an action.
 */
package com.cymerio.android.repositories.inbox.data

data class InboxMessageAction(
        val label: String,
        val url: String)
