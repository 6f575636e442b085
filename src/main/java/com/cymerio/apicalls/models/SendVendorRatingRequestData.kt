/*
 * Gson request body: feedback is sent under key ratings, plus source, vendor_id and order_id, all
 * non-null.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class SendVendorRatingRequestData(
    @SerializedName("ratings")
    val feedback: VendorRatingFeedback,

    @SerializedName("source")
    val source: String,

    @SerializedName("vendor_id")
    val vendorId: Long,

    @SerializedName("order_id")
    val orderId: Long,
)
