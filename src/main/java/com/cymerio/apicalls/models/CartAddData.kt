/*
 * Gson model of one cart-add entry: a product, its quantity and a tag id.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class CartAddData(
    @SerializedName("product_id")
    val productId: Long,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("tag_id")
    val tagId: Long,
){
    /**
     * Sets quantity to 1.
     */
    constructor(productId: Long, tagId: Long) : this(productId, 1, tagId)
}
