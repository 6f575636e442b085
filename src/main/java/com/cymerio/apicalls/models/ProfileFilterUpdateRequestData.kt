/*
 * Update request body: the same fields as create plus a required profile_id identifying the
 * profile; both filter lists may be null.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class ProfileFilterUpdateRequestData (
    @SerializedName("profile_id")
    val profileId: Long,
    @SerializedName("profile_name")
    val profileName: String,
    @SerializedName("ptl")
    val ptl: Long,
    @SerializedName("simple_filters")
    val simpleFilters: List<ProfileFilterSimpleFilterItem>?,
    @SerializedName("range_filters")
    val rangeFilters: List<ProfileFilterRangeFilterItem>?
)
