/*
 * Gson model for a vendor: id, name, title, subtitle and rating, each null when its key is
 * missing.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class VendorInfo(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("rating")
    val rating: Float?,
)
