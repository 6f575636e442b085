/*
 * Holds one error from an address-update reply: its code, message and the field it concerns, each
 * read by Gson.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class CustomerAddressUpdateError
{
	@SerializedName("error_code")
	public String errorCode;
	@SerializedName("error_message")
	public String errorMessage;
	@SerializedName("error_field")
	public String errorField;
}
