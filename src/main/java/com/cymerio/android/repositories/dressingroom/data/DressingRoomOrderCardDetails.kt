/*
 * Pairs a card's mask string with its card type, both nullable.
 */
package com.cymerio.android.repositories.dressingroom.data

data class DressingRoomOrderCardDetails (
    val mask: String?,
    val cardType: String?
)
