/*
 * Describes one size entry parsed by Gson from snake_case JSON keys, tied to its parent product
 * through parentProductId.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because any key may be absent, and only isConsignment is a var, so it
 * alone can be changed after parsing.
 */
data class ChildrenSizeResponse(
    @SerializedName("availability_id") val availabilityId: Int?,
    @SerializedName("converted_size") val convertedSize: String?,
    @SerializedName("order_number") val orderNumber: Int?,
    @SerializedName("original_size") val originalSize: String?,
    @SerializedName("parent_product_id") val parentProductId: Int?,
    @SerializedName("price") val price: Float?,
    @SerializedName("product_id") val productId: Long?,
    @SerializedName("stock_count") val stockCount: Int?,
    @SerializedName("tag_id") val tagId: Int?,
    @SerializedName("is_consignment") var isConsignment: Boolean?,
)
