/*
 * Gson holder of two optional TYBanner slots, left and right, each defaulting to null.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class ThankYouBanners(

    @SerializedName("bannerLeft")
    val bannerLeft: TYBanner? = null,

    @SerializedName("bannerRight")
    val bannerRight: TYBanner? = null,

    )
