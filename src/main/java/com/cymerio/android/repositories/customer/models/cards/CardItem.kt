/*
 * Describes one saved card for display; by default it is a GENERIC card of UNKNOWN kind with id 0,
 * and isFavorite is its only mutable flag.
 */
package com.cymerio.android.repositories.customer.models.cards

data class CardItem(
    val id: Long = 0,
    val type: CardType = CardType.GENERIC,
    val mask: String? = null,
    val expirationDate: String? = null,
    var isFavorite: Boolean = false,
    val isSelectedInCheckout: Boolean = false,
    val isDisabled: Boolean = false,
    val disabledReason: String? = null,
    val kind: CardKind = CardKind.UNKNOWN
)
