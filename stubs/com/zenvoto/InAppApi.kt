// Stand-in for the marketing SDK's (Zenvoto, not served) in-app message part: there is no
// message service behind it, so it only keeps the pause state and the handler.
package com.zenvoto

import com.zenvoto.mobileengage.api.event.EventHandler

object InAppApi {

    private var paused = false
    private var eventHandler: EventHandler? = null

    @Synchronized
    fun pause() {
        paused = true
    }

    @Synchronized
    fun resume() {
        paused = false
    }

    @Synchronized
    fun isPaused(): Boolean = paused

    @Synchronized
    fun setEventHandler(eventHandler: EventHandler) {
        this.eventHandler = eventHandler
    }
}
