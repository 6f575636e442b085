/*
 * Holds the status string that a social-account disconnect reply returns.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class CustomerSocialDisconnectResponseData
{
	@SerializedName("status")
	public String status;
}
