/*
 * Forms the body of a delivery-estimate request: destinations, products and whether to include
 * selections.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class EddRequestData
{
	@SerializedName("destinations")
	public EddRequestDataDestinations destinations;
	@SerializedName("products")
	public EddRequestDataProducts products;
	@SerializedName("includeSelections")
	public boolean includeSelections;

	/**
	 * Explicit no-argument constructor used to build the object before its fields are set.
	 */
	public EddRequestData()
	{
	}
}
