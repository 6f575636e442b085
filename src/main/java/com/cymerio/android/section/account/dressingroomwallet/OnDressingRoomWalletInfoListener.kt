package com.cymerio.android.section.account.dressingroomwallet

/**
 * The adapter passes this to the info row's view holder.
 */
interface OnDressingRoomWalletInfoListener {

    /**
     * Function which is used to open about opening dressing room page.
     */
    fun onReadMoreClicked(actionUrl: String)
}
