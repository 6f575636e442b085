/*
 * Names a pickup point by its id and locality id.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class EddRequestDataDestinationPickup
{
	/**
	 * Typed Object, so Gson writes whatever runtime type is assigned: a number, string or null.
	 */
	@SerializedName("localityId")
	public Object localityId;
	@SerializedName("id")
	public Object id;

	public EddRequestDataDestinationPickup()
	{
	}
}
