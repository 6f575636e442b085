/*
 * Describes a recommendation attached to a message, with its listing type and an associated
 * War3ApiCall.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class ConversationRecommendations(
    @SerializedName("gtm_listing_type") val gtmListingType: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("api_call") val apiCall: War3ApiCall?
)
