/*
 * Groups widgets by kind, with each JSON key holding a list of one widget model. Some kinds share
 * a model: FH, GRS, VRS and GENERATED_PRODUCTS_LIST all map to War3ProductsWidget, and BRANDS and
 * CATEGORIES both use War3CategoriesWidget. A kind missing from the payload leaves its list null.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WarWidgets {
	@SerializedName("FH")
	@Nullable
	public ArrayList<War3ProductsWidget> fhProductsWidgets;

	@SerializedName("GRS")
	@Nullable
	public ArrayList<War3ProductsWidget> grsProductsWidgets;

	@SerializedName("VRS")
	@Nullable
	public ArrayList<War3ProductsWidget> vrsWidget;

	@SerializedName("FLASH_SALE_BANNER")
	@Nullable
	public ArrayList<War3FlashSaleWidget> flashSaleWidgets;

	@SerializedName("MAIN_CAMPAIGN_CAROUSEL")
	@Nullable
	public ArrayList<War3MainCampaignWidget> mainCampaignWidgets;

	@SerializedName("BRANDS")
	@Nullable
	public ArrayList<War3CategoriesWidget> brandsWidgets;

	@SerializedName("GALLERY")
	@Nullable
	public ArrayList<War3GalleryWidget> galleryWidgets;

	@SerializedName("CATEGORIES")
	@Nullable
	public ArrayList<War3CategoriesWidget> categoriesWidgets;

	@SerializedName("TEXT_SLIDER")
	@Nullable
	public ArrayList<War3TextSliderWidget> textSliderWidgets;

	@SerializedName("CONTENT_BANNER")
	@Nullable
	public ArrayList<War3ContentBannerWidget> contentBannerWidget;

	/**
	 * Read from BANNER_TEXT, or from TEXT as an alternate key.
	 */
	@SerializedName(value = "BANNER_TEXT", alternate = "TEXT")
	@Nullable
	public ArrayList<War3ContentBannerSlotsWidget> contentBannerSlotsWidget;

	@SerializedName("VALUE_PROPOSITION_SLIDER")
	@Nullable
	public ArrayList<War3ValuePropositionWidget> valuePropositionWidget;

	/**
	 * FAV_BRANDS maps to a filter widget model, not the categories model that BRANDS uses.
	 */
	@SerializedName("FAV_BRANDS")
	@Nullable
	public ArrayList<War3FilterWidget> favFilterWidget;

	@SerializedName("GENERATED_PRODUCTS_LIST")
	@Nullable
	public ArrayList<War3ProductsWidget> productsWidgets;
}
