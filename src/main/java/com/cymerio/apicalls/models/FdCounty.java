/*
 * Holds a county: its id, its names, its type and its localities, any of which but the id may be
 * null.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FdCounty
{
	@SerializedName("id")
	public long id;
	@Nullable
	@SerializedName("name")
	public String name;
	@Nullable
	@SerializedName("latin")
	public String latin;
	@Nullable
	@SerializedName("type")
	public String type;
	@Nullable
	@SerializedName("localities")
	public List<FdLocality> localities;
}
