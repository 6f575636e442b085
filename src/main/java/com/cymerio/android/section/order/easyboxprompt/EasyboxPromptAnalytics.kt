/*
 * Logs one analytics event name for each stage of the easybox prompt, and an action string
 * parameter tells the stages apart. Each method builds a fresh Bundle with that action and the
 * current client id, then passes it to FdAppAnalytics.logEvent under the shared event name.
 */
package com.cymerio.android.section.order.easyboxprompt

import android.os.Bundle
import com.cymerio.android.content.DataManager
import com.cymerio.android.firebase.analytics.FdAppAnalytics

internal object EasyboxPromptAnalytics {

    /**
     * Every method writes its own action value under this key, so reports can split the single
     * event by stage.
     */
    private const val KEY_EASYBOX_PROMPT_ACTION = "promote_easybox_action"
    private const val EVENT_EASYBOX_PROMPT = "promote_easybox_prompt"

    fun onEasyboxCreated() {
        val params = Bundle()
        params.putString(KEY_EASYBOX_PROMPT_ACTION, "easyboxCreatedSuccessfully")
        // The client id is read from the DataManager singleton each time a method is called, not
        // cached in this object.
        params.putString("x_client_id", DataManager.getInstance().clientId)
        FdAppAnalytics.logEvent(EVENT_EASYBOX_PROMPT, params)
    }

    fun onOrderPlacedWithEasybox() {
        val params = Bundle()
        params.putString(KEY_EASYBOX_PROMPT_ACTION, "orderPlacedWithDmEasybox")
        params.putString("x_client_id", DataManager.getInstance().clientId)
        FdAppAnalytics.logEvent(EVENT_EASYBOX_PROMPT, params)
    }

    fun onPromptChooseEasybox() {
        val params = Bundle()
        params.putString(KEY_EASYBOX_PROMPT_ACTION, "promptChooseEasyboxButtonClicked")
        params.putString("x_client_id", DataManager.getInstance().clientId)
        FdAppAnalytics.logEvent(EVENT_EASYBOX_PROMPT, params)
    }

    fun onPromptClose() {
        val params = Bundle()
        params.putString(KEY_EASYBOX_PROMPT_ACTION, "promptDismissed")
        params.putString("x_client_id", DataManager.getInstance().clientId)
        FdAppAnalytics.logEvent(EVENT_EASYBOX_PROMPT, params)
    }

    fun onPromptView() {
        val params = Bundle()
        params.putString(KEY_EASYBOX_PROMPT_ACTION, "promptShown")
        params.putString("x_client_id", DataManager.getInstance().clientId)
        FdAppAnalytics.logEvent(EVENT_EASYBOX_PROMPT, params)
    }

}
