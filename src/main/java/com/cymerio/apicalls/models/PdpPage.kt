package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

/**
 * Page model in PDP.
 */
data class PdpPage(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("is_expanded") val isExpanded: Boolean
)
