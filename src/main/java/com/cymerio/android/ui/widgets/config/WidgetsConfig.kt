/*
 * Gson root object; the widget settings sit under the JSON key widgets.
 */
package com.cymerio.android.ui.widgets.config

import com.google.gson.annotations.SerializedName

data class WidgetsConfig(
    @SerializedName(value = "widgets")
    val widgets: Widgets
)
