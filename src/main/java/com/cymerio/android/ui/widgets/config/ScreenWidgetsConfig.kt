/*
 * Gson-mapped settings for the screen's recommendation widgets, where each JSON key gets its own
 * WidgetConfigState saying whether that widget shows and where.
 */
package com.cymerio.android.ui.widgets.config

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a key absent from the JSON leaves its field null despite the
 * non-null type.
 */
data class ScreenWidgetsConfig(
    @SerializedName("custom_widget_1") val customWidget1: WidgetConfigState,
    @SerializedName("custom_widget_2") val customWidget2: WidgetConfigState,
    @SerializedName("most_wanted") val mostWanted: WidgetConfigState,
    @SerializedName("rvp") val rvp: WidgetConfigState,
    @SerializedName("customers_also_bought_grs") val customerAlsoBoughtGrs: WidgetConfigState,
    @SerializedName("complementary_fh") val complementaryFh: WidgetConfigState,
    @SerializedName("up_sale_vrs") val upSaleVrs: WidgetConfigState,
    @SerializedName("up_sale_fh") val upSaleFh: WidgetConfigState,
    @SerializedName("cross_sale_fh") val crossSaleFh: WidgetConfigState,
)
