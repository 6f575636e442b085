package com.cymerio.android.section.account.dressingroomwallet

/**
 * The adapter does not take this listener. It has no consent, reset-filter, footer or banner
 * callbacks.
 */
interface OnDressingRoomWalletOrdersListListener {
    /**
     * Function which is used to open payment page.
     */
    fun onDressingRoomWalletOrdersListToPayment(paymentUrl: String)

    /**
     * Function which is used to open the Order details screen according to the clicked item.
     */
    fun onDressingRoomWalletOrdersListToOrderDetails(orderId: Long)

    /**
     * Function which is used to open about opening dressing room page.
     */
    fun onDressingRoomWalletOrdersListInfoUrl(actionUrl: String)

    /**
     * Function which is used to add card page
     */
    fun onDressingRoomWalletOrdersListToDressingRoomCandidateAddCard()

    /**
     * Function which is used to open Home Page.
     */
    fun onDressingRoomWalletOrdersListToHome()
}
