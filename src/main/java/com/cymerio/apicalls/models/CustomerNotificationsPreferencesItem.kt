/*
 * Gson model for a top-level notification preference: its code, name, status and on/off
 * descriptions, plus child preferences read from the "children" array.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class CustomerNotificationsPreferencesItem(
    @SerializedName("code") val code: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("description_status_on") val descriptionStatusOn: String?,
    @SerializedName("description_status_off") val descriptionStatusOff: String?,
    @SerializedName("status") val status: Int?,
    @SerializedName("is_toggle_visible") val isToggleVisible: Boolean?,
    @SerializedName("children") val notificationsPreferencesChildItems: List<CustomerNotificationsPreferencesChildItem>?
)
