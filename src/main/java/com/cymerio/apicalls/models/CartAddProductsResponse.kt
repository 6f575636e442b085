/*
 * Gson model of one cart-add outcome, with error text read from "errors".
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class CartAddProductsResponse(
        @SerializedName("result")
        val result: Boolean,
        @SerializedName("errors")
        val error: String?
)
