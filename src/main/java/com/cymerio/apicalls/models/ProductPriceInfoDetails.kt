/*
 * Gson-mapped, parcelable flags that tell the UI which price details to show and how to present a
 * discount; every field is nullable, so absent JSON keys arrive as null.
 */
package com.cymerio.apicalls.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductPriceInfoDetails(
    @SerializedName("display_original_price")
    val displayOriginalPrice:Boolean?,
    @SerializedName("display_product_price_cmmp30")
    val displayCmmp30Price:Boolean?,
    @SerializedName("display_price_info")
    val displayPriceInfo:Boolean?,
    @SerializedName("display_discount_as")
    val displayDiscountAs:DiscountDisplayType?,
    @SerializedName("discount_value")
    val discountValue:Float?,
): Parcelable {
    enum class DiscountDisplayType {
        @SerializedName("percent")
        PERCENT,
        @SerializedName("absolute")
        ABSOLUTE
    }

    /**
     * Both checks are false when displayDiscountAs is null, so neither discount style applies.
     */
    fun showAbsoluteDiscount() = displayDiscountAs == DiscountDisplayType.ABSOLUTE
    fun showPercentDiscount() = displayDiscountAs == DiscountDisplayType.PERCENT
}
