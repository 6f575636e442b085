/*
 * Gson model holding a token string and an email string read from JSON.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class AppleTokensResponseData {

  @SerializedName("token")
  public String token;
  @SerializedName("email")
  public String email;
}
