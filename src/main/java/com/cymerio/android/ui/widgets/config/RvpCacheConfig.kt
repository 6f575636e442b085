/*
 * Gson model of the rvpCacheConfig section: an enabled flag plus store, show and day-based time
 * limits.
 */
package com.cymerio.android.ui.widgets.config

import com.google.gson.annotations.SerializedName

data class RvpCacheConfig(
    @SerializedName("enabled")
    val isEnabled: Boolean,

    @SerializedName("time_limit_in_days")
    val timeLimitInDays: Int,

    @SerializedName("store_limit")
    val storeLimit: Int,

    @SerializedName("show_limit")
    val showLimit: Int
)
