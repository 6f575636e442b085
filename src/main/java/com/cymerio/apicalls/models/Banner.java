/*
 * Gson model wrapping a BannerResponsive; the empty constructor leaves it null.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class Banner {

  @SerializedName("responsive")
  public BannerResponsive responsive;

  public Banner() {
  }
}
