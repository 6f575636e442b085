/*
 * Top-level catalog response: id, country, the preselected menu item id, and root items. The live
 * state is kept as an int, 0 when absent.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CatalogResponseData {

    @SerializedName("id")
    public long id;

    @SerializedName("country")
    public String country;

    @SerializedName("selected_menu_item_id")
    public long selectedMenuItemId;

    @SerializedName("items")
    public ArrayList<CatalogItem> items;

    @SerializedName("is_live")
    public int isLive;

}
