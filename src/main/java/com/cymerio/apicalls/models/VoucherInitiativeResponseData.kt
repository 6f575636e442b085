/*
 * Holds a voucher initiative's title and description; Kotlin callers may omit either, and it then
 * defaults to null.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class VoucherInitiativeResponseData(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null
)
