/*
 * Banner widget mapping string keys to FhBannerCollection objects parsed from the collections JSON
 * field.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class WidgetFhBanners extends WidgetBase {

    @SerializedName("collections")
    public HashMap<String, FhBannerCollection> collections;
}
