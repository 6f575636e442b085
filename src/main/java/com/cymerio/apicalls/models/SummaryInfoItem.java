/*
 * Gson model of one row in a summary list. It holds an optional field name, value, original value
 * and value color. It also holds a show_divider flag with divider text and an is_genius flag.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SummaryInfoItem {
    @SerializedName("field_value_color")
    @Nullable
    public String fieldValueColor;
    @SerializedName("field_value")
    @Nullable
    public String fieldValue;
    @SerializedName("field_original_value")
    @Nullable
    public String fieldOriginalValue;
    @SerializedName("field_name")
    @Nullable
    public String fieldName;
    @SerializedName("show_divider")
    public boolean showDivider;
    @SerializedName("is_genius")
    public boolean isGeniusBenefit;
    @SerializedName("divider_text")
    public String dividerText;
}
