/*
 * Gson model for one product entry in the listing and variant-suggestion lists, mapped field by
 * field from snake_case JSON keys. Nullable fields are reference types, so a key missing from the
 * response leaves them null. The primitive numbers and booleans fall back to 0 or false instead.
 * The product page uses the richer ProductDetails model.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.cymerio.apicalls.annot.FdNotExposed;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class Product {

    @SerializedName("product_id")
    public long productId;

    @FdNotExposed
    public int spanSize;

    @SerializedName("product_name")
    @Nullable
    public String productName;

    @SerializedName("product_tag_id")
    public long productTagId;

    /**
     * Gson fills this from "sku" or from "reference_sku". If a payload carries both keys, the one
     * read last wins.
     */
    @Nullable
    @SerializedName(value = "sku", alternate = {"reference_sku"})
    public String sku;

    /**
     * Boxed Integer, so a missing "has_vrs" stays null and can be told apart from an explicit 0.
     */
    @SerializedName("has_vrs")
    @Nullable
    public Integer hasVrs;

    @SerializedName("product_stamps")
    @Nullable
    public String productStamps;

    @SerializedName("stamps")
    @Nullable
    public ArrayList<StampCluster> stamps;

    @SerializedName("classification_id")
    @Nullable
    public String classificationId;

    @SerializedName("classification")
    @Nullable
    public String classification;

    @SerializedName("sub_classification_id")
    @Nullable
    public String subClassificationId;

    @SerializedName("sub_classification")
    @Nullable
    public String subClassification;

    @SerializedName("sub_classification_filter_code")
    @Nullable
    public String subClassificationFilterCode;

    @SerializedName("characteristic_value")
    @Nullable
    public String characteristicValue;

    @SerializedName("screen_title")
    @Nullable
    public String screenTitle;

    @SerializedName("product_brand_id")
    public int productBrandId;

    @SerializedName("product_brand")
    @Nullable
    public String productBrand;

    @SerializedName("product_type")
    @Nullable
    public String productType;

    @SerializedName("product_stock_state")
    @Nullable
    public String productStockState;

    /**
     * All three prices are primitive floats, so an absent price reads as 0.0 rather than null.
     */
    @SerializedName("product_price")
    public float productPrice;

    @SerializedName("product_discount")
    public int productDiscount;

    @SerializedName("product_original_price")
    public float productOriginalPrice;

    @SerializedName("product_price_cmmp30")
    public float productCmmp30Price;

    @SerializedName("product_price_cmmp30_start_date")
    @Nullable
    public String productCmmp30PriceStartDate;

    @SerializedName("product_price_options")
    @Nullable
    public ProductPriceInfoDetails productPriceOptions;

    @SerializedName("product_images")
    @Nullable
    public Images productImages;

    @SerializedName("delivery_informations")
    public String deliveryInformations;

    @SerializedName("product_return_and_warranty")
    public String returnWarranty;

    @SerializedName("vendor_info")
    public VendorInfo vendorInfo;

    /**
     * Primitive boolean, so a response without this key reads as false.
     */
    @SerializedName("product_price_display_starting_from")
    public boolean productPriceDisplayStartingFrom;

    /**
     * Boxed Boolean, which keeps three states: null (key absent), true, or false.
     */
    @SerializedName("has_video")
    @Nullable
    public Boolean hasVideo;

    @SerializedName("inserted_banner")
    @Nullable
    public ProductInsertedBannerItem insertedBanner;

}
