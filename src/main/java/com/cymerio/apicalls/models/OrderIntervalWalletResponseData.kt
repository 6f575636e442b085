/*
 * Gson model for a min and max bound, both nullable floats.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class OrderIntervalWalletResponseData(
    @SerializedName("min")
    val min: Float?,
    @SerializedName("max")
    val max: Float?
)
