// Stand-in for the marketing SDK's (Zenvoto, not served) push part: it keeps the push token and
// the handlers that hear of opened notifications and of silent pushes.
package com.zenvoto

import android.content.Context
import com.zenvoto.core.api.result.CompletionListener
import com.zenvoto.mobileengage.api.event.EventHandler
import org.json.JSONObject

object PushApi {

    private var pushToken: String? = null
    private var notificationEventHandler: EventHandler? = null
    private var silentMessageEventHandler: EventHandler? = null

    /**
     * The token is only kept in memory and the listener hears no error, whereas the SDK itself
     * sends the token to its service, where the call can fail.
     */
    fun setPushToken(pushToken: String, completionListener: CompletionListener?) {
        synchronized(this) { this.pushToken = pushToken }
        Zenvoto.complete(completionListener)
    }

    fun clearPushToken(completionListener: CompletionListener?) {
        synchronized(this) { pushToken = null }
        Zenvoto.complete(completionListener)
    }

    fun setNotificationEventHandler(eventHandler: EventHandler) {
        synchronized(this) { notificationEventHandler = eventHandler }
    }

    fun setSilentMessageEventHandler(eventHandler: EventHandler) {
        synchronized(this) { silentMessageEventHandler = eventHandler }
    }

    internal fun notifyOpened(context: Context, eventName: String, payload: JSONObject) {
        val handler = synchronized(this) { notificationEventHandler } ?: return
        Zenvoto.post { handler.handleEvent(context, eventName, payload) }
    }

    internal fun notifySilent(context: Context, eventName: String, payload: JSONObject) {
        val handler = synchronized(this) { silentMessageEventHandler } ?: return
        Zenvoto.post { handler.handleEvent(context, eventName, payload) }
    }
}
