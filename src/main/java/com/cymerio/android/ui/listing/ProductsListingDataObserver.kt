/*
 * Receives listing resource states from the FdApiResourceObserver base: the available list with an
 * updating flag, the unavailable state with a loading flag, and errors; each handler is empty.
 */
package com.cymerio.android.ui.listing

import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.repositories.listing.data.elements.ListingElement
import com.cymerio.apicalls.FdApiError

class ProductsListingDataObserver: FdApiResourceObserver<ArrayList<ListingElement>>() {
    override fun onAvailable(data: ArrayList<ListingElement>, updating: Boolean) {
    }

    override fun onUnavailable(loading: Boolean) {
    }

    override fun onError(error: FdApiError) {
    }
}
