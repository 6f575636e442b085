/*
 * Named list of home widgets, together with a base URI string sent alongside them; only name is
 * marked nullable.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeWidgetsResponseData
{
	@SerializedName("name")
	@Nullable
	public String name;

	@SerializedName("widgets_base_uri") public String widgetsBaseUri;
	@SerializedName("widgets") public ArrayList<HomeWidgetItem> widgets;
}
