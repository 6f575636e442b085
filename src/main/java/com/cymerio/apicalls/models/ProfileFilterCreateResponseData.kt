/*
 * Create result with an error flag and message; data-class equality ignores the profile fields
 * inherited from ProfileFilterItem.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class ProfileFilterCreateResponseData (
    @SerializedName("error")
    val error: Boolean?,
    @SerializedName("error_message")
    val errorMessage: String?
) : ProfileFilterItem()
