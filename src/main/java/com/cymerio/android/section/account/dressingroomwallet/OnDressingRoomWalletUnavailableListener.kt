/*
 * Receives the action URL when the unavailable-wallet banner is tapped.
 */
package com.cymerio.android.section.account.dressingroomwallet

interface OnDressingRoomWalletUnavailableListener {
    fun onWalletBannerClick(actionUrl: String)
}
