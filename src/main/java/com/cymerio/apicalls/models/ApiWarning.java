/*
 * Gson model for an API warning whose code and message may be null; the two constants are known
 * code values to compare with warningCode.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Warnings returned by API.
 */
public class ApiWarning {

  public static final String CODE_CART_NOT_EMPTY = "CART_NOT_EMPTY";
  public static final String CODE_ANONYMOUS_USER = "ANONYMOUS_USER";

  @SerializedName("code")
  @Nullable
  public String warningCode;
  @SerializedName("message")
  @Nullable
  public String warningMessage;
}
