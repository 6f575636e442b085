/*
 * Range filter for one key with optional lte and gte integer bounds, each null if absent.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class ProfileFilterRangeFilterItem (
    @SerializedName("key")
    val key: String?,
    @SerializedName("lte")
    val lte: Int?,
    @SerializedName("gte")
    val gte: Int?
)
