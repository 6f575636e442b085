// Stand-in for the marketing SDK's (Zenvoto, not served) message inbox: an in-memory inbox per
// contact, filled by the pushes ZenvotoFirebaseMessagingServiceUtils handles, newest first.
package com.zenvoto

import com.zenvoto.core.api.result.Outcome
import com.zenvoto.core.api.result.ResultListener
import com.zenvoto.mobileengage.api.inbox.InboxResult
import com.zenvoto.mobileengage.api.inbox.Message

object InboxApi {

    private val inboxes = mutableMapOf<String, MutableList<Message>>()

    fun fetchMessages(resultListener: ResultListener<Outcome<InboxResult>>) {
        val outcome = try {
            val messages = synchronized(this) { ArrayList(inboxes[Zenvoto.contactKey()].orEmpty()) }
            Outcome(InboxResult(messages), null)
        } catch (e: Exception) {
            Outcome<InboxResult>(null, e)
        }
        Zenvoto.post { resultListener.onResult(outcome) }
    }

    fun addTag(tag: String, messageId: String) {
        synchronized(this) {
            val inbox = inboxes[Zenvoto.contactKey()] ?: return
            val index = inbox.indexOfFirst { it.id == messageId }
            if (index >= 0) {
                val message = inbox[index]
                val tags = message.tags.orEmpty()
                if (tag !in tags) {
                    inbox[index] = message.copy(tags = tags + tag, updatedAt = System.currentTimeMillis() / 1000)
                }
            }
        }
    }

    /**
     * A message with the id of one already there replaces it.
     */
    internal fun receive(message: Message) {
        synchronized(this) {
            val inbox = inboxes.getOrPut(Zenvoto.contactKey()) { mutableListOf() }
            inbox.removeAll { it.id == message.id }
            inbox.add(0, message)
        }
    }
}
