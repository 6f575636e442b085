/*
 * Exposes the "fx_currency_info" remote config entry, parsed as FxCurrencyInfoConfig, through
 * read-only properties that each call getConfig on every access.
 */
package com.cymerio.android.repositories.fxcurrency

import com.cymerio.android.RemoteConfigJsonHelper

object FxCurrencyInfoConfigHelper : RemoteConfigJsonHelper<FxCurrencyInfoConfig>(
    "fx_currency_info",
    FxCurrencyInfoConfig::class.java
) {

    val decimalSeparator: String?
        get() = getConfig()?.decimalSeparator

    val format: String?
        get() = getConfig()?.format

    val precision: Int
        get() = getConfig()?.precision ?: 0

    val thousandsSeparator: String?
        get() = getConfig()?.thousandsSeparator

    /**
     * A null config or a null flag counts as disabled.
     */
    val isFxCurrencyEnabled: Boolean
        get() = getConfig()?.enabled == true
}
