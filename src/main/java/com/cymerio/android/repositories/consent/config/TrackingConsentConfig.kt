package com.cymerio.android.repositories.consent.config

import com.google.gson.annotations.SerializedName

/**
 * Represents the tracking consent remote config format.
 */
data class TrackingConsentConfig(
    @SerializedName("is_enabled")                 val isEnabled: Boolean,
    @SerializedName("skip_behaviour")             val skipBehaviour: String,
    @SerializedName("use_active_values_when_disabled") val useActiveValuesWhenDisabled: Boolean,
    @SerializedName("show_on_init_count")         val showOnInitCount: Int,
    @SerializedName("tracking_permissions")       val trackingPermissions: List<TrackingPermissionConfig>
)
