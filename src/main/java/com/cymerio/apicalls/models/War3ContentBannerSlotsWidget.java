/*
 * Gson model of a content banner slots widget. It is a War3Widget whose content block holds an
 * optional action, title, subtitle, content text, background color and a list of slot items. Each
 * slot item has a type, name, action, media url, title, subtitle and d_shape flag.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class War3ContentBannerSlotsWidget extends War3Widget {
    public static class War3ContentBannerSlotsWidgetContent {
        /**
         * Title and subtitle here are plain strings, unlike the War3Label titles used in the other
         * widget models.
         */
        public static class War3ContentBannerSlotsItem {
            @SerializedName("type")
            @Nullable
            public String type;
            @SerializedName("name")
            public String name;
            @SerializedName("action")
            @Nullable
            public War3Action action;
            @SerializedName("media_url")
            @Nullable
            public String mediaUrl;
            @SerializedName("title")
            @Nullable
            public String title;
            @SerializedName("subtitle")
            @Nullable
            public String subtitle;
            @SerializedName("d_shape")
            public boolean dShape;
        }

        @SerializedName("action")
        @Nullable
        public War3Action action;
        @SerializedName("title")
        @Nullable
        public String title;
        @SerializedName("subtitle")
        @Nullable
        public String subtitle;
        @SerializedName("content")
        @Nullable
        public String content;
        @SerializedName("background_color")
        @Nullable
        public String backgroundColor;
        @SerializedName("items")
        @Nullable
        public ArrayList<War3ContentBannerSlotsItem> items;
    }

    /**
     * Gson fills this from widget_content, or from insert_content if the reply uses that key
     * instead. When both keys appear, whichever Gson reads last wins.
     */
    @SerializedName(
            value = "widget_content",
            alternate = "insert_content"
    )
    @Nullable
    public War3ContentBannerSlotsWidgetContent widgetContent;
}
