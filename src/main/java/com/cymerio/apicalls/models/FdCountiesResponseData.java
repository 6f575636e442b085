/*
 * Carries the list of counties.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FdCountiesResponseData
{
	@SerializedName("counties")
	public ArrayList<FdCounty> counties;
}
