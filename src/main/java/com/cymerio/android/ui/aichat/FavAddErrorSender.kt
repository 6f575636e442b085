/*
 * Turns a successful FdApiResource result into an ActionError event carrying the
 * FavAddResponseData message, when that message is present.
 */
package com.cymerio.android.ui.aichat

import com.cymerio.apicalls.models.FavAddResponseData

internal class FavAddErrorSender(private val model: AiChatViewModel) {
    suspend fun sendFavAddError(response: FavAddResponseData, aBoolean: Boolean, s: String) {
        // A null message sends no event.
        response.message?.let {
            model.uiEventChannel.send(AiChatViewModel.AiChatEvent.ActionError(message = it))
        }
    }
}
