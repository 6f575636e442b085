/*
 * Gson model for the main campaign carousel widget. Its content holds header labels, an autoscroll
 * flag, an info URL, a background color, a timer, a dsa block and a list of carousel items. The
 * banner, content banner and product item classes extend the base item, so each keeps type, name,
 * order, title, d_shape and action and adds its own fields.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class War3MainCampaignWidget extends War3Widget {
	@SerializedName("widget_content")
	@Nullable
	public War3MainCampaignWidgetContent widgetContent;

	public static class War3MainCampaignWidgetContent {
		@SerializedName("title")
		@Nullable
		public War3Label title;

		@SerializedName("subtitle")
		@Nullable
		public War3Label subtitle;

		/**
		 * Boxed Boolean, so an absent key stays null instead of false, and unset can be told apart
		 * from disabled.
		 */
		@SerializedName("autoscroll_enabled")
		@Nullable
		public Boolean autoScrollEnabled;

		@SerializedName("info_url")
		@Nullable
		public String infoUrl;

		@SerializedName("background_color")
		@Nullable
		public String backgroundColor;

		@SerializedName("items")
		@Nullable
		public ArrayList<War3MainCampaignWidgetContentItem> items;

		@SerializedName("timer")
		@Nullable
		public War3Timer timer;

		@SerializedName("dsa")
		@Nullable
		public DsaInfo info;

		public static class War3MainCampaignWidgetContentItem {
			@SerializedName("type")
			@Nullable
			public String type;

			@SerializedName("name")
			public String name;

			/**
			 * Primitive int, so a missing key yields 0, never null.
			 */
			@SerializedName("order")
			@Nullable
			public int order;

			@SerializedName("title")
			@Nullable
			public War3Label title;

			@SerializedName("d_shape")
			@Nullable
			public boolean dShape;

			@SerializedName("action")
			@Nullable
			public War3Action action;
		}

		/**
		 * Adds two subtitle labels, an image and an image_app string, and its own dsa block.
		 */
		public static class War3MainCampaignWidgetContentItemBanner extends War3MainCampaignWidgetContentItem {
			@SerializedName("subtitle_1")
			@Nullable
			public War3Label subtitle1;

			@SerializedName("subtitle_2")
			@Nullable
			public War3Label subtitle2;

			@SerializedName("image")
			@Nullable
			public String image;

			@SerializedName("image_app")
			@Nullable
			public String imageApp;

			@SerializedName("dsa")
			@Nullable
			public DsaInfo info;
		}

		/**
		 * Adds a background color, a content string, an image and its own dsa block.
		 */
		public static class War3MainCampaignWidgetContentItemContentBanner extends War3MainCampaignWidgetContentItem {
			@SerializedName("background_color")
			@Nullable
			public String backgroundColor;

			@SerializedName("content")
			@Nullable
			public String content;

			@SerializedName("image")
			@Nullable
			public String image;

			@SerializedName("dsa")
			@Nullable
			public DsaInfo info;
		}

		/**
		 * Wraps a single Product read from the product key.
		 */
		public static class War3MainCampaignWidgetContentItemProduct extends War3MainCampaignWidgetContentItem {
			@SerializedName("product")
			@Nullable
			public Product product;
		}
	}
}
