/*
 * A Gson-parsed password rule made of a regex, a display message, an optional color and a met
 * flag.
 */
package com.cymerio.android.utils.password

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorRes
import com.cymerio.android.R
import com.google.gson.annotations.SerializedName

data class PasswordRule(
    @SerializedName("regex")
    val regex: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("color")
    private val color: String? = null,
    var isConditionMet: Boolean = false
) {
    fun getColorOrDefault(context: Context, @ColorRes colorRes: Int = R.color.colorOnPrimary): Int {
        // The configured color is used only when the rule is met; a null color or an unmet rule
        // gives colorRes, and Color.parseColor throws on an unparsable string.
        return color?.run {
            if (isConditionMet) Color.parseColor(color)
            else context.getColor(colorRes)
        } ?: context.getColor(colorRes)
    }
}
