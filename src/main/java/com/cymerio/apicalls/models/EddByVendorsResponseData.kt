/*
 * Lists per-vendor estimates from the "vendors" key, null if absent.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class EddByVendorsResponseData(
    @SerializedName("vendors") val vendors: List<EddForVendorData>?
)
