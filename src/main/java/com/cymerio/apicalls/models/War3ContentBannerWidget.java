/*
 * Gson model of a content banner widget: a War3Widget whose optional content holds banner items
 * and a DsaInfo block.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class War3ContentBannerWidget extends War3Widget {
    public static class War3ContentBannerWidgetContent {
        /**
         * Each banner has a name, a d_shape flag, and an optional type, action, background color,
         * content, image and War3Label title. The JSON key background_color maps to
         * bottomBackgroundColor, and image maps to bannerImage.
         */
        public static class War3ContentBannerItem {
            @Nullable @SerializedName("type") public String type;
            @SerializedName("name") public String name;
            @SerializedName("d_shape") public boolean dShape;
            @Nullable @SerializedName("action") public War3Action action;
            @Nullable @SerializedName("background_color") public String bottomBackgroundColor;
            @Nullable @SerializedName("content") public String content;
            @Nullable @SerializedName("image") public String bannerImage;
            @Nullable @SerializedName("title") public War3Label title;
        }
        @Nullable @SerializedName("items") public ArrayList<War3ContentBannerItem> items;
        @Nullable @SerializedName("dsa") public DsaInfo info;
    }
    @Nullable @SerializedName("widget_content") public War3ContentBannerWidgetContent widgetContent;
}
