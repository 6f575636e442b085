package com.cymerio.android.ui.customer.authentication.reassociation.emag.config

import com.cymerio.android.RemoteConfigJsonHelper

object ReAssociationWithEmagConfigHelper : RemoteConfigJsonHelper<ReAssociationWithEmagConfig>(
    "emag_reassociation_prompt_config",
    ReAssociationWithEmagConfig::class.java
) {
    /**
     * A missing config or a null flag counts as disabled; only an explicit true enables it.
     */
    fun isReAssociationWithEmagEnabled() = getConfig()?.isEnabled == true

    /**
     * Null when the config or interval is absent.
     */
    fun getReAssociationWithEmagDisplayPromptHoursInterval() = getConfig()?.displayHoursInterval

    fun getReAssociationWithEmagImage() = getConfig()?.imageUrl

    fun recordNonFatalExceptionWhenShownEnabled() = getConfig()?.recordNonFatalExceptionWhenShownEnabled == true

}
