/*
 * Gson target for an order's shipping details. The address parts use camelCase keys while the
 * delivery method uses the snake_case key order_delivery_method, and the vendors are parsed into a
 * list of DeliveryMethodVendor.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderShippingAddress {

    @SerializedName("name")
    public String name;

    @SerializedName("shippingContactName")
    @Nullable
    public String shippingContactName;

    @SerializedName("shippingPhone")
    public String shippingPhone;

    @SerializedName("shippingCounty")
    public String shippingCounty;

    @SerializedName("shippingLocality")
    public String shippingLocality;

    @SerializedName("shippingPostalCode")
    public String shippingPostalCode;

    @SerializedName("shippingAddress")
    public String shippingAddress;

    @SerializedName("order_delivery_method")
    public String deliveryMethod;

    @SerializedName("pickup")
    public String pickup;

    @SerializedName("cnp")
    public String cnp;

    @SerializedName("vendors")
    public ArrayList<DeliveryMethodVendor> vendors;
}
