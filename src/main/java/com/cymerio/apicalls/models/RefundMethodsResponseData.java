/*
 * Response body holding the list of refund methods.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RefundMethodsResponseData {

    @SerializedName("refund_methods")
    public ArrayList<RefundMethod> refundMethods;

}
