/*
 * Holds a Gson-parsed products action: a raw url and its nested converted form.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class VendorProductsActionResponse(

    @SerializedName("url")
    val url: String?,

    @SerializedName("converted_url")
    val convertedUrl: ConvertUriResponseData?,
)
