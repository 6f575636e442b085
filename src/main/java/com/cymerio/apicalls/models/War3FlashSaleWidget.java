/*
 * Gson model of a flash sale widget: a War3Widget whose optional content holds sale items, a
 * DsaInfo block and an info url.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class War3FlashSaleWidget extends War3Widget {
    public static class War3FlashSaleWidgetContent {
        /**
         * Each item has a name, a top image and a d_shape flag. Optional parts are a type, action,
         * top background color, War3Label title, two subtitles, a War3Timer and a banner image.
         * The JSON key background_color maps to topBackgroundColor, and image maps to bannerImage.
         */
        public static class War3FlashSaleItem {
            @SerializedName("name") public String name;
            @Nullable @SerializedName("type") public String type;
            @Nullable @SerializedName("action") public War3Action action;
            @Nullable @SerializedName("background_color") public String topBackgroundColor;
            @SerializedName("top_image") public String topImage;
            @Nullable @SerializedName("title") public War3Label title;
            @Nullable @SerializedName("subtitle_1") public War3Label subtitle1;
            @Nullable @SerializedName("subtitle_2") public War3Label subtitle2;
            @Nullable @SerializedName("timer") public War3Timer timer;
            @Nullable @SerializedName("image") public String bannerImage;
            @SerializedName("d_shape") public boolean dShape;
        }
        @Nullable @SerializedName("items") public ArrayList<War3FlashSaleItem> items;
        @Nullable @SerializedName("dsa") public DsaInfo info;
        @Nullable @SerializedName("info_url") public String infoUrl;
    }
    @Nullable @SerializedName("widget_content") public War3FlashSaleWidgetContent widgetContent;
}
