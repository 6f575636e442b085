/*
 * Redirect instructions returned inside PlaceOrderResponseData: a redirect type and URL plus
 * header and data maps, any of which may be null. paymentData values are typed Object, so Gson
 * fills them with its default types for arbitrary JSON, such as strings, doubles, lists and maps.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class PaymentInfo {

    @SerializedName("redirect_type")
    @Nullable
    public String redirectType;

    @SerializedName("redirect_url")
    @Nullable
    public String redirectUrl;

    @SerializedName("payment_headers")
    @Nullable
    public HashMap<String, String> paymentHeaders;

    @SerializedName("payment_data")
    @Nullable
    public HashMap<String, Object> paymentData;
}
