/*
 * Link to a vendor's products as a raw url, a converted response, or both. VendorConverter only
 * creates it when at least one of them is non-null.
 */
package com.cymerio.android.repositories.vendor.model

import com.cymerio.apicalls.models.ConvertUriResponseData

data class VendorProductsAction(
    val url: String?,
    val convertedUrl: ConvertUriResponseData?
)
