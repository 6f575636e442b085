/*
 * Exposes typed reads of the eMAG reassociation prompt config parsed from the remote config key
 * emag_reassociation_prompt_config.
 */
package com.cymerio.android.ui.customer.authentication.reassociation.emag.config

import com.cymerio.android.RemoteConfigJsonHelper

object ReAssociationWithEmagConfigHelper : RemoteConfigJsonHelper<ReAssociationWithEmagConfig>(
    "emag_reassociation_prompt_config",
    ReAssociationWithEmagConfig::class.java
) {
    /**
     * Missing config or a null flag both count as disabled, since null == true is false.
     */
    fun isReAssociationWithEmagEnabled() = config?.isEnabled == true

    fun getReAssociationWithEmagDisplayPromptHoursInterval() = config?.displayHoursInterval

    fun getReAssociationWithEmagImage() = config?.imageUrl

    fun recordNonFatalExceptionWhenShownEnabled() = config?.recordNonFatalExceptionWhenShownEnabled == true

}
