package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

// This class represents the query params for home widget api calls
public class HomeWidgetApiCallQueryParams
{
	/**
	 * The one query parameter, serialized under the single-letter key "p".
	 */
	@SerializedName("p") public String p;
}
