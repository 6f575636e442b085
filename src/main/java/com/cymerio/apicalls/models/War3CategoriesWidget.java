/*
 * Gson model of a categories widget. It is a War3Widget whose widget_content holds optional
 * category items together with a shared action, display mode, title, subtitle, DsaInfo block and
 * auto-scroll setting.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class War3CategoriesWidget extends War3Widget {
    public static class War3CategoriesWidgetContent {
        /**
         * One category entry with optional labels, image, action, type and DsaInfo. Its order is a
         * plain int, so a missing key leaves it at 0.
         */
        public static class War3CategoryItem {
            @SerializedName("title")
            @Nullable
            public War3Label title;
            @SerializedName("subtitle_1")
            @Nullable
            public War3Label subtitle;
            @SerializedName("name")
            public String name;
            @SerializedName("image")
            @Nullable
            public String image;
            @SerializedName("action")
            @Nullable
            public War3Action action;
            @SerializedName("type")
            @Nullable
            public String type;
            @SerializedName("order")
            public int order;
            @SerializedName("dsa")
            @Nullable
            public DsaInfo info;
            /**
             * Primitive boolean, so a missing d_shape key reads as false.
             */
            @SerializedName("d_shape")
            public boolean dShape;
        }

        @SerializedName("items")
        @Nullable
        public ArrayList<War3CategoryItem> items;
        @SerializedName("dsa")
        @Nullable
        public DsaInfo info;
        @SerializedName("action")
        @Nullable
        public War3Action action;
        @SerializedName("display_mode")
        @Nullable
        public String displayMode;
        @SerializedName("title")
        @Nullable
        public War3Label title;
        @SerializedName("subtitle")
        @Nullable
        public War3Label subtitle;
        /**
         * Boxed Boolean, so a missing autoscroll_enabled key stays null and callers can tell unset
         * from false.
         */
        @SerializedName("autoscroll_enabled")
        @Nullable
        public Boolean autoScrollEnabled;
    }

    @SerializedName("widget_content")
    @Nullable
    public War3CategoriesWidgetContent widgetContent;
}
