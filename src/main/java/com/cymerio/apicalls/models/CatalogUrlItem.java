/*
 * Catalog entry with a raw URL and its server-converted form, on top of the inherited text fields.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class CatalogUrlItem extends CatalogTextItem {

    @SerializedName("converted_url")
    public ConvertUriResponseData convertedUrl;

    @SerializedName("url")
    public String url;

}
