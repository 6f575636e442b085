/*
 * Widget holding product lists keyed by string, plus three integer settings read from the
 * min_products, show_limit and time_limit JSON keys.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class WidgetCurrentlyBought extends WidgetBase {

    @SerializedName("min_products")
    public int minProducts;

    @SerializedName("show_limit")
    public int showLimit;

    @SerializedName("time_limit")
    public int timeLimit;

    @SerializedName("products")
    public HashMap<String, ArrayList<Product>> products;
}
