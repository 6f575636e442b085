/*
 * Gson model of one banner: text fields such as campaign, type, image and link default to null,
 * while four flags are non-null Booleans with no default.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class TYBanner(

    @SerializedName("campaign_id")
    val campaignId: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("image")
    val image: String? = null,

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("link")
    val link: String? = null,

    @SerializedName("alt-text")
    val altText: String? = null,

    @SerializedName("open_in_new_window")
    val openInNewWindow: Boolean,

    @SerializedName("nl_template")
    val nlTemplate: Boolean,

    @SerializedName("nl_audience")
    val nlAudience: Boolean,

    @SerializedName("position")
    val position: Boolean,

    @SerializedName("banner_field")
    val bannerField: String? = null,

    @SerializedName("theme_name")
    val themeName: String? = null,

    @SerializedName("campaign_type")
    val campaignType: String? = null,

    )
