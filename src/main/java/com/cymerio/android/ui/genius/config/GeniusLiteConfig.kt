/*
 * Describes a nested block of Gson-parsed settings, each mapped from a snake_case JSON key by its
 * annotation.
 */
package com.cymerio.android.ui.genius.config

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so an absent key stays null and the helper's accessors fall back to
 * false or a fixed delay.
 */
data class GeniusLiteConfig(
    @SerializedName("is_enabled")
    val showGeniusUpsellCard: Boolean?,
    @SerializedName("delay_seconds")
    val geniusUpsellDelaySeconds: Long?,
    @SerializedName("should_use_success_countdown_timer")
    val shouldUseSuccessCountdownTimer: Boolean?,
    @SerializedName("enable_emag_association")
    val isEnableEmagAssociation: Boolean?,
    @SerializedName("enable_emag_social_state_change_event")
    val isEnableEmagSocialStateChangeEvent: Boolean?,
    @SerializedName("enable_vouchers_hack")
    val isEnabledVouchersHack: Boolean?
)
