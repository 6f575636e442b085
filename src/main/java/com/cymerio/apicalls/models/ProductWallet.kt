/*
 * Gson-mapped wallet payment options for a product, plus extensions that reduce a nullable option
 * to a yes or no.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class ProductWallet(
    @SerializedName("toggle_display")
    val toggleDisplay: Boolean?,
    @SerializedName("bnpl2")
    val bnpl2: ProductWalletPaymentType?,
    @SerializedName("slice_it")
    val sliceIt: ProductWalletPaymentType?,
    @SerializedName("slice_it_6")
    val sliceIt6: ProductWalletPaymentType?,
)

/**
 * True only if the option is non-null, not disabled from the toggle and marked available; null
 * fields yield false.
 */
fun ProductWalletPaymentType?.isAvailable(): Boolean =
    isEnabledFromToggle() && this?.isAvailable == true

fun ProductWalletPaymentType?.isEnabledFromToggle(): Boolean =
    this?.isDisabledFromToggle == false
