/*
 * Holds one vendor's section of a cart, parsed by Gson: vendor details, summary rows and product
 * groups.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class CartVendorData(
    @SerializedName("vendor_info") val vendorInfo: VendorInfo?,
    @SerializedName("summary") val vendorSummaryItems: List<SummaryInfoItem>?,
    @SerializedName("product_groups") val productGroups: List<ProductsGroup>?
)
