/*
 * Response body for the product details request: the detailed product list, variant suggestions in
 * the lighter Product form with an optional title, and a banner collection.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductDetailsResponseData {

    @SerializedName("products")
    public ArrayList<ProductDetails> products;

    /**
     * Suggestions use the listing model Product, not ProductDetails.
     */
    @SerializedName("product_variants_suggestions")
    public ArrayList<Product> productVariantsSuggestions;

    @SerializedName("product_variants_suggestions_title")
    @Nullable
    public String productVariantsSuggestionsTitle;

    @SerializedName("fhBanners")
    public FhBannerCollection fhBanners;

}
