/*
 * Top-level body of the widgets response, wrapping the widgets object.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class WidgetsResponseData {

    @SerializedName("widgets")
    public Widgets widgets;

}
