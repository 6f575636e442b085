/*
 * Delete result holding only an error flag and message, each null when the JSON omits it.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class ProfileFilterDeleteResponseData (
    @SerializedName("error")
    val error: Boolean?,
    @SerializedName("error_message")
    val errorMessage: String?
)
