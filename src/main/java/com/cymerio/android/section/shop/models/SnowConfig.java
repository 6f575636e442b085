/*
 * Gson-mapped settings with an enabled flag, a duration and optional SnowfallView parameters; keys
 * missing from the JSON leave the Java defaults, with optionalParams null.
 */
package com.cymerio.android.section.shop.models;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.cymerio.snowfall.SnowfallView;
import com.google.gson.annotations.SerializedName;

@Keep
public class SnowConfig {
    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("duration")
    public long duration;

    @SerializedName("optional_params")
    @Nullable
    public SnowfallView.Params optionalParams;
}
