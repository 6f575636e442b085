package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

/**
 * One downloadable warranty document of an order.
 */
public class WarrantyData {

  @SerializedName("url")
  public String url;
  @SerializedName("name")
  public String name;
}
