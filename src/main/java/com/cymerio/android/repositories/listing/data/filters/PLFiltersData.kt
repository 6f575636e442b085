/*
 * Bundles the filter list with its sync state, an optional sync error message and a count of
 * filtered products.
 */
package com.cymerio.android.repositories.listing.data.filters

/**
 * A default instance has no filters, the READY state and a count of zero.
 */
data class PLFiltersData(val filters: List<PLFilter>? = null,
                         val state: PLFState = PLFState.READY,
                         val syncErrorMsg: String? = null,
                         val totalFilteredProducts: Int = 0) {
    enum class PLFState {
        READY, SYNCING, SYNC_ERROR
    }
}
