/*
 * Gson model holding an amount and a commission as non-nullable floats.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class TwoPerformantItem(
    @SerializedName("amount")
    val amount: Float,
    @SerializedName("commission")
    val commission: Float
)
