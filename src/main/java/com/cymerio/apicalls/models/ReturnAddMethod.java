/*
 * Gson model holding a return method's type, return location, and customer name and phone.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class ReturnAddMethod {

    @SerializedName("type")
    public String type;

    /**
     * The field name keeps the snake_case of its JSON key. A missing key reads as 0.
     */
    @SerializedName("return_location_id")
    public long return_location_id;

    @SerializedName("customer_name")
    public String customerName;

    @SerializedName("customer_phone")
    public String customerPhone;
}
