/*
 * Widget entry read from JSON, shaped like HomeWidgetItem but without key or title and without
 * custom equality.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class InsertWidgetItem
{
	@SerializedName("type")
	@Nullable
	public String type;

	@SerializedName("scenario")
	@Nullable
	public String scenario;

	@SerializedName("api_call")
	@Nullable
	public War3ApiCall apiCall;

	@SerializedName("id")
	public long id;

	@SerializedName("gtm_listing_type")
	@Nullable
	public String gtmListingType;

	public int trackingInsertPosition;
}
