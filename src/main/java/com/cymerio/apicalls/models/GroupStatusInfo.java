/*
 * Status string plus the text and URL of a target, read from snake_case JSON keys.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class GroupStatusInfo
{
	@SerializedName("status")
	public String status;

	@SerializedName("target_text")
	public String targetText;

	@SerializedName("target_url")
	public String targetUrl;
}
