/*
 * Gson model for a value proposition slider widget. Its content is a nullable list of items, each
 * with a type, name, image string, title and subtitle labels and an action.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class War3ValuePropositionWidget extends War3Widget {
	@SerializedName("widget_content")
	@Nullable
	public War3ValuePropositionWidgetContent widgetContent;

	public static class War3ValuePropositionWidgetContent {
		@SerializedName("items")
		@Nullable
		public ArrayList<War3ValuePropositionItem> items;

		public static class War3ValuePropositionItem {
			@SerializedName("type")
			@Nullable
			public String type;

			/**
			 * The only item field not marked nullable, but Gson still leaves it null when the key
			 * is absent.
			 */
			@SerializedName("name")
			public String name;

			@SerializedName("image")
			@Nullable
			public String image;

			@SerializedName("title")
			@Nullable
			public War3Label title;

			@SerializedName("subtitle_1")
			@Nullable
			public War3Label subtitle1;

			@SerializedName("action")
			@Nullable
			public War3Action action;
		}
	}
}
