/*
 * Gson model for one delivery estimation group: its text, id and start/end dates, each null if
 * absent.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class ThankYouEddGroupData(
    @SerializedName("delivery_estimation_text")
    val deliveryEstimationText: String?,
    @SerializedName("group_id")
    val groupId: String?,
    @SerializedName("start")
    val start: EstimatedDeliveryDate?,
    @SerializedName("end")
    val end: EstimatedDeliveryDate?,
)
