/*
 * Gson model for one product row in order history, carrying display fields plus the order it
 * belongs to.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so missing JSON keys stay null; orderId and orderNumberDisplay are
 * separate Long values read from different keys.
 */
data class OrderHistoryProduct(@SerializedName("picture")
                               val picture: String?,
                               @SerializedName("name")
                               val name: String?,
                               @SerializedName("size")
                               val size: String?,
                               @SerializedName("price")
                               val price: Float?,
                               @SerializedName("order_id")
                               val orderId: Long?,
                               @SerializedName("order_number_display")
                               val orderNumberDisplay: Long?)
