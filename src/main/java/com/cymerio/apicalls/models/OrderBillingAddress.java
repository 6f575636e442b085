/*
 * Billing address fields read from camelCase JSON keys, except name and cnp, which use their plain
 * keys; every field is a string and is null when absent.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class OrderBillingAddress
{
	@SerializedName("billingAddress")
	public String billingAddress;

	@SerializedName("billingLocality")
	public String billingLocality;

	@SerializedName("billingCounty")
	public String billingCounty;

	@SerializedName("billingPostalCode")
	public String billingPostalCode;

	@SerializedName("billingPhone")
	public String billingPhone;

	@SerializedName("name")
	public String name;

	@SerializedName("cnp")
	public String cnp;
}
