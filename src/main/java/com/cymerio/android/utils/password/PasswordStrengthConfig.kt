/*
 * Gson model for the password config, holding a checks title, check rules and strength rules, all
 * nullable.
 */
package com.cymerio.android.utils.password

import com.google.gson.annotations.SerializedName

data class PasswordStrengthConfig(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("items")
    val items: List<PasswordRule>? = null,
    @SerializedName("strength")
    val strength: List<PasswordRule>? = null,
)
