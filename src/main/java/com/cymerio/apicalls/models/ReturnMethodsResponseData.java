/*
 * Response listing the return methods, read from the JSON key "methods".
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReturnMethodsResponseData {
    @SerializedName("methods")
    public ArrayList<ReturnMethod> returnMethods;
}
