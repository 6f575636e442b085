/*
 * Pairs a translation key with a map of placeholder values, read by Gson. Equality and hashing use
 * both fields, so two descriptions match only when both the key and every placeholder entry match.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class Description
{
	@SerializedName("translation_key")
	public String translationKey;
	@SerializedName("placeholders")
	public HashMap<String, String> placeholders;

	/**
	 * The key compares with String.equals; the placeholders map matches when it has the same
	 * key-value pairs, whatever the insertion order.
	 */
	@SuppressWarnings("RedundantIfStatement")
	@Override
	public boolean equals(Object o)
	{
		if(this == o) return true;
		if(o == null || getClass() != o.getClass()) return false;

		Description that = (Description) o;

		if(translationKey != null ? !translationKey.equals(that.translationKey) : that.translationKey != null)
			return false;
		// A null map equals only another null map; an empty map does not equal null.
		if(placeholders != null ? !placeholders.equals(that.placeholders) : that.placeholders != null)
			return false;

		return true;
	}

	/**
	 * Combines the key hash and the map hash as key*31 + map, with null counted as 0.
	 */
	@Override
	public int hashCode()
	{
		int result = translationKey != null ? translationKey.hashCode() : 0;
		result = 31 * result + (placeholders != null ? placeholders.hashCode() : 0);
		return result;
	}
}
