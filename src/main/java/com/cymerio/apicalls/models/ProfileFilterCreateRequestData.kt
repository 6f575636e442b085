/*
 * Gson request body for creating a profile filter: name and ptl are required, while either filter
 * list may be null.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class ProfileFilterCreateRequestData(
    @SerializedName("profile_name")
    val profileName: String,
    @SerializedName("ptl")
    val ptl: Long,
    @SerializedName("simple_filters")
    val simpleFilters: List<ProfileFilterSimpleFilterItem>?,
    @SerializedName("range_filters")
    val rangeFilters: List<ProfileFilterRangeFilterItem>?
)
