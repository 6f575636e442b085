/*
 * Gson model naming one address field by its JSON field_name value.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class AddressFieldDefinition {

  @SerializedName("field_name")
  public String fieldName;
}
