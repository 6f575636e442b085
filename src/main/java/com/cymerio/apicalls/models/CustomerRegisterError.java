/*
 * Holds one registration error: its code, its message and the field it names.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class CustomerRegisterError
{
	@SerializedName("error_code")
	public String errorCode;
	@SerializedName("error_message")
	public String errorMessage;
	@SerializedName("error_field")
	public String errorField;
}
