/*
 * One return method mapped from JSON, with its type, enabled flag, reason and extra info.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public class ReturnMethod {
    @SerializedName("type")
    public String type;
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("reason")
    public String reason;
    /**
     * Boxed, so an absent key leaves null rather than false.
     */
    @SerializedName("is_default")
    public @Nullable Boolean isDefault;
    @SerializedName("additional_info")
    public String additionalInfo;
}
