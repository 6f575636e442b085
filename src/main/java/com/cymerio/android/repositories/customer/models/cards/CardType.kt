/*
 * Links each card brand name to its icon resource; each nameId is the key getByKey matches, and
 * GENERIC covers unrecognised brands.
 */
package com.cymerio.android.repositories.customer.models.cards

import androidx.annotation.DrawableRes
import com.cymerio.android.R

enum class CardType(val nameId: String, @DrawableRes val iconRes: Int) {

    MASTER_CARD("MasterCard", R.drawable.ic_card_mastercard),
    VISA_ELECTRON("Visa Electron", R.drawable.ic_card_visa_electron),
    VISA("Visa", R.drawable.ic_card_visa),
    MAESTRO("Maestro", R.drawable.ic_card_maestro),
    AMERICAN_EXPRESS("American Express", R.drawable.ic_card_amex),
    GENERIC("", R.drawable.ic_card_generic);

    companion object {

        /**
         * Matching is exact and case-sensitive, so "visa" or null returns GENERIC. A new brand
         * needs both a constant and a branch here.
         */
        fun getByKey(key: String?): CardType {
            return when (key) {
                "MasterCard" -> MASTER_CARD
                "Visa Electron" -> VISA_ELECTRON
                "Visa" -> VISA
                "Maestro" -> MAESTRO
                "American Express" -> AMERICAN_EXPRESS
                else -> GENERIC
            }
        }
    }

}
