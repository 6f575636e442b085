/*
 * Account-removal result with a status flag and a message, each null when missing from the JSON.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class CustomerDeleteAccountResponse(
    @SerializedName("status") val status: Boolean?,
    @SerializedName("message") val message: String?
)
