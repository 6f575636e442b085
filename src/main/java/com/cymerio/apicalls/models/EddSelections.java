/*
 * Holds the selected county and locality.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class EddSelections
{
	@SerializedName("county")
	public EddSelection county;
	@SerializedName("locality")
	public EddSelection locality;
}
