/*
 * Callback contract through which the gift card form reports theme and value picks, edits to each
 * recipient and sender text field, and the add-to-cart tap.
 */
package com.cymerio.android.section.account.giftcards

import com.cymerio.apicalls.models.Product

interface GiftCardFormListener {
    fun onGiftCardThemeSelected(selectedThemeId: String)
    /**
     * GiftCardsValuesAdapter calls this on a row tap and also on every keystroke in its custom
     * value field.
     */
    fun onGiftCardValueSelected(selectedItem: Product)

    fun onGiftCardRecipientNameChanged(recipientName: String)
    fun onGiftCardRecipientEmailChanged(recipientEmail: String)
    fun onGiftCardRecipientConfirmEmailChanged(recipientConfirmEmail: String)
    fun onGiftCardSenderNameChanged(senderName: String)
    fun onGiftCardSenderMessageChanged(senderMessage: String)

    fun onAddToCartClicked()
}
