/*
 * Gson request body for a widget query, asking for 25 products unless another count is passed.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class CustomWidgetRequestData(
    @SerializedName("number_of_products") val numberOfProducts: Int = 25,
    @SerializedName("scenario") val scenario: Scenario,
    var cartTimestamp: Long?
)
