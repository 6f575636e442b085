// Stand-in for the marketing SDK's (Zenvoto, not served) service.ZenvotoFirebaseMessagingServiceUtils.
// handleMessage takes the pushes that carry the SDK's keys ("ems_msg" or "ems.version"): one with
// a title or text goes to the contact's inbox and is shown as a notification whose tap reaches
// NotificationHandlerService; one without is silent and goes to the silent-message handler.
package com.zenvoto.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.zenvoto.InboxApi
import com.zenvoto.PushApi
import com.zenvoto.mobileengage.api.inbox.Message
import com.zenvoto.mobileengage.service.NotificationHandlerService
import org.json.JSONObject
import java.util.UUID

object ZenvotoFirebaseMessagingServiceUtils {

    private const val CHANNEL_ID = "zenvoto_messages"
    private const val EXTRA_PAYLOAD = "payload"

    @JvmStatic
    fun handleMessage(context: Context, remoteMessage: RemoteMessage): Boolean {
        val data = remoteMessage.data
        if (!data.containsKey("ems_msg") && !data.containsKey("ems.version")) {
            return false
        }
        val title = data["title"] ?: remoteMessage.notification?.title
        val body = data["message"] ?: remoteMessage.notification?.body
        if (title.isNullOrEmpty() && body.isNullOrEmpty()) {
            PushApi.notifySilent(context.applicationContext, "silent_message", JSONObject(data as Map<*, *>))
            return true
        }
        val message = Message(
            id = data["message_id"] ?: remoteMessage.messageId ?: UUID.randomUUID().toString(),
            campaignId = data["campaign_id"] ?: "",
            collapseId = remoteMessage.collapseKey,
            title = title ?: "",
            body = body ?: "",
            imageUrl = data["image_url"] ?: remoteMessage.notification?.imageUrl?.toString(),
            receivedAt = (if (remoteMessage.sentTime > 0) remoteMessage.sentTime else System.currentTimeMillis()) / 1000,
            updatedAt = null,
            expiresAt = null,
            tags = emptyList(),
            properties = HashMap(data),
            actions = null
        )
        try {
            InboxApi.receive(message)
        } catch (e: IllegalStateException) {
            // Zenvoto.setup was not called: the message is still shown.
        }
        showNotification(context, message, data)
        return true
    }

    private fun showNotification(context: Context, message: Message, data: Map<String, String>) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val payload = Bundle()
        data.forEach { (key, value) -> payload.putString(key, value) }
        val openIntent = Intent(context, NotificationHandlerService::class.java).putExtra(EXTRA_PAYLOAD, payload)
        val notificationId = message.id.hashCode()
        val pendingIntent = PendingIntent.getService(
            context, notificationId, openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(message.title)
            .setContentText(message.body)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        manager.notify(notificationId, notification)
    }

    /**
     * A tap on a notification shown above: the notification handler hears of it with the push's
     * data, and the app opens with that data under "payload".
     */
    @JvmStatic
    fun handleNotificationIntent(context: Context, intent: Intent) {
        val payload = intent.getBundleExtra(EXTRA_PAYLOAD) ?: return
        val json = JSONObject()
        for (key in payload.keySet()) {
            json.put(key, payload.getString(key))
        }
        PushApi.notifyOpened(context.applicationContext, "notification_opened", json)
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        launchIntent.putExtra(EXTRA_PAYLOAD, payload)
        context.startActivity(launchIntent)
    }
}
