/*
 * Carries the status and message from deleting a favourite.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class FavDeleteResponseData
{
	@SerializedName("status")
	public String status;
	@SerializedName("message")
	public String message;
}
