/*
 * Gson model of home-screen flags read from the JSON keys named in each SerializedName; all three
 * are nullable, so absent keys stay null.
 */
package com.cymerio.android.home

import com.google.gson.annotations.SerializedName

data class HomeConfig(
    @SerializedName(value = "home_feedback_widget_enabled") val homeFeedbackWidgetEnabled: Boolean?,
    @SerializedName(value = "enable_home_widget_autoscroll") val enableHomeWidgetAutoscroll: Boolean?,
    @SerializedName(value = "use_subtitle2_as_button_for_flash_sale") val useSubtitle2AsButtonForFlashSale: Boolean?
)
