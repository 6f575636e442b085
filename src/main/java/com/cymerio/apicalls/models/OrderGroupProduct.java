/*
 * Holds one product line of an order group as Gson fills it from JSON. Each field is bound to the
 * key in its @SerializedName annotation, not to its Java name, so sku comes from product_sku and
 * categoryId from product_category_id. The class has no behaviour: readers use the public fields
 * directly, and product_url_data is parsed into a nested ProductUrlData object.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class OrderGroupProduct {

    @SerializedName("product_id")
    public int productId;

    @SerializedName("classification")
    public String classification;

    @SerializedName("sub_classification")
    public String subClassification;

    @SerializedName("classification_id")
    public String classificationId;

    @SerializedName("sub_classification_id")
    public String subClassificationId;

    @SerializedName("product_image")
    public String productImage;

    @SerializedName("product_name")
    public String productName;

    @SerializedName("product_size")
    public String productSize;

    @SerializedName("availability_id")
    @Nullable
    public String availabilityId;

    @SerializedName("product_sku")
    public String sku;

    @SerializedName("product_quantity")
    public int productQuantity;

    @SerializedName("product_price")
    public float productPrice;

    @SerializedName("product_rrp")
    public float productPriceRrp;

    @SerializedName("product_url_data")
    public ProductUrlData productUrlData;

    @SerializedName("product_color")
    public String productColor;

    @SerializedName("parent_product_id")
    public int parentProductId;

    /**
     * Stored as a long, so category ids beyond int range still parse.
     */
    @SerializedName("product_category_id")
    public long categoryId;

    @SerializedName("product_brand")
    public String productBrand;

    @SerializedName("product_brand_id")
    public int productBrandId;

    @SerializedName("product_tag")
    public long productTag;

    @SerializedName("screen_title")
    public String screenTitle;

    @SerializedName("storno_quantity")
    public int stornoQuantity;

    /**
     * A boxed Boolean rather than boolean, so an absent or null is_consignment stays null instead
     * of becoming false; unboxing it without a null check throws NullPointerException.
     */
    @SerializedName("is_consignment")
    @Nullable
    public Boolean isConsignment;
}
