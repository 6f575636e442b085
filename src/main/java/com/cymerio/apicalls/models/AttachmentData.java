/*
 * Gson model for one attachment: a numeric type and visibility, a display label and a URL string.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class AttachmentData {

  @SerializedName("type")
  public long type;
  @SerializedName("visibility")
  public int visibility;
  @SerializedName("label")
  public String label;
  @SerializedName("url")
  public String url;
}
