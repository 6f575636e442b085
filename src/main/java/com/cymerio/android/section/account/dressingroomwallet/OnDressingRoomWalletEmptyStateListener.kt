package com.cymerio.android.section.account.dressingroomwallet

/**
 * The adapter passes this to the holder shared by EMPTY and EMPTY_FILTERING rows.
 */
interface OnDressingRoomWalletEmptyStateListener {

    /**
     * Function which is used to open Home Page.
     */
    fun onStartShoppingClick()

    /**
     * Function which is used to reset filters.
     *
     */
    fun onResetFiltersAndSearch()
}
