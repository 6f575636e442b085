/*
 * Holds an error's code, message and field, plus nested errors of the same type.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FdError
{
	@SerializedName("error_code")
	public String errorCode;
	@SerializedName("error_message")
	public String errorMessage;
	@SerializedName("error_field")
	public String errorField;
	/**
	 * The type is recursive, so each nested error may carry its own sub-errors.
	 */
	@SerializedName("errors")
	public ArrayList<FdError> errors;
}
