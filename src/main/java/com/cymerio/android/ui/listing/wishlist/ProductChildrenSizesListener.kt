package com.cymerio.android.ui.listing.wishlist

import com.cymerio.android.repositories.listing.data.wishlist.ProductChildSizeItem

/**
 * Callback for products children sizes
 */
interface ProductChildrenSizesListener {

    /**
     * Invoked when user selects product child size.
     */
    fun onProductChildSelected(item: ProductChildSizeItem)

}
