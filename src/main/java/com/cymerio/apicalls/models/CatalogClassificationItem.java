/*
 * Banner catalog entry whose classification id is read from either the classification or the
 * subclassification key.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class CatalogClassificationItem extends CatalogBannerItem {

    @SerializedName(value = "classification_id", alternate = "subclassification_id")
    public long classificationId;

}
