/*
 * Holds a card deletion's outcome; a null status means it was not confirmed OK.
 */
package com.cymerio.android.repositories.customer.models.cards

data class CardDeleteData(
    var status: CardOperationStatus? = null
)
