/*
 * Holds the outcome of setting the default card; a null status means it was not confirmed OK.
 */
package com.cymerio.android.repositories.customer.models.cards

data class CardSetDefaultData(
    var status: CardOperationStatus? = null
)
