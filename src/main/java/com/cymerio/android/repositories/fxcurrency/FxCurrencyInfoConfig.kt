package com.cymerio.android.repositories.fxcurrency

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the remote JSON stays null and the helper
 * applies its own fallback.
 */
data class FxCurrencyInfoConfig(
    // boolean; Indicate if fx currency is enabled
    @SerializedName("enabled") var enabled: Boolean? = null,

    // String; Separator which should be used as decimal separator
    @SerializedName("decimalSeparator") var decimalSeparator: String? = null,

    // String; Separator which should be used as thousands separator
    @SerializedName("thousandsSeparator") var thousandsSeparator: String? = null,

    // int; Number of decimal places
    @SerializedName("precision") var precision: Int? = null,

    @SerializedName("format") var format: String? = null
)
