/*
 * Gson fills the status of the wallet payment option. Every property is nullable, so callers must
 * handle any missing key, and two properties hold nested response objects.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

/**
 * Two property names differ from their JSON keys: order_value fills orderValueInterval and reason
 * fills notAvailableReason. Credit amounts are parsed as Float.
 */
data class PaymentTypeWalletResponseData (
    @SerializedName("is_eligible")
    val isEligible:Boolean?,
    @SerializedName("is_available")
    val isAvailable:Boolean?,
    @SerializedName("is_enabled")
    val isEnabled:Boolean?,
    @SerializedName("is_disabled_from_toggle")
    val isDisabledFromToggle:Boolean?,
    @SerializedName("card_token_expiration_days")
    val cardTokenExpirationDays:Int?,
    @SerializedName("max_credit")
    val maxCredit:Float?,
    @SerializedName("current_credit")
    val currentCredit:Float?,
    @SerializedName("current_credit_percentage")
    val currentCreditPercentage:Float?,
    @SerializedName("order_value")
    val orderValueInterval:OrderIntervalWalletResponseData?,
    @SerializedName("reason")
    val notAvailableReason:String?,
    @SerializedName("candidate")
    val candidate:PaymentTypeWalletCandidateResponseData?)
