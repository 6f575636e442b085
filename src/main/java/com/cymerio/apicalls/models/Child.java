/*
 * Gson model of one product variant, holding size and size-system text, availability ids and
 * labels, and stock. It also carries several price forms, discount details, consignment and vendor
 * data, and a main-variant flag. Nullable strings and boxed types stay null when a key is absent,
 * while primitive prices and flags fall back to 0 or false.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Child {

    @SerializedName("child_product_id")
    public long childProductId;

    @SerializedName("child_size")
    @Nullable
    public String childSize;

    @SerializedName("child_size_system")
    @Nullable
    public String childSizeSystem;

    @SerializedName("size_filter_code")
    public String childSizeFilterCode;

    @SerializedName("availability_group_id")
    @Nullable
    public String availabilityGroupId;

    @SerializedName("availability_id")
    @Nullable
    public String availabilityId;

    @SerializedName("availability_stock_title")
    @Nullable
    public String availabilityStockTitle;

    @SerializedName("availability_stock_subtitle")
    @Nullable
    public String availabilityStockSubtitle;

    @SerializedName("child_original_size")
    @Nullable
    public String childOriginalSize;

    @SerializedName("child_original_size_system")
    @Nullable
    public String childOriginalSizeSystem;

    /**
     * Boxed Integer, so an unknown stock (null) can be told apart from zero stock.
     */
    @SerializedName("child_stock")
    @Nullable
    public Integer childStock;

    @SerializedName("show_low_stock_alert")
    public boolean showLowStockAlert;

    @SerializedName("low_stock_alert_message")
    public String lowStockAlertMessage;

    /**
     * Primitive floats: a missing price key reads as 0.0.
     */
    @SerializedName("child_original_price")
    public float childOriginalPrice;

    @SerializedName("child_price_cmmp30")
    public float childCmmp30Price;

    @SerializedName("child_price_cmmp30_start_date")
    public String childCmmp30PriceStartDate;

    @SerializedName("child_price")
    public float childPrice;

    @SerializedName("client_advantage")
    public float clientAdvantage;

    @SerializedName("discount_type")
    public String discountType;

    @SerializedName("sku_variant")
    public String skuVariant;

    @SerializedName("child_price_options")
    public ProductPriceInfoDetails childPriceOptions;

    @SerializedName("is_consignment")
    @Nullable
    public Boolean isConsignment;

    @SerializedName("vendor_info")
    @Nullable
    public VendorInfo vendorInfo;

    /**
     * Boxed Boolean: null means the server did not say whether this is the main variant.
     */
    @SerializedName("is_main")
    @Nullable
    public Boolean isMain;

    @SerializedName("pnk")
    @Nullable
    public String pnk;
}
