/*
 * Gson model of a delivery estimate with a required start date, and an optional end date, delay
 * flag and texts.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

/**
 * Only start is non-null in Kotlin; every other field may be absent from the JSON.
 */
data class EstimatedDelivery(@SerializedName("delivery_estimation_text") val deliveryEstimationText: String?,
                             @SerializedName("start") val start: EstimatedDeliveryDate,
                             @SerializedName("end") val end: EstimatedDeliveryDate?,
                             @SerializedName("is_delivery_delayed") val isDeliveryDelayed: Boolean?,
                             @SerializedName("is_delivery_delayed_text") val deliveryDelayedText: String?)
