/*
 * Response body for a payment retry, with the payment methods and order details as two nullable
 * parts.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class RetryPaymentDetailsResponseData {

    @SerializedName("payment_methods")
    @Nullable
    public AvailablePaymentsResponseData paymentMethods;

    @SerializedName("order_details")
    @Nullable
    public OrderDetailsResponseData orderDetails;

}
