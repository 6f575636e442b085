/*
 * Gift card listing response with optional warnings, the product list and personalization
 * settings. The settings hold themes plus min and max bounds for a custom amount and a custom
 * message.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GiftCardsResponseData
{
	public static class GiftCardPersonalization
	{
		/**
		 * Holds a theme id string; nothing here checks that it matches an entry in themes.
		 */
		@SerializedName("default_theme") public String defaultThemeId;
		@SerializedName("themes") public List<Theme> themes;
		@SerializedName("custom_amount") public CustomAmount customAmount;
		@SerializedName("custom_message") public CustomMessage customMessage;

		public static class Theme
		{
			@SerializedName("id") public String id;
			@SerializedName("name") public String name;
			@SerializedName("image") public String image;
		}

		/**
		 * The bounds use boxed Integer, so a missing min or max stays null instead of becoming 0;
		 * the same holds for CustomMessage.
		 */
		public static class CustomAmount
		{
			@SerializedName("min") public Integer min;
			@SerializedName("max") public Integer max;
		}

		public static class CustomMessage
		{
			@SerializedName("min") public Integer min;
			@SerializedName("max") public Integer max;
		}

	}

	@SerializedName("warnings") @Nullable public ArrayList<ApiWarning> apiWarnings;

	@SerializedName("products") @Nullable public ArrayList<Product> giftCards;
	@SerializedName("personalization") @Nullable public GiftCardPersonalization giftCardPersonalization;
}
