/*
 * Gson-mapped state of one wallet payment option as nested in ProductWallet; all flags and reason
 * texts are nullable, and isAvailable and isDisabledFromToggle feed the availability extensions.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class ProductWalletPaymentType(
    @SerializedName("is_eligible")
    val isEligible: Boolean?,
    @SerializedName("is_available")
    val isAvailable: Boolean?,
    @SerializedName("is_enabled")
    val isEnabled: Boolean?,
    @SerializedName("is_disabled_from_toggle")
    val isDisabledFromToggle: Boolean?,
    @SerializedName("not_available_reason")
    val notAvailableReason: String?,
    @SerializedName("not_active_reason")
    val notActiveReason: String?,
    @SerializedName("active_reason")
    val activeReason: String?,
)
