package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

/**
 * Image of a banner; url stays null when the key is absent.
 */
public class BannerResponsive {

  @SerializedName("url")
  public String url;
}
