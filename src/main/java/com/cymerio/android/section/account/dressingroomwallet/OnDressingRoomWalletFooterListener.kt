package com.cymerio.android.section.account.dressingroomwallet

/**
 * The adapter passes this to the footer row's view holder.
 */
interface OnDressingRoomWalletFooterListener {
    /**
     * Function which is used to open about opening dressing room page.
     */
    fun onActionClickedClicked(actionUrl: String)
}
