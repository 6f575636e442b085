/*
 * Gson model of credit wallet amounts, each null when the JSON omits it.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class AvailableCreditWalletResponseData(
        @SerializedName("total")
        val total: Float?,
        @SerializedName("used")
        val used: Float?,
        @SerializedName("remaining")
        val remaining: Float?
)
