/*
 * Recently-viewed-products widget settings read from JSON; the JSON keys differ from the field
 * names, for example store_limit fills capacityLimit and show_limit fills maxShowLimit.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class WidgetRvp extends WidgetBase {

    @SerializedName("store_limit")
    public int capacityLimit;

    @SerializedName("time_limit")
    public int timeLimit;

    @SerializedName("min_products")
    public int minShowLimit;

    @SerializedName("show_limit")
    public int maxShowLimit;

}
