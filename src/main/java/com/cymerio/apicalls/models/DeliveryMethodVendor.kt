/*
 * Mutable Gson model of a delivery method vendor: id, tax, and an optional original tax and
 * benefit flag.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class DeliveryMethodVendor(
    @SerializedName("id")
    var id: Long = 0,

    @SerializedName("tax")
    var tax: Float = 0f,

    @SerializedName("originalTax")
    var originalTax: Float? = null,

    @SerializedName("isGeniusBenefit")
    var isGeniusBenefit: Boolean? = null,
)
