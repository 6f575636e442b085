// Stand-in for the marketing SDK's (Zenvoto, not served) mobileengage.api.event.EventHandler:
// told of an event a push or in-app message carries, with its payload.
package com.zenvoto.mobileengage.api.event

import android.content.Context
import org.json.JSONObject

fun interface EventHandler {
    fun handleEvent(context: Context, eventName: String, payload: JSONObject?)
}
