/*
 * Reads the point list from either the pickup_points key or the return_points key.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListPickupPointsResponseData
{
	@SerializedName(value = "pickup_points", alternate = "return_points")
	public ArrayList<PickupPoint> pickupPoints;
}
