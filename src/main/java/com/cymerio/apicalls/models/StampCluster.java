/*
 * Gson model of a stamp style: a cluster id, background and text colors as strings, an integer
 * opacity, a template string and a label.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class StampCluster {
    @SerializedName("cluster_id")
    public int clusterId;

    @SerializedName("background_color")
    public String backgroundColor;

    @SerializedName("text_color")
    public String textColor;

    @SerializedName("opacity")
    public int opacity;

    @SerializedName("template")
    public String template;

    @SerializedName("label")
    public String label;
}
