package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

/**
 * Tag and product id pair; both sent as 0 when unset.
 */
public class War3BrowsingHistoryRequestBodyItem {
    @SerializedName("tag_id")
    public long tagId;
    @SerializedName("product_id")
    public long productId;
}
