/*
 * Request body naming one preference by code together with a status value; both fields are
 * nullable.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class CustomerNotificationsPreferencesRequestData(
    @SerializedName("code") val code: String?,
    @SerializedName("status") val status: Int?
)
