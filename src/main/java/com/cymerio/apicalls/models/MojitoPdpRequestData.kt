/*
 * Request body carrying a customer id and a product id, both required, serialized by Gson under
 * snake_case keys.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class MojitoPdpRequestData(@SerializedName("customer_id")
                                val customer_id: Long,
                                @SerializedName("product_id")
                                val product_id: Long)
