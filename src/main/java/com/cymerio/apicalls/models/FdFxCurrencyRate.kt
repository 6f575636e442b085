/*
 * Mutable model of a locale's FX rate, with the rate held as a string and a nullable enabled flag.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so an empty instance can be built.
 */
data class FdFxCurrencyRate(
    @SerializedName("locale")
    var locale: String? = null,
    @SerializedName("fx_rate")
    var fxCurrencyRate: String? = null,
    @SerializedName("fx_rate_enabled")
    var fxRateEnabled: Boolean? = null)
