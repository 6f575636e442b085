/*
 * Response wrapping the list of ReturnOrder entries under the key "orders".
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReturnOrdersResponseData {
    @SerializedName("orders")
    public ArrayList<ReturnOrder> orders;
}
