/*
 * Gson model of one cart line. It holds ids, name, brand, size, prices (current, original, 30-day,
 * change amount), stock and quantity limits, classification ids, and display flags. Two items
 * count as the same only by productId, whatever their quantity or price. This lets sets and maps
 * treat lines for one product as duplicates.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.cymerio.apicalls.annot.FdNotExposed;
import com.google.gson.annotations.SerializedName;

public class CartProductItem {

    @SerializedName("product_id")
    public long productId;

    @SerializedName("parent_product_id")
    public long parentProductId;

    @SerializedName("availability_id")
    @Nullable
    public String availabilityId;

    @SerializedName("product_name")
    public String productName;

    @SerializedName("product_color")
    public String productColor;

    @SerializedName("product_quantity")
    public int productQuantity;

    @SerializedName("product_max_quantity")
    public int productMaxQuantity;

    @SerializedName("product_stock_quantity")
    public int productStockQuantity;

    @SerializedName("show_low_stock_alert")
    public boolean showLowStockAlert;

    @SerializedName("low_stock_alert_message")
    public String lowStockAlertMessage;

    @SerializedName("product_price")
    public float productPrice;

    @SerializedName("product_image")
    public String productImage;

    @SerializedName("product_brand_id")
    public int productBrandId;

    @SerializedName("product_brand")
    public String productBrand;

    @SerializedName("product_discount")
    public int productDiscount;

    @SerializedName("product_original_price")
    public float productOriginalPrice;

    @SerializedName("product_size")
    public String productSize;

    @SerializedName("product_tag")
    public long productTag;

    @SerializedName("product_stamps")
    public String productStamps;

    @SerializedName("sku")
    public String sku;

    @SerializedName("sku_variant")
    public String skuVariant;

    @SerializedName("product_price_cmmp30")
    public float productCmmp30Price;

    @SerializedName("product_price_cmmp30_start_date")
    public String productCmmp30PriceStartDate;

    @SerializedName("classification")
    public String classification;

    @SerializedName("classification_id")
    public String classificationId;

    @SerializedName("sub_classification")
    public String subClassification;

    @SerializedName("sub_classification_id")
    public String subClassificationId;

    /**
     * The class uses the implicit no-arg constructor, so Gson runs this initializer and a response
     * without the key leaves the item tappable.
     */
    @SerializedName("is_tappable")
    public boolean isTappable = true;

    @SerializedName("price_change_amount")
    public float productPriceChange;

    @SerializedName("is_not_bnpl_eligible_reason")
    public String bnplNotEligibleReason;

    @SerializedName("screen_title")
    public String screenTitle;

    @SerializedName("product_price_options")
    public ProductPriceInfoDetails productPriceOptions;

    /**
     * Boxed Boolean, so an absent key stays null, unlike the primitive flags that default to
     * false.
     */
    @SerializedName("has_video")
    public Boolean hasVideo;

    @SerializedName("is_consignment")
    @Nullable
    public Boolean isConsignment;

    /**
     * Defaults to false through the initializer when the key is missing.
     */
    @SerializedName("is_giftcard")
    public boolean isGiftcard = false;

    /**
     * Nullable Long with no SerializedName key, so it is not filled from any named JSON key and
     * stays null unless set.
     */
    @FdNotExposed
    @Nullable
    public Long vendorId;

    /**
     * Equality looks only at productId, so two lines with the same product but different
     * quantities or prices are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CartProductItem that = (CartProductItem) o;

        return productId == that.productId;

    }

    /**
     * Folds the high 32 bits of productId into the low ones. Example: 4294967297 has high part 1
     * and low part 1, giving 4294967296 after XOR, which casts to int 0.
     */
    @Override
    public int hashCode() {
        return (int) (productId ^ (productId >>> 32));
    }
}
