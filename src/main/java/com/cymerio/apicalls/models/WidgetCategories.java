/*
 * Category widget: a map from string keys to lists of category entries, each parsed by Gson from
 * JSON with ids, names, URLs and a position.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class WidgetCategories extends WidgetBase {

    @SerializedName("items")
    public HashMap<String, ArrayList<WidgetCategory>> items;

    public static class WidgetCategory {
        @SerializedName("id")
        public long categoryId;

        @SerializedName("tag_id")
        public long tagId;

        @SerializedName("classification_id")
        public String classificationId;

        @SerializedName("classification_name")
        public String classificationName;

        @SerializedName("name")
        public String name;

        @SerializedName("url")
        public String url;

        @SerializedName("banner_url")
        public String bannerUrl;

        /**
         * If the JSON has no position key, Gson leaves the int at its default of 0.
         */
        @SerializedName("position")
        public int position;

        /**
         * Nested object, parsed by Gson into a ConvertUriResponseData rather than a plain string.
         */
        @SerializedName("converted_url")
        public ConvertUriResponseData convertedUrl;
    }
}
