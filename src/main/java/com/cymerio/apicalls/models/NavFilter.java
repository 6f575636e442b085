/*
 * Named group of NavFilterItem entries with value equality.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NavFilter
{
	@SerializedName("name")
	public String name;

	@SerializedName("items")
	public ArrayList<NavFilterItem> items;

	@Override public boolean equals(Object pO)
	{
		if (this == pO) return true;
		if (pO == null || getClass() != pO.getClass()) return false;
		NavFilter navFilter = (NavFilter) pO;
		// Dereferences name and items directly, so both must be set before equals or hashCode is
		// called. List equality compares the items element by element, in order.
		return name.equals(navFilter.name) && items.equals(navFilter.items);
	}

	@Override public int hashCode()
	{
		int result = name.hashCode();
		result = 31 * result + items.hashCode();
		return result;
	}
}
