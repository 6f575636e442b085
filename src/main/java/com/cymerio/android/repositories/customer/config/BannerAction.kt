/*
 * Gson-mapped banner action with a raw url and its converted form, both nullable.
 */
package com.cymerio.android.repositories.customer.config

import androidx.annotation.Keep
import com.cymerio.apicalls.models.ConvertUriResponseData
import com.google.gson.annotations.SerializedName

@Keep
data class BannerAction(
    @SerializedName("url") val url: String?,
    @SerializedName("converted_url") val convertUri: ConvertUriResponseData?
)
