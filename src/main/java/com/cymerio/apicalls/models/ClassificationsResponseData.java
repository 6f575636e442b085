/*
 * Classification tree from the server: each classification has a string id, a name, and a list of
 * subclassifications. Each subclassification carries an id, tag id, name, list position, URL,
 * banner URL and converted URL. Lists are plain ArrayLists, null when their keys are missing.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClassificationsResponseData {
    @SerializedName("items")
    public ArrayList<Classification> items;

    public static class Classification {
        @SerializedName("classification_id")
        public String classificationId;

        @SerializedName("classification_name")
        public String classificationName;

        @SerializedName(value = "subclassifications")
        public ArrayList<SubClassification> subclassifications;

        public static class SubClassification {
            @SerializedName("id")
            public String id;

            /**
             * The JSON key is camelCase tagId while the Java field is tag_id, so renaming either
             * side breaks the mapping.
             */
            @SerializedName("tagId")
            public long tag_id;

            @SerializedName("name")
            public String name;

            @SerializedName("position")
            public int position;

            @SerializedName("url")
            public String url;

            /**
             * Read from the banner_url key, so the field name differs from the JSON name.
             */
            @SerializedName("banner_url")
            public String bannerLink;

            @SerializedName("converted_url")
            public ConvertUriResponseData convertedUrl;
        }
    }
}
