/*
 * Converts Zenvoto SDK inbox messages into the app's InboxMessage values. convert passes each
 * message through toInboxMessage in input order and wraps the results in an ArrayList.
 * toInboxMessage turns recognized tag strings into boolean flags. It keeps only those actions that
 * yield a label and URL pair.
 */
package com.cymerio.android.repositories.inbox.data

import com.zenvoto.mobileengage.api.action.AppEventActionModel
import com.zenvoto.mobileengage.api.action.CustomEventActionModel
import com.zenvoto.mobileengage.api.action.OpenExternalUrlActionModel
import com.zenvoto.mobileengage.api.inbox.Message

class InboxMessageConverter {
    private fun toInboxMessage(zenvotoItem: Message) : InboxMessage {
        var isHighPriority = false
        var isSeen = false
        var isOpened = false
        var isPinned = false
        var isDeleted = false
        // Unrecognized tags are ignored, and a repeated tag just sets the same flag again; null
        // tags leave every flag false.
        zenvotoItem.tags?.forEach {
            when (it) {
                "opened" -> isOpened = true
                "deleted" -> isDeleted = true
                "seen" -> isSeen = true
                "pinned" -> isPinned = true
                "high" -> isHighPriority = true
            }
        }

        // Stays null unless some action produces a URL, so a message with no usable actions
        // carries null rather than an empty list.
        var actions: ArrayList<InboxMessageAction>?= null

        // External-URL actions always contribute; app and custom event actions contribute only
        // when their payload holds a String under "url", so a payload of {"url": 5} is skipped.
        zenvotoItem.actions?.forEach {
            if (it is OpenExternalUrlActionModel) {
                if (actions == null)
                    actions = ArrayList()
                actions!!.add(InboxMessageAction(it.title, it.url.toString()))
            } else if (it is AppEventActionModel) {
                 val url =  it.payload?.get("url")
                if (url is String) {
                    if (actions == null)
                        actions = ArrayList()
                    actions!!.add(InboxMessageAction(it.title, url))
                }
            } else if (it is CustomEventActionModel) {
                 val url =  it.payload?.get("url")
                if (url is String) {
                    if (actions == null)
                        actions = ArrayList()
                    actions!!.add(InboxMessageAction(it.title, url))
                }
            }
        }

        // Arguments are positional and must follow InboxMessage's constructor order; the null
        // fills timeElapsedSinceUpdated.
        return InboxMessage(
                zenvotoItem.id,
                zenvotoItem.campaignId,
                zenvotoItem.collapseId,
                zenvotoItem.title,
                zenvotoItem.body,
                zenvotoItem.imageUrl,
                zenvotoItem.receivedAt,
                zenvotoItem.updatedAt,
                null,
                zenvotoItem.expiresAt,
                isHighPriority,
                isSeen,
                isOpened,
                isPinned,
                isDeleted,
                zenvotoItem.properties,
                actions)
    }

    /**
     * Yields one element per input in the same order; an empty list gives an empty ArrayList.
     */
    fun convert(zenvotoMessages: List<Message>) : ArrayList<InboxMessage> {
        val messages= zenvotoMessages.map { toInboxMessage(it) }
        return ArrayList(messages)
    }
}
