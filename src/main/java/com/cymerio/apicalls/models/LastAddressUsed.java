/*
 * Billing and delivery address ids, each of which is 0 when the server omits it.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class LastAddressUsed
{
	@SerializedName("billing_address_id")
	public long billingAddressId;

	@SerializedName("delivery_address_id")
	public long deliveryAddressId;
}
