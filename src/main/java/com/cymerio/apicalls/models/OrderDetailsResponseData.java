/*
 * Full details of one order as read by Gson. It combines header values, a billing address,
 * shipping addresses, summary lines, invoices, delivery notes, groups, warranties and attachments.
 * No field is marked nullable, yet missing object and list keys still leave null, while primitive
 * ids and booleans fall back to 0 and false.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderDetailsResponseData
{
	/**
	 * orderId and saleOrderId are separate values read from distinct keys, and orderNumberDisplay
	 * is a third.
	 */
	@SerializedName("order_id")
	public long orderId;

	@SerializedName("sale_order_id")
	public long saleOrderId;

	@SerializedName("order_date")
	public String orderDate;

	@SerializedName("order_hour")
	public String orderHour;

	@SerializedName("order_number_display")
	public long orderNumberDisplay;

	@SerializedName("order_status")
	public String orderStatus;

	@SerializedName("order_url")
	public String orderUrl;

	@SerializedName("order_billing_address")
	public OrderBillingAddress orderBillingAddress;

	@SerializedName("order_shipping_addresses")
	public ArrayList<OrderShippingAddress> orderShippingAddresses;

	@SerializedName("order_payment_method")
	public String orderPaymentMethod;

	/**
	 * A missing key reads as false, so the order then counts as not cancellable.
	 */
	@SerializedName("order_cancellable")
	public boolean orderCancellable;

	@SerializedName("order_cancellable_text")
	public String orderCancellableText;

	@SerializedName("order_transport_name")
	public String orderTransportName;

	@SerializedName("summary_info")
	public ArrayList<SummaryInfoItem> summaryInfo;

	@SerializedName("self_pickup_code")
	public SelfPickupCode selfPickupCode;

	@SerializedName("delivery_notes")
	public ArrayList<OrderDeliveryNoteData> deliveryNotes;

	@SerializedName("invoices")
	public ArrayList<InvoiceData> invoices;

	@SerializedName("has_retry_payment")
	public boolean hasRetryPayment;

	@SerializedName("order_retry_payment_mobile_link")
	public String retryPaymentLink;

	@SerializedName("order_groups")
	public ArrayList<OrderGroup> orderGroups;

	@SerializedName("order_warranty")
	public ArrayList<WarrantyData> warranties;

	@SerializedName("attachments")
	public ArrayList<AttachmentData> attachments;
}
