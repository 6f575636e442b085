/*
 * Reads the "home_config" entry through RemoteConfigJsonHelper as a HomeConfig and turns each
 * nullable flag into a plain Boolean.
 */
package com.cymerio.android.home

import com.cymerio.android.RemoteConfigJsonHelper

object HomeConfigHelper : RemoteConfigJsonHelper<HomeConfig>("home_config", HomeConfig::class.java) {

    /**
     * Comparing with true makes a null config or null flag read as false.
     */
    fun isHomeFeedbackWidgetEnabled() = this.getConfig()?.homeFeedbackWidgetEnabled == true

    fun isEnableHomeWidgetAutoscroll() = this.getConfig()?.enableHomeWidgetAutoscroll == true

    fun isUseSubtitle2AsButtonForFlashSaleEnabled() = this.getConfig()?.useSubtitle2AsButtonForFlashSale == true
}
