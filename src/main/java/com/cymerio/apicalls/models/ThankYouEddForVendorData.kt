/*
 * Gson model pairing a vendor's info with its delivery estimation groups; either may be absent.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class ThankYouEddForVendorData(
    @SerializedName("vendor_info")
    val vendorInfo: VendorInfo?,
    @SerializedName("estimation_groups")
    val estimationGroups: List<ThankYouEddGroupData>?,
)
