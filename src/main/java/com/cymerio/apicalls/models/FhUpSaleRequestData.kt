/*
 * Holds a tag id and product id, and compares by reference because it is not a data class.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

class FhUpSaleRequestData(@SerializedName("tag_id") val tagId: Long,
                          @SerializedName("product_id") val productId: Long)
