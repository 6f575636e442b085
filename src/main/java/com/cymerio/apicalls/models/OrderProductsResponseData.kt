/*
 * Gson fills one ordered product from product_id, product_name and product_image, where the name
 * and image are nullable.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class OrderProductsResponseData(
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("product_name")
    val productName: String?,
    @SerializedName("product_image")
    val productImage: String?)
