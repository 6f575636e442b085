/*
 * Groups the two widget kinds the widgets response can carry, each filled from its own JSON key.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class Widgets {

    @SerializedName("recently_viewed_products")
    public WidgetRvp recentlyViewedProducts;

    @SerializedName("value_proposition_banner")
    public WidgetValuePropositions valuePropositions;

}
