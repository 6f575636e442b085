/*
 * Gson model holding the return method names as a list of strings.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AvailableReturnMethodsResponseData {

  @SerializedName("return_methods")
  public ArrayList<String> returnMethods;
}
