/*
 * Wraps an optional list of child size items, null when not given.
 */
package com.cymerio.android.repositories.listing.data.wishlist

data class ProductChildrenSizesData(
    val list: List<ProductChildSizeItem>? = null
)
