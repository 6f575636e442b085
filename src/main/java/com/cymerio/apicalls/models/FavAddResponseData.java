/*
 * Carries the status and message from adding a favourite.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class FavAddResponseData
{
	@SerializedName("status")
	public String status;
	@SerializedName("message")
	public String message;
}
