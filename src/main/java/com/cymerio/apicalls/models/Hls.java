/*
 * Wraps a single url string read from the JSON url key.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class Hls
{
	@SerializedName("url")
	public String url;
}
