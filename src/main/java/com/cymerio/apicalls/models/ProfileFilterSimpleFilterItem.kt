/*
 * Simple filter pairing one key with a list of string values, either of which may be null.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class ProfileFilterSimpleFilterItem (
    @SerializedName("key")
    val key: String?,
    @SerializedName("values")
    val values: List<String>?
)
