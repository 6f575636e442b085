package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

/**
 * Either a product (with its tag) or, with both null, the cart identified by its timestamp.
 */
class GrsOrderSimilarityRequestData(@SerializedName("parent_product_id") val productId: Long?,
                                    @SerializedName("tag_id") val tagId: Long?,
                                    @SerializedName("cart_timestamp") val cartTimestamp: Long?)
