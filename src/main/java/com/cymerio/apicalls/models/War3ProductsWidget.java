/*
 * Gson model for a product list widget: header labels, a banner image, a top background color, an
 * action, a dsa block and a list of product items. Each item pairs a Product with its own title
 * and action.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class War3ProductsWidget extends War3Widget {
	@SerializedName("widget_content")
	@Nullable
	public War3ProductsWidgetContent widgetContent;

	public static class War3ProductsWidgetContent {
		@SerializedName("title")
		@Nullable
		public War3Label title;

		@SerializedName("subtitle")
		@Nullable
		public War3Label subtitle;

		/**
		 * Primitive, so a missing d_shape key yields false.
		 */
		@SerializedName("d_shape")
		public boolean dShape;

		@SerializedName("image")
		@Nullable
		public String bannerImage;

		@SerializedName("background_color")
		@Nullable
		public String topBackgroundColor;

		@SerializedName("action")
		@Nullable
		public War3Action action;

		@SerializedName("items")
		@Nullable
		public ArrayList<War3ProductsWidgetContentItemProduct> items;

		@SerializedName("dsa")
		@Nullable
		public DsaInfo info;

		public static class War3ProductsWidgetContentItemProduct {
			@SerializedName("name")
			public String name;

			/**
			 * Primitive order falls back to 0 when the key is absent, so several items without it
			 * share the same value.
			 */
			@SerializedName("order")
			public int order;

			@SerializedName("type")
			@Nullable
			public String type;

			@SerializedName("product")
			@Nullable
			public Product product;

			@SerializedName("title")
			@Nullable
			public War3Label title;

			@SerializedName("action")
			@Nullable
			public War3Action action;
		}
	}
}
