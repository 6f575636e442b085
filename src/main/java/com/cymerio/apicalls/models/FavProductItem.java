/*
 * Holds one favourite product as returned by the server: ids, names, classification, prices, stock
 * alerts, availability, vendor data and price options. The fields mix primitives and boxed types;
 * boxed or @Nullable fields may be null when their key is missing, while primitives fall back to 0
 * or false. toString yields only the product id, so lists of items print as lists of ids.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class FavProductItem
{
	/**
	 * Boxed, so null means the key was absent, not false.
	 */
	@SerializedName("has_video")
	public Boolean hasVideo;
	@SerializedName("vendor_info")
	public VendorInfo vendorInfo;
	@SerializedName("product_stamps")
	public String productStamps;
	@SerializedName("is_tappable")
	public boolean isTappable;
	@SerializedName("classification_id")
	public String classificationId;
	@SerializedName("product_discount")
	public int productDiscount;
	@SerializedName("product_id")
	public long productId;
	@SerializedName("product_brand_id")
	public int brandId;
	@SerializedName("product_size")
	public String productSize;
	@SerializedName("screen_title")
	public String screenTitle;
	@SerializedName("sub_classification")
	public String subClassification;
	@SerializedName("sub_classification_id")
	public String subClassificationId;
	@SerializedName("classification")
	public String classification;
	/**
	 * The "product_image" key lands in productThumb.
	 */
	@SerializedName("product_image")
	public String productThumb;
	@SerializedName("product_name")
	public String productName;
	@SerializedName("has_vrs")
	public int hasVrs;
	@SerializedName("sku_variant")
	public String skuVariant;
	@SerializedName("product_original_price")
	public float productOriginalPrice;
	@SerializedName("low_stock_alert_message")
	public String lowStockAlertMessage;
	@SerializedName("sku")
	public String sku;
	@SerializedName("product_price_cmmp30")
	public float productCmmp30Price;
	@SerializedName("product_price_cmmp30_start_date")
	public String productCmmp30PriceStartDate;
	/**
	 * The "rvx_product_parent_id" key lands in parentProductId; it is 0 when absent.
	 */
	@SerializedName("rvx_product_parent_id")
	public long parentProductId;
	@SerializedName("product_tag_id")
	public long tagId;
	@SerializedName("availability")
	public String availability;
	@SerializedName("product_price")
	public float productPrice;
	@SerializedName("is_not_bnpl_eligible_reason")
	public String bnplNotEligibleReason;
	@SerializedName("product_brand")
	public String brandName;
	/**
	 * Both of these may be null when the reply leaves them out.
	 */
	@Nullable
	@SerializedName("availability_id")
	public String availabilityId;

	@Nullable
	@SerializedName("is_consignment")
	public Boolean isConsignment;
	@SerializedName("show_low_stock_alert")
	public boolean showLowStockAlert;
	@SerializedName("product_price_options")
	public ProductPriceInfoDetails productPriceOptions;

	/**
	 * Returns just the id, e.g. 98765 prints as "98765".
	 */
	@Override
	public String toString()
	{
		return String.valueOf(productId);
	}
}
