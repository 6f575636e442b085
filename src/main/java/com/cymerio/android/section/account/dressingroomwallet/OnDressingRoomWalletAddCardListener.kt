package com.cymerio.android.section.account.dressingroomwallet

/**
 * The adapter passes this to the candidate row's view holder.
 */
interface OnDressingRoomWalletAddCardListener {

    /**
     * Function which is used to open payment page.
     */
    fun onAddCardClicked()

}
