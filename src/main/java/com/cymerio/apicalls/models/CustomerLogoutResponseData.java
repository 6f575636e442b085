/*
 * Holds the status string that a logout reply returns.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class CustomerLogoutResponseData
{
	@SerializedName("status")
	public String status;
}
