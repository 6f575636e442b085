/*
 * Order summary holding the id, value, status and date, payment and retry-payment details, and an
 * optional product list.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Order
{
	@SerializedName("order_id")
	public long orderId;

	@SerializedName("order_value")
	public float orderValue;

	@SerializedName("order_status")
	public String orderStatus;

	@SerializedName("order_date")
	public String orderDate;

	@SerializedName("order_number_display")
	public long orderNumberDisplay;

	@SerializedName("has_retry_payment")
	public boolean hasRetryPayment;

	@SerializedName("order_retry_payment_mobile_link")
	public String retryPaymentLink;

	@SerializedName("order_payment_method")
	public String orderPaymentMethod;

	@SerializedName("order_products")
	@Nullable
	public List<OrderProductsResponseData> products;

	@Nullable
	public List<String> productsThumbnails;

	@SerializedName("is_bnpl_order")
	public boolean isBnplOrder;
}
