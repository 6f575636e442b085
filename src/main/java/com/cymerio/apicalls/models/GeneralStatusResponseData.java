/*
 * Configuration payload bound by Gson. Most settings arrive as string-keyed maps, so one response
 * can carry a separate value per key, such as a phone prefix or a feature flag. Every map, list
 * and string field is nullable and stays null when its key is missing, so callers must check it
 * before looking up a key. The two int fields come out as 0 when the server omits them.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class GeneralStatusResponseData
{
	@SerializedName("phone_prefix") @Nullable
	public HashMap<String, String> phonePrefix;

	@SerializedName("phone_regex") @Nullable
	public HashMap<String, String> phoneRegex;

	@SerializedName("categories") @Nullable
	public HashMap<String, ArrayList<Category>> categories;

	@SerializedName("social_networks") @Nullable
	public ArrayList<SocialNetwork> socialNetworks;

	@SerializedName("translations_version") @Nullable
	public HashMap<String, Long> translationsVersion;

	@SerializedName("terms_translation_versions") @Nullable
	public HashMap<String, Long> termsVersions;

	/**
	 * Primitive, so a missing key yields 0 rather than null, and callers cannot tell an absent
	 * value from zero.
	 */
	@SerializedName("min_version_code")
	public int minVersionCode;

	@SerializedName("emag_app_id") @Nullable
	public HashMap<String, String> emagAppIdsMap;

	@SerializedName("social_networks_split") @Nullable
	public HashMap<String, ArrayList<SocialNetwork>> socialNetworksMap;

	@SerializedName("returns_feature") @Nullable
	public HashMap<String, HashMap<String, String>> returnsFeature;

	@SerializedName("marketplace_info_url") @Nullable
	public HashMap<String, String> marketplaceInfoUrl;

	/**
	 * The Java names feedbackFirstAddress and feedbackSecondAddress map to the to-address and
	 * cc-address keys respectively.
	 */
	@SerializedName("feedback_to_address") @Nullable
	public HashMap<String, String> feedbackFirstAddress;

	@SerializedName("feedback_cc_address") @Nullable
	public HashMap<String, String> feedbackSecondAddress;

	/**
	 * This JSON key is camelCase, unlike the snake_case keys around it, so the annotation must
	 * keep that exact spelling.
	 */
	@SerializedName("suggestUrl") @Nullable
	public HashMap<String, String> suggestUrl;

	/**
	 * The flag maps are typed differently: this one, displayRrp, displayEdd and displayBuyGiftCard
	 * hold Integer values, while displayGenius and displayHeyBluRebranding hold Boolean values, so
	 * each must be read with its own type.
	 */
	@SerializedName("support_pickup_points") @Nullable
	public HashMap<String, Integer> supportPickupPoints;

	@SerializedName("new_app_version_prompt_url") @Nullable
	public String newAppVersionPromptUrl;

	@SerializedName("new_app_version_prompt_interval")
	public int newAppVersionPromptInterval;

	@SerializedName("display_rrp") @Nullable
	public HashMap<String, Integer> displayRrp;

	@SerializedName("display_new_edd") @Nullable
	public HashMap<String, Integer> displayEdd;

	@SerializedName("genius") @Nullable
	public HashMap<String, Boolean> displayGenius;

	@SerializedName("fh_widget_number_of_products") @Nullable
	public HashMap<String, Integer> numberOfProductsInFhWidget;

	@SerializedName("vrs_number_of_products") @Nullable
	public HashMap<String, Integer> numberOfProductsInVrsWidget;

	@SerializedName("currency") @Nullable
	public ArrayList<FdCurrency> currency;

	@SerializedName("fx_currency_rate") @Nullable
	public ArrayList<FdFxCurrencyRate> fxCurrencyRate;

	@SerializedName("genius_benefits_url") @Nullable
	public HashMap<String, String> geniusBenefitsUrl;

	@SerializedName("app_version") @Nullable
	public String appVersion;

	@SerializedName("fb_app_id") @Nullable
	public String fbAppId;

	@SerializedName("fb_client_token") @Nullable
	public String fbClientToken;

	@SerializedName("apple_sign_in_redirect_uri") @Nullable
	public String appleSignInRedirectUri;

	@SerializedName("apple_sign_in_client_id") @Nullable
	public String appleSignInClientId;

	@SerializedName("google_server_client_id") @Nullable
	public String googleServerClientId;

	@SerializedName("hey_blu_rebranding") @Nullable
	public HashMap<String, Boolean> displayHeyBluRebranding;

	@SerializedName("giftcards_enabled") @Nullable
	public HashMap<String, Integer> displayBuyGiftCard;
}
