/*
 * Decides whether the easybox prompt may be shown again, using a last-displayed timestamp kept in
 * preferences and settings from CheckoutConfigHelper.
 */
package com.cymerio.android.section.order.easyboxprompt

import com.cymerio.android.content.EspressoTestsUtils
import com.cymerio.android.content.preferences.PrefsUtils
import com.cymerio.android.repositories.checkout.config.CheckoutConfigHelper

internal object EasyboxPromptUtils {

    private const val PREF_KEY_EASYBOX_CHECKOUT_PROMPT_LAST_DATE_DISPLAYED = "prefs_easybox_checkout_prompt_displayed"

    fun setPromptDisplayed() {
        PrefsUtils.setLongPreference(PREF_KEY_EASYBOX_CHECKOUT_PROMPT_LAST_DATE_DISPLAYED, System.currentTimeMillis())
    }

    fun shouldDisplayPrompt() : Boolean {
        // The prompt is always suppressed while instrumented tests run.
        if (EspressoTestsUtils.isTestRunning)
            return false;

        var shouldDisplayPrompt = false
        val lastDisplayedTime = PrefsUtils.getLongPreference(PREF_KEY_EASYBOX_CHECKOUT_PROMPT_LAST_DATE_DISPLAYED, 0)
        val daysIntervalToDisplay : Long? = CheckoutConfigHelper.easyboxPromptDaysInterval
        // The prompt shows only if the feature is enabled and either it was never shown (stored
        // 0), the interval is null or zero, or the interval has passed at 86400000 ms per day. For
        // example, an interval of 3 requires more than 259,200,000 ms since the last display.
        if (CheckoutConfigHelper.isEasyboxPromptDisplayEnabled && (lastDisplayedTime == 0L || daysIntervalToDisplay == null || daysIntervalToDisplay == 0L || lastDisplayedTime + (daysIntervalToDisplay * 86400000) < System.currentTimeMillis()))
            shouldDisplayPrompt = true
        return shouldDisplayPrompt
    }

}
