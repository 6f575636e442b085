/*
 * Profile list response with an error flag and message; each field is null when the JSON omits it.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class ProfileFilterResponseData (
    @SerializedName("profiles")
    val profiles: List<ProfileFilterItem>?,
    @SerializedName("error")
    val error: Boolean?,
    @SerializedName("error_message")
    val errorMessage: String?
)
