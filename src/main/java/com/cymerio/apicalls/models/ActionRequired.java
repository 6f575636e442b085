/*
 * Gson model with four integer flags read from JSON; any key missing from the JSON leaves its
 * field at 0.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class ActionRequired {

  @SerializedName("link_password")
  public int linkPassword;
  @SerializedName("link_email")
  public int linkEmail;
  @SerializedName("register_emag")
  public int registerEmag;
  @SerializedName("tc_accept")
  public int tcAccept;
}
