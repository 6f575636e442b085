/*
 * Result of a vendor load: the item, or an error flag with an optional message.
 */
package com.cymerio.android.repositories.vendor.model

data class VendorData(
    val vendorInfoItem: VendorInfoItem? = null,
    val isError : Boolean = false,
    val errorMessage: String? = null
)
