/*
 * Sends one genius_flow analytics event for each page view or button tap in a four-step onboarding
 * flow. Each method logs a fixed bundle: the step number, whether the event was a click or a page
 * view, a step label, three yes/no status flags and a screen name. The flags follow the step: step
 * 1 has all three at no, step 2 sets only the logged-in flag, step 3 adds the connected-account
 * flag, and step 4 sets all three to yes. The object holds no state, so each caller must invoke
 * the method that matches what the user sees, and nothing checks their order.
 */
package com.cymerio.android.ui.genius

import androidx.core.os.bundleOf
import com.cymerio.android.firebase.analytics.FdAppAnalytics

object GeniusOnboardingAnalytics {

    /**
     * Step 1 tap on the login button, recorded with every flag at no.
     */
    fun onFirstStepClickLogin() {
        // with only scopes logEvent to FdAppAnalytics.
        with (FdAppAnalytics) {
            // bundleOf stores step as an Int but the flags as the strings yes and no, so new
            // events should keep those types for the same keys.
            logEvent("genius_flow", bundleOf(
                "step" to 1,
                "event" to "genius-flow-click",
                "genius_flow_step" to "login-button-click",
                "is_logged_in" to "no",
                "is_genius" to "no",
                "is_emag_connected" to "no",
                "screen_name" to "Genius Flow - User clicks on login button"
            ))
        }
    }

    /**
     * Step 1 page view, with the same step and flags as the login tap and differing only in event
     * kind, label and screen name.
     */
    fun onFirstStepSeePage() {
        with (FdAppAnalytics) {
            logEvent("genius_flow", bundleOf(
                "step" to 1,
                "event" to "genius-flow-page",
                "genius_flow_step" to "login-page-display",
                "is_logged_in" to "no",
                "is_genius" to "no",
                "is_emag_connected" to "no",
                "screen_name" to "Genius Flow - Login genius page"
            ))
        }
    }

    /**
     * Step 2 events mark the user as logged in but without a connected account; this one records
     * the tap on the connect button.
     */
    fun onSecondStepClickConnectEmag() {
        with (FdAppAnalytics) {
            logEvent("genius_flow", bundleOf(
                "step" to 2,
                "event" to "genius-flow-click",
                "genius_flow_step" to "login-emag-button-click",
                "is_logged_in" to "yes",
                "is_genius" to "no",
                "is_emag_connected" to "no",
                "screen_name" to "Genius Flow - User clicks on login with emag account button"
            ))
        }
    }

    /**
     * Step 2 tap on the create-account button, with the same flags as the connect tap.
     */
    fun onSecondStepClickCreateEmag() {
        with (FdAppAnalytics) {
            logEvent("genius_flow", bundleOf(
                "step" to 2,
                "event" to "genius-flow-click",
                "genius_flow_step" to "create-emag-button-click",
                "is_logged_in" to "yes",
                "is_genius" to "no",
                "is_emag_connected" to "no",
                "screen_name" to "Genius Flow - User clicks on create emag account button"
            ))
        }
    }

    /**
     * Step 2 page view for a logged-in user whose account is not yet connected.
     */
    fun onSecondStepSeePage() {
        with (FdAppAnalytics) {
            logEvent("genius_flow", bundleOf(
                "step" to 2,
                "event" to "genius-flow-page",
                "genius_flow_step" to "connected-without-emag",
                "is_logged_in" to "yes",
                "is_genius" to "no",
                "is_emag_connected" to "no",
                "screen_name" to "Genius Flow - Logged user without emag account connected"
            ))
        }
    }

    /**
     * Step 3 flags say logged in and connected while is_genius is still no; this records the buy
     * button tap.
     */
    fun onThirdStepBuyGeniusClick() {
        with (FdAppAnalytics) {
            logEvent("genius_flow", bundleOf(
                "step" to 3,
                "event" to "genius-flow-click",
                "genius_flow_step" to "buy-genius-button-click",
                "is_logged_in" to "yes",
                "is_genius" to "no",
                "is_emag_connected" to "yes",
                "screen_name" to "Genius Flow - User clicks on buy genius button"
            ))
        }
    }

    /**
     * Step 3 page view, with the same flags as the buy tap.
     */
    fun onThirdStepSeePage() {
        with (FdAppAnalytics) {
            logEvent("genius_flow", bundleOf(
                "step" to 3,
                "event" to "genius-flow-page",
                "genius_flow_step" to "connected-emag-noGenius",
                "is_logged_in" to "yes",
                "is_genius" to "no",
                "is_emag_connected" to "yes",
                "screen_name" to "Genius Flow - Logged user with emag account connected and without genius"
            ))
        }
    }

    /**
     * Step 4 events set all three flags to yes; this one records the shop-now tap.
     */
    fun onFourthStepStartShoppingClick() {
        with (FdAppAnalytics) {
            logEvent("genius_flow", bundleOf(
                "step" to 4,
                "event" to "genius-flow-click",
                "genius_flow_step" to "shop-now-button-click",
                "is_logged_in" to "yes",
                "is_genius" to "yes",
                "is_emag_connected" to "yes",
                "screen_name" to "Genius Flow - User clicks on shop now button"
            ))
        }
    }

    /**
     * Step 4 tap on the benefits button, with the same flags as the shop-now tap.
     */
    fun onFourthStepSeeBenefitsClick() {
        with (FdAppAnalytics) {
            logEvent("genius_flow", bundleOf(
                "step" to 4,
                "event" to "genius-flow-click",
                "genius_flow_step" to "genius-benefits-button-click",
                "is_logged_in" to "yes",
                "is_genius" to "yes",
                "is_emag_connected" to "yes",
                "screen_name" to "Genius Flow - User clicks on see genius benefits button"
            ))
        }
    }

    /**
     * Step 4 page view, the final state of the flow.
     */
    fun onFourthStepSeePage() {
        with (FdAppAnalytics) {
            logEvent("genius_flow", bundleOf(
                "step" to 4,
                "event" to "genius-flow-page",
                "genius_flow_step" to "connected-emag-genius",
                "is_logged_in" to "yes",
                "is_genius" to "yes",
                "is_emag_connected" to "yes",
                "screen_name" to "Genius Flow - Logged user with emag account connected and has genius"
            ))
        }
    }
}
