/*
 * Records when the reassociation prompt was last shown. From that time, a configured interval in
 * hours and a feature flag, it decides whether the prompt may be shown again.
 */
package com.cymerio.android.ui.customer.authentication.reassociation.emag

import com.cymerio.android.content.preferences.PrefsUtils
import com.cymerio.android.ui.customer.authentication.reassociation.emag.config.ReAssociationWithEmagConfigHelper

object ReAssociationWithEmagPromptUtils {

    fun setPromptDisplayed() {
        PrefsUtils.setLongPreference("emag_reassociation_prompt_displayed", System.currentTimeMillis())
    }

    fun shouldDisplayPrompt(): Boolean {
        // The default 0L means the prompt has never been shown.
        val lastTimePromptDisplayed = PrefsUtils.getLongPreference("emag_reassociation_prompt_displayed", 0L)
        val displayPromptHoursInterval = ReAssociationWithEmagConfigHelper.getReAssociationWithEmagDisplayPromptHoursInterval()

        // With the feature on, a null or zero interval means no throttling. For a 24-hour
        // interval, 24*60*60*1000 = 86,400,000 ms must pass after the last display before it shows
        // again.
        return ReAssociationWithEmagConfigHelper.isReAssociationWithEmagEnabled() && (lastTimePromptDisplayed == 0L
                    || displayPromptHoursInterval == null || displayPromptHoursInterval == 0L
                    || lastTimePromptDisplayed + displayPromptHoursInterval * 60 * 60 * 1000 < System.currentTimeMillis())
    }
}
