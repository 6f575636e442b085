/*
 * Holds longitude and latitude as doubles; unset values stay 0.0.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class EddRequestDataDestinationCoords
{
	@SerializedName("lng")
	public double lng;
	@SerializedName("lat")
	public double lat;

	public EddRequestDataDestinationCoords()
	{
	}
}
