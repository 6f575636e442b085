/*
 * Holds the card list and the default card id; displayErrorMessage decides which, if any, of the
 * three required-action checks is true.
 */
package com.cymerio.android.repositories.customer.models.cards

data class CardsData(
    // 1: change password, 2: confirm account, 3: confirm account and password
    var displayErrorMessage: Int = 0,
    var isAddCardsEnabled: Boolean = false,
    var defaultCardId: Long = 0,
    var cards: List<CardItem>? = null
) {

    /**
     * The default 0, or any value outside 1 to 3, makes every check false.
     */
    fun isChangePasswordRequired(): Boolean {
        return displayErrorMessage == 1
    }

    fun isConfirmAccountRequired(): Boolean {
        return displayErrorMessage == 2
    }

    fun isConfirmAccountAndPasswordRequired(): Boolean {
        return displayErrorMessage == 3
    }

}
