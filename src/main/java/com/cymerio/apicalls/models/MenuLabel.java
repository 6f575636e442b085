/*
 * Label text, a color code string and an integer hasPercent flag, all read from JSON.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class MenuLabel
{
	@SerializedName("label")
	public String label;

	@SerializedName("color_code")
	public String colorCode;

	@SerializedName("has_percent")
	public int hasPercent;
}
