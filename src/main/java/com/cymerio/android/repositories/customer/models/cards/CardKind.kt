/*
 * Gives a card's funding kind; getByIsDebit never returns UNKNOWN, which is only the unset
 * default.
 */
package com.cymerio.android.repositories.customer.models.cards

enum class CardKind {

    DEBIT,
    CREDIT,
    UNKNOWN;

    companion object {

        fun getByIsDebit(isDebit: Boolean): CardKind {
            return if (isDebit) DEBIT else CREDIT
        }

    }

}
