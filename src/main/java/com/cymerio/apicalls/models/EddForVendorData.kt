/*
 * Pairs vendor info with its estimation groups. Both the list and its elements may be null.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class EddForVendorData(
    @SerializedName("vendor_info") val vendorInfo: VendorInfo?,
    @SerializedName("estimation_groups") val estimationGroups: List<EddResponseData?>?,
)
