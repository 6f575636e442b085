/*
 * Vendor details built by VendorConverter. The id is required, the other fields may be null, and
 * the page list defaults to empty.
 */
package com.cymerio.android.repositories.vendor.model

data class VendorInfoItem(
    val vendorId: Long,
    val vendorName: String?,
    val vendorRating: Float?,
    val vendorAction: VendorProductsAction?,
    val mainVendorInfoPage: VendorInfoPageData?,
    val vendorInfoPageList: List<VendorInfoPageData> = listOf()
)
