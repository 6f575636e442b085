/*
 * Carries one page of an order listing: the parsed orders plus the Pagination block that says
 * where the page sits in the full result.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderListingResponseData {

    @SerializedName("orders")
    public ArrayList<Order> orders;

    @SerializedName("pagination")
    public Pagination pagination;
}
