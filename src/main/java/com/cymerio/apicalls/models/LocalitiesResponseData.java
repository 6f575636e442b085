/*
 * Wraps the localities array; the list is null when the key is absent.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LocalitiesResponseData
{
	@SerializedName("localities")
	public ArrayList<Locality> localities;
}
