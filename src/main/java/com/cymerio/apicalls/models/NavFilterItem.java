/*
 * Navigation link with display text, a URL, a screen title and a gtm URL, compared by value across
 * all four fields.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class NavFilterItem
{
	@SerializedName("text")
	public String text;

	@SerializedName("url")
	public String url;

	@SerializedName("screen_title")
	public String screenTitle;

	@SerializedName("gtm_url")
	public String gtmUrl;

	@Override public boolean equals(Object pO)
	{
		if (this == pO) return true;
		if (pO == null || getClass() != pO.getClass()) return false;

		NavFilterItem that = (NavFilterItem) pO;

		// Each field check treats two nulls as equal and a null against a value as unequal.
		if (text != null ? !text.equals(that.text) : that.text != null) return false;
		if (url != null ? !url.equals(that.url) : that.url != null) return false;
		if (screenTitle != null ? !screenTitle.equals(that.screenTitle) : that.screenTitle != null) return false;
		return gtmUrl != null ? gtmUrl.equals(that.gtmUrl) : that.gtmUrl == null;
	}

	@Override public int hashCode()
	{
		// With all fields null, each step yields 0 and the hash is 0; if text hashes to 1 and the
		// rest are null, the result is 29791.
		int result = text != null ? text.hashCode() : 0;
		result = 31 * result + (url != null ? url.hashCode() : 0);
		result = 31 * result + (screenTitle != null ? screenTitle.hashCode() : 0);
		result = 31 * result + (gtmUrl != null ? gtmUrl.hashCode() : 0);
		return result;
	}
}
