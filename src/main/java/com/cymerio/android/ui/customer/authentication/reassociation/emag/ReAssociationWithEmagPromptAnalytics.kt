/*
 * Logs the three user actions on the reassociation prompt under one analytics event name. Only the
 * c_event_action string in the bundle tells view, proceed and close apart.
 */
package com.cymerio.android.ui.customer.authentication.reassociation.emag

import android.os.Bundle
import com.cymerio.android.firebase.analytics.FdAppAnalytics

object ReAssociationWithEmagPromptAnalytics {

    fun onPromptProceed() {
        FdAppAnalytics.logEvent("emag_reassociation_prompt", Bundle().apply {
            putString("c_event_action", "proceed with emag reassociation")
        })
    }

    fun onPromptClose() {
        FdAppAnalytics.logEvent("emag_reassociation_prompt", Bundle().apply {
            putString("c_event_action", "close emag reassociation popup")
        })
    }

    fun onPromptView() {
        FdAppAnalytics.logEvent("emag_reassociation_prompt", Bundle().apply {
            putString("c_event_action", "view emag reassociation popup")
        })
    }
}
