/*
 * Update result with an error flag and message; equality and toString ignore the profile fields
 * inherited from ProfileFilterItem.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class ProfileFilterUpdateResponseData (
    @SerializedName("error")
    val error: Boolean?,
    @SerializedName("error_message")
    val errorMessage: String?
) : ProfileFilterItem()
