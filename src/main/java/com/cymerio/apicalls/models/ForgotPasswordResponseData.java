/*
 * Carries the response's integer success flag, which reads 0 when the key is absent.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponseData
{
	@SerializedName("success")
	public int success;
}
