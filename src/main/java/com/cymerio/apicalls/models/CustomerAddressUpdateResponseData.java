/*
 * Carries an address-update reply: a status string plus a list of errors, each with code, message
 * and field.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerAddressUpdateResponseData
{
	@SerializedName("status")
	public String status;
	@SerializedName("errors")
	public List<CustomerAddressUpdateError> errors;
}
