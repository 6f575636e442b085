/*
 * Holds one vendor page parsed by Gson; is_main arrives as a nullable Int, not a Boolean.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class VendorPageResponse(

    @SerializedName("title")
    val title: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("is_main")
    val isMain: Int?
)
