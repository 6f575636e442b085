/*
 * Request body for fetching couriers, naming a platform group and a country and listing each
 * product with its quantity.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReturnCouriersRequestData {
    @SerializedName("platformGroupId")
    public long platformGroupId;
    @SerializedName("countryId")
    public long countryId;
    @SerializedName("products")
    public ArrayList<ReturnCouriersRequestDataProduct> products;
}
