/*
 * Gson model for one contract in an order listing, holding its id, type, status details, creation
 * time and details URL, each as a nullable string.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class DressingRoomOrderContractResponseData(
    @SerializedName("id")
    val id: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("type_description")
    val typeDescription: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("contract_status")
    val contractStatus: String?,
    @SerializedName("status_reason")
    val statusReason: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("order_details_url")
    val orderDetailsUrl: String?,
    @SerializedName("status_scoring_app")
    val statusScoringApp: String?,
    @SerializedName("status_reason_scoring_app")
    val statusReasonScoringApp: String?,
)
