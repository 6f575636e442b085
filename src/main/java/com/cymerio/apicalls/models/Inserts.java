/*
 * Insert widget block with a row count, an optional base URI and an optional widget list.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Inserts
{
	@SerializedName("rows")
	public int rows;

	@SerializedName("widgets_base_uri")
	@Nullable
	public String widgetsBaseUri;

	/**
	 * Accepts either widgets or inserts as the JSON key for this list.
	 */
	@SerializedName(value = "widgets", alternate = {"inserts"})
	@Nullable
	public ArrayList<InsertWidgetItem> widgets;
}
