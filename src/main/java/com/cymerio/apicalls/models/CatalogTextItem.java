package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

/**
 * Adds display text to CatalogItem. It is the base of the URL, banner and classification items.
 */
public class CatalogTextItem extends CatalogItem {

    /**
     * Override catalog item title
     */
    @SerializedName("title")
    public String title;

    /**
     * Textual label to display on top of the item
     */
    @SerializedName("menu_label")
    public MenuLabel menuLabel;

    /**
     * Menu color
     */
    @SerializedName("menu_color")
    public String menuColor;

    /**
     * If title is bold text
     */
    @SerializedName("is_bold")
    public int isBold;
}
