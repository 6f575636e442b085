/*
 * Models a filter widget as Gson reads it from JSON: optional content holding a filter key, title,
 * dsa info and a list of items, each mapped from a snake_case key. Every field is nullable, so a
 * missing key leaves null.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class War3FilterWidget : War3Widget() {
    @SerializedName("widget_content")
    var widgetContent: War3FilterWidgetContent? = null
        /**
         * Callers can only read the content; Gson fills the backing field when it parses the JSON.
         */
        private set

    data class War3FilterWidgetContent(
        @SerializedName("filter_key")
        val filterKey: String?,
        @SerializedName("title")
        val title: War3Label?,
        @SerializedName("dsa")
        val info: DsaInfo?,
        @SerializedName("items")
        val items: ArrayList<War3FilterItemWidget>?
    )

    data class War3FilterItemWidget(
        @SerializedName("filter_item_code")
        val filterItemCode: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("dsa")
        val infoItem: DsaInfo?
        )
}
