/*
 * Gson model for a response body holding a nullable list of notification preference items and a
 * message.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class CustomerNotificationsPreferencesResponseData(
    @SerializedName("preferences")
    val notificationsPreferencesList: List<CustomerNotificationsPreferencesItem>?,
    @SerializedName("message")
    val message: String?,
)
