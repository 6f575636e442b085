/*
 * Gson rating reply; error and error_message stay null if absent from JSON.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class SendVendorRatingResponseData(
    @SerializedName("error")
    val error: Boolean?,

    @SerializedName("error_message")
    val errorMessage: String?,
)
