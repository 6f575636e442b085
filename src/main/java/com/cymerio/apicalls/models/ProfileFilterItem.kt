/*
 * One profile filter as read from JSON, and the base of the create and update results; every field
 * starts null and has a private setter, so only Gson's reflective field writes fill it.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

open class ProfileFilterItem {
    @SerializedName("profile_id")
    var profileId: Long? = null
        private set

    @SerializedName("profile_name")
    var profileName: String? = null
        private set

    @SerializedName("ptl")
    var ptl: Long? = null
        private set

    @SerializedName("simple_filters")
    var simpleFilters: List<ProfileFilterSimpleFilterItem>? = null
        private set

    @SerializedName("range_filters")
    var rangeFilters: List<ProfileFilterRangeFilterItem>? = null
        private set
}
