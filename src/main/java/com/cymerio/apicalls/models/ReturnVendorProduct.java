/*
 * Groups the products of one order under the vendor info they are listed with.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnVendorProduct {
    @SerializedName("vendor_info")
    public VendorInfo vendorInfo;
    @SerializedName("products")
    public List<ReturnProduct> products;
}
