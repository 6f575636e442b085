/*
 * Carries a login reply: the customer plus whether the cart was merged.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class CustomerLoginResponseData
{
	@SerializedName("customer")
	public Customer customer;
	@SerializedName("merged_cart")
	public boolean mergedCart;
}
