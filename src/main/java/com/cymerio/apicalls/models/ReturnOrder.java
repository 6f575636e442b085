/*
 * An Order extended with its products grouped by vendor and the ids of the refund methods allowed
 * for it.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReturnOrder extends Order {
    @SerializedName("vendor_products")
    public ArrayList<ReturnVendorProduct> vendorProducts;
    @SerializedName("order_refund_methods")
    public ArrayList<Integer> refundMethodIds;
}
