/*
 * Gson model holding the string-to-string map under JSON key opposite_colors_list.
 */
package com.cymerio.android.ui.theme

import com.google.gson.annotations.SerializedName

data class DarkModeConfig (
    @SerializedName("opposite_colors_list")
    val oppositeColorsMap: HashMap<String, String>?
)
