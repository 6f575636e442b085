/*
 * Gson root of the estimated-delivery response: a nullable vendor list.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class ThankYouEddResponseData(
    @SerializedName("vendors")
    val vendors: List<ThankYouEddForVendorData>?,
)
