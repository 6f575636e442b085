/*
 * Home widget description read from JSON. Equality and hashing depend only on id and apiCall, so
 * items that differ just in type, title or other fields are treated as equal.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class HomeWidgetItem
{
	@SerializedName("type")
	@Nullable
	public String type;

	@SerializedName("scenario")
	@Nullable
	public String scenario;

	@SerializedName("key")
	@Nullable
	public String key;

	@SerializedName("title")
	@Nullable
	public War3Label title;

	@SerializedName("api_call")
	@Nullable
	public War3ApiCall apiCall;

	@SerializedName("id")
	public long id;

	@SerializedName("gtm_listing_type")
	@Nullable
	public String gtmListingType;

	@Override public boolean equals(Object pO)
	{
		if (this == pO) return true;
		if (pO == null || getClass() != pO.getClass()) return false;
		HomeWidgetItem that = (HomeWidgetItem) pO;
		return id == that.id && Objects.equals(apiCall, that.apiCall);
	}

	@Override public int hashCode()
	{
		// Folds the 64-bit id into an int before combining it; for id 5 and no apiCall the hash is
		// 5*31=155.
		return (int) (id ^ (id >>> 32)) * 31 + (apiCall != null ? apiCall.hashCode() : 0);
	}
}
