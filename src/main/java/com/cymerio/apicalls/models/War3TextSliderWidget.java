/*
 * Gson model for a text slider widget whose content is a list of items, each with a type, name,
 * title and subtitle label and an action.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class War3TextSliderWidget extends War3Widget {
	@SerializedName("widget_content")
	@Nullable
	public War3TextSliderWidgetContent widgetContent;

	public static class War3TextSliderWidgetContent {
		@SerializedName("items")
		@Nullable
		public ArrayList<War3TextSliderItem> items;

		/**
		 * None of these fields is marked nullable, yet a missing key still leaves its field null.
		 */
		public static class War3TextSliderItem {
			@SerializedName("type")
			public String type;

			@SerializedName("name")
			public String name;

			@SerializedName("title")
			public War3Label title;

			@SerializedName("subtitle_1")
			public War3Label subtitle1;

			@SerializedName("action")
			public War3Action action;
		}
	}

}
