/*
 * One product entry of a return-methods request: its id and quantity.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class ReturnMethodsRequestDataProduct {
    @SerializedName("id")
    public long id;
    @SerializedName("qty")
    public int qty;
}
