/*
 * Gson-mapped shape of the eMAG reassociation prompt remote config; every field is nullable, so
 * absent JSON keys leave null rather than failing.
 */
package com.cymerio.android.ui.customer.authentication.reassociation.emag.config

import com.google.gson.annotations.SerializedName

data class ReAssociationWithEmagConfig(
    @SerializedName("is_enabled")
    val isEnabled: Boolean?,
    @SerializedName("display_hours_interval")
    val displayHoursInterval: Long?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("record_non_fatal_exception_when_shown_enabled")
    val recordNonFatalExceptionWhenShownEnabled: Boolean?
)
