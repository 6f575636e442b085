/*
 * Filter part of the VrsProductsRequestData body, narrowing by size, classification id and
 * sub-classification id.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class VrsProductsRequestDataFilter {
    @SerializedName("size")
    public String size;
    @SerializedName("classification_id")
    public long classificationId;
    @SerializedName("sub_classification_id")
    public long subClassificationId;
}
