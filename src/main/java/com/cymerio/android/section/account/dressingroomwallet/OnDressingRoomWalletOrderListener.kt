package com.cymerio.android.section.account.dressingroomwallet

/**
 * The adapter passes this to each order row's view holder.
 */
interface OnDressingRoomWalletOrderListener {
    /**
     * Function which is used to open Payment page.
     */
    fun onPayInstallment(paymentUrl: String)

    /**
     * Function which is used to open the order details page.
     */
    fun onOpenOrderDetails(orderId: Long)
}
