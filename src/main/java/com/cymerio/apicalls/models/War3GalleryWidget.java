/*
 * Gson model for a gallery widget: the inherited widget header plus a nested content object with
 * title and subtitle labels, a banner image, an action and a list of media items. Each media item
 * has a URL, a type and a name.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class War3GalleryWidget extends War3Widget {
	@SerializedName("widget_content")
	@Nullable
	public War3GalleryWidgetContent widgetContent;

	public static class War3GalleryWidgetContent {
		@SerializedName("title")
		@Nullable
		public War3Label title;

		@SerializedName("subtitle")
		@Nullable
		public War3Label subtitle;

		/**
		 * Primitive, so a missing d_shape key reads as false.
		 */
		@SerializedName("d_shape")
		public boolean dShape;

		@SerializedName("image")
		@Nullable
		public String bannerImage;

		@SerializedName("action")
		@Nullable
		public War3Action action;

		@SerializedName("items")
		@Nullable
		public ArrayList<War3GalleryMediaItem> items;

		public static class War3GalleryMediaItem {
			@SerializedName("url")
			@Nullable
			public String mediaUrl;

			@SerializedName("type")
			@Nullable
			public String mediaType;

			@SerializedName("name")
			public String name;
		}
	}
}
