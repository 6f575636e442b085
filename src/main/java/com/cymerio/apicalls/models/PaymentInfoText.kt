/*
 * Gson fills one payment info line: display text and its color, both nullable.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class PaymentInfoText(
    @SerializedName("text")
    val text: String?,
    @SerializedName("color")
    val color: String?
)
