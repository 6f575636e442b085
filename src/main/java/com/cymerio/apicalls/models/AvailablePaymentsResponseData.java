/*
 * Gson model listing the payment options, which may be null, plus the IDs of the default and
 * last-used methods; absent IDs stay 0.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AvailablePaymentsResponseData {

  @SerializedName("available_payments")
  @Nullable
  public ArrayList<Payment> availablePayments;
  @SerializedName("default_payment_method")
  public long defaultPaymentMethodId;
  @SerializedName("last_method_used")
  public long lastPaymentMethodId;
}
