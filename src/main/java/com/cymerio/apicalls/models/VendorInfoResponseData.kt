/*
 * Gson fills this vendor info response from JSON, and each of its three fields is nullable, so any
 * of them may be missing.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class VendorInfoResponseData(

    @SerializedName("vendor_info")
    val vendorInfo: VendorInfo?,

    @SerializedName("vendor_products_action")
    val vendorProductsActionResponse: VendorProductsActionResponse?,

    @SerializedName("pages")
    val pages: List<VendorPageResponse>?,
)
