/*
 * Request body asking for return methods, listing each product by id with a quantity.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReturnMethodsRequestData {
    @SerializedName("products")
    public ArrayList<ReturnMethodsRequestDataProduct> products;
}
