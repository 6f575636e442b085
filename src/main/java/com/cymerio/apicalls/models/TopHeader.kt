/*
 * Gson model for a header: title, subtitle, colour and image strings, a flag and an action; every
 * field is nullable.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

class TopHeader(
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("background_color")
    val backgroundColor: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("d_shape")
    val dShape: Boolean?,
    @SerializedName("action")
    val action: War3Action?
)
