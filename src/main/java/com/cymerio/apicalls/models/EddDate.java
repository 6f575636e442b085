/*
 * Holds a date string plus a timezone type number and a timezone name.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class EddDate
{
	@SerializedName("date")
	public String date;
	@SerializedName("timezone_type")
	public int timezoneType;
	@SerializedName("timezone")
	public String timezone;
}
