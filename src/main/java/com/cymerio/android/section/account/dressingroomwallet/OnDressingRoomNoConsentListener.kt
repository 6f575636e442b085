package com.cymerio.android.section.account.dressingroomwallet

/**
 * The adapter passes this to the no-consent row's view holder.
 */
interface OnDressingRoomNoConsentListener {

    /**
     * Function which is used to open Give consent page.
     */
    fun onGiveConsentClicked()
}
