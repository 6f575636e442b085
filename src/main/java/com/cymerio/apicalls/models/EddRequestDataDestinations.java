/*
 * Describes where to deliver: a geolocation flag, coordinates, a locality and a pickup point.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class EddRequestDataDestinations
{
	/**
	 * A primitive flag, so it is false unless the caller sets it.
	 */
	@SerializedName("useGeolocation")
	public boolean useGeolocation;
	@SerializedName("coords")
	public EddRequestDataDestinationCoords coords;
	@SerializedName("locality")
	public EddRequestDataDestinationLocality locality;
	@SerializedName("pickup")
	public EddRequestDataDestinationPickup pickup;

	public EddRequestDataDestinations()
	{
	}
}
