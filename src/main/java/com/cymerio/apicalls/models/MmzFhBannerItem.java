/*
 * Banner item that extends FhBannerItem with alternate text, margins for that text as
 * BoundsPercents, a position string and a color string.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class MmzFhBannerItem extends FhBannerItem {

    @SerializedName("alt_text_margins")
    public BoundsPercents altTextMargins;

    @SerializedName("position")
    public String position;

    @SerializedName("alt_text")
    public String altText;

    @SerializedName("color")
    public String color;
}
