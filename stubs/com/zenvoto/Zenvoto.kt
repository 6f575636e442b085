// Stand-in for the marketing SDK's (Zenvoto, not served; a marketing service) entry point. It
// keeps everything in memory: the contact, the push token, tracked events, the in-app pause
// state and an inbox per contact that the pushes it handles fill. Only the members the app calls.
package com.zenvoto

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zenvoto.config.ZenvotoConfig
import com.zenvoto.core.api.result.CompletionListener
import java.util.UUID

object Zenvoto {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private var config: ZenvotoConfig? = null
    private var contactFieldId: Int? = null
    private var contactFieldValue: String? = null
    private val trackedEvents = mutableListOf<Pair<String, Map<String, String>>>()

    @JvmStatic
    fun setup(config: ZenvotoConfig) {
        synchronized(this) { this.config = config }
    }

    @JvmStatic
    fun setContact(contactFieldId: Int, contactFieldValue: String, completionListener: CompletionListener?) {
        synchronized(this) {
            this.contactFieldId = contactFieldId
            this.contactFieldValue = contactFieldValue
        }
        complete(completionListener)
    }

    @JvmStatic
    fun clearContact(completionListener: CompletionListener?) {
        synchronized(this) {
            contactFieldId = null
            contactFieldValue = null
        }
        complete(completionListener)
    }

    @JvmStatic
    fun trackCustomEvent(eventName: String, eventAttributes: Map<String, String>?) {
        synchronized(this) { trackedEvents.add(eventName to HashMap(eventAttributes ?: emptyMap())) }
    }

    @JvmStatic
    fun getPush(): PushApi = PushApi

    @JvmStatic
    fun getInApp(): InAppApi = InAppApi

    @JvmStatic
    fun getMessageInbox(): InboxApi = InboxApi

    @JvmStatic
    fun getConfig(): ConfigApi = ConfigApi

    internal fun application(): Context =
        synchronized(this) { config?.application } ?: throw IllegalStateException("Zenvoto.setup was not called")

    /**
     * The inbox key: the contact set, else this device's anonymous contact.
     */
    internal fun contactKey(): String = synchronized(this) {
        contactFieldValue?.let { "$contactFieldId:$it" }
    } ?: "anonymous:" + ConfigApi.getHardwareId()

    internal fun complete(listener: CompletionListener?, errorCause: Throwable? = null) {
        if (listener != null) {
            post { listener.onCompleted(errorCause) }
        }
    }

    internal fun post(block: () -> Unit) {
        mainHandler.post(block)
    }
}

object ConfigApi {
    private const val PREFS = "zenvoto_stand_in"
    private const val KEY_HARDWARE_ID = "hardware_id"

    /**
     * A random id made once per installation and kept in the app's preferences.
     */
    @Synchronized
    fun getHardwareId(): String {
        val prefs = Zenvoto.application().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY_HARDWARE_ID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_HARDWARE_ID, it).apply()
        }
    }
}
