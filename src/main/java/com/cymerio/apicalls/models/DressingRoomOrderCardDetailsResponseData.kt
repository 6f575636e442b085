/*
 * Gson model for a card's mask and type.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class DressingRoomOrderCardDetailsResponseData(
    @SerializedName("mask")
    val mask: String?,
    @SerializedName(value = "card_type", alternate = ["cardType"])
    val cardType: String?,
)
