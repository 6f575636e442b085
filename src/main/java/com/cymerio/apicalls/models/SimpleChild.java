/*
 * Gson model of one size variant of a product: its size, product id, and optional availability id
 * and consignment flag.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SimpleChild {
    @SerializedName("size")
    public String size;
    @SerializedName("product_id")
    public long productId;
    @SerializedName("availability_id")
    @Nullable
    public String availabilityId;
    @SerializedName("is_consignment")
    @Nullable
    public Boolean isConsignment;

    /**
     * Returns just the size string, which is null when the size key was missing.
     */
    @Override
    public String toString() {
        return size;
    }
}
