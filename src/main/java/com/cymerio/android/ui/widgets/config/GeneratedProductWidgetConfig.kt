/*
 * Gson model of the generated product section, mapping each snake_case JSON key to one display
 * flag.
 */
package com.cymerio.android.ui.widgets.config

import com.google.gson.annotations.SerializedName

data class GeneratedProductWidgetConfig(
    @SerializedName("is_fav_image_corner")
    val isFavImageCorner: Boolean,

    @SerializedName("show_sold_by")
    val showSoldBy: Boolean,

    @SerializedName("show_product_name")
    val showProductName: Boolean
)
