/*
 * Base node of the catalog tree: an id, an integer type, a tag id, and child nodes of the same
 * base type. Gson fills them as base items unless told otherwise.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CatalogItem {

    @SerializedName("children")
    public ArrayList<CatalogItem> children;

    @SerializedName("item_id")
    public long itemId;

    @SerializedName("item_type")
    public int itemType;

    @SerializedName("tag_id")
    public long tagId;

}
