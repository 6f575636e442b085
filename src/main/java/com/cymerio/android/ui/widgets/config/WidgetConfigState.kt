/*
 * Gson-mapped per-widget setting: whether it is shown and its position.
 */
package com.cymerio.android.ui.widgets.config

import com.google.gson.annotations.SerializedName

data class WidgetConfigState(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("position") val position: Int,
)
