/*
 * Callbacks the gift card screen uses to ask its host to open checkout with cart data or go to
 * login.
 */
package com.cymerio.android.section.account.giftcards

import com.cymerio.apicalls.models.CartListResponseData

interface GiftCardsFragmentListener {
    fun onBuyGiftCardToCheckout(cartData: CartListResponseData)
    fun onGiftCardsToLogin()
}
