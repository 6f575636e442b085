/*
 * Catalog entry that adds banner data to the URL, text and tree fields it inherits.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class CatalogBannerItem extends CatalogUrlItem {

    @SerializedName("banner")
    public Banner banner;

}
