package com.cymerio.apicalls.models

import android.graphics.Color

import com.google.gson.annotations.SerializedName

/**
 * Extended from [FhBannerItem] to include some custom fields like [text] etc.
 */
class ProductInsertedBannerItem : FhBannerItem() {
    @SerializedName("text")
    var text: String? = null

    /**
     * Raw color strings; textColor and backgroundColor parse them, falling back to black and
     * white.
     */
    @SerializedName("color")
    private var color: String? = null

    @SerializedName("bg_color")
    private var bgColor: String? = null

    /**
     * Parses a color string or returns a default color if [color] is null or invalid.
     *
     * @param color        The hex color string (like #FF0000FF).
     * @param defaultColor The default color to be used.
     * @return The parsed color value.
     */
    private fun parseColorOrDefault(color: String?, defaultColor: Int): Int {
        var parsedColor = defaultColor
        if (!color.isNullOrEmpty()) {
            try {
                // parseColor throws on unrecognised input; the catch keeps defaultColor, so
                // "#FF0000" gives red but "oops" gives defaultColor.
                parsedColor = Color.parseColor(color)
            } catch (ignored: Exception) {
            }
        }
        return parsedColor
    }

    /**
     * Gets the background color.
     *
     * @return The background color.
     */
    val backgroundColor: Int
        get() = parseColorOrDefault(bgColor, Color.WHITE)

    /**
     * Gets the text color.
     *
     * @return The text color.
     */
    val textColor: Int
        get() = parseColorOrDefault(color, Color.BLACK)
}
