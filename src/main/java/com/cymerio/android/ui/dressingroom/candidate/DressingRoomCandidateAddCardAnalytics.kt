/*
 * Records each stage of the dressing room save-card funnel under one analytics event name, told
 * apart only by the event_description and step parameters. Step 1 is an entry click (banner, deep
 * link or landing page), step 2 covers the screen view and the add-card click, and step 3 is the
 * success view.
 */
package com.cymerio.android.ui.dressingroom.candidate

import android.os.Bundle

import com.cymerio.android.firebase.analytics.FdAppAnalytics

object DressingRoomCandidateAddCardAnalytics {

    /**
     * Banner click and the step 2 add-card click both send the description "click", so only the
     * step value separates them in reports.
     */
    fun onUserClickCandidateBanner() {
        FdAppAnalytics.logEvent("dressingroom_save_card_flow", Bundle().apply {
            putString("event_description", "click")
            putString("step", "step 1")
        })
    }

    fun onUserClickCandidateDeepLink() {
        FdAppAnalytics.logEvent("dressingroom_save_card_flow", Bundle().apply {
            putString("event_description", "deeplink_click")
            putString("step", "step 1")
        })
    }

    fun onUserClickCandidateLPAction() {
        FdAppAnalytics.logEvent("dressingroom_save_card_flow", Bundle().apply {
            putString("event_description", "landing_page_click")
            putString("step", "step 1")
        })
    }

    fun onUserSeeCandidateScreen() {
        FdAppAnalytics.logEvent("dressingroom_save_card_flow", Bundle().apply {
            putString("event_description", "pageview")
            putString("step", "step 2")
        })
    }

    fun onUserClickAddCardCandidateScreen() {
        FdAppAnalytics.logEvent("dressingroom_save_card_flow", Bundle().apply {
            putString("event_description", "click")
            putString("step", "step 2")
        })
    }

    fun onUserSeeAddCardSuccess() {
        FdAppAnalytics.logEvent("dressingroom_save_card_flow", Bundle().apply {
            putString("event_description", "pageview")
            putString("step", "step 3")
        })
    }
}
