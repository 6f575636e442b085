/*
 * Gson model for one child preference nested under a notification preference group, with display
 * texts for its on and off states.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class CustomerNotificationsPreferencesChildItem(
    @SerializedName("code") val code: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("description_status_on") val descriptionStatusOn: String?,
    @SerializedName("description_status_off") val descriptionStatusOff: String?,
    @SerializedName("status") val status: Int?,
    @SerializedName("is_visible") val isVisible: Boolean?
)
