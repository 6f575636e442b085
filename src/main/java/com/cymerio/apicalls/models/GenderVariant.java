/*
 * Name and integer value pair read from JSON; value is 0 when the key is absent.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class GenderVariant
{
	@SerializedName("name")
	public String name;

	@SerializedName("value")
	public int value;
}
