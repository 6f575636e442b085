/*
 * Gson model for a consent-acceptance response carrying only a nullable status string.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class DressingRoomAcceptConsentResponse(
    @SerializedName("status")
    val status: String?,
)
