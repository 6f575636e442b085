/*
 * Holds a Gson-decoded benefit block with a title, icon, content lines and an optional nested
 * action.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class ProductBenefits(
    @SerializedName("title")
    val title: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("contents")
    val contents: List<String>?,

    @SerializedName("action")
    val action: War3Action?
)
