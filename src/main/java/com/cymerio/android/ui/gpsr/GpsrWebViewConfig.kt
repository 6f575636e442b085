/*
 * Gson-mapped config holding an enabled flag and a URL.
 */
package com.cymerio.android.ui.gpsr

import com.google.gson.annotations.SerializedName

data class GpsrWebViewConfig(
    @SerializedName("enabled")
    val enabled: Boolean,

    @SerializedName("url")
    val url: String
)
