/*
 * Models one chat message parsed by Gson, with optional answer options, feedback and a product
 * recommendation.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

/**
 * The JSON key feedback maps to reactions and product_recommendation maps to
 * productRecommendations, so renaming a property must keep its annotation.
 */
data class ConversationMessage(
    @SerializedName("message_id") val messageId: Long?,
    @SerializedName("sent_at") val sentAt: String?,
    @SerializedName("actor") val actor: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("options") val options: List<String>?,
    @SerializedName("feedback") val reactions: Feedback?,
    @SerializedName("product_recommendation") val productRecommendations: ConversationRecommendations?
)
