/*
 * Wraps the banner list that Gson reads from a JSON key containing spaces.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FhBannerCollection
{
	@SerializedName("Marketing banner top wide")
	public ArrayList<TopFhBannerItem> mtb;
}
