/*
 * Response body carrying a nullable list of zip code items under the zipcodes key.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ZipCodeResponseData {
	@SerializedName("zipcodes")
	@Nullable
	public ArrayList<ZipCodeItem> zipCodes;
}
