/*
 * Reads the password_strength_config remote config entry as PasswordStrengthConfig and exposes its
 * title and two rule lists.
 */
package com.cymerio.android.utils.password

import com.cymerio.android.RemoteConfigJsonHelper

object PasswordStrengthConfigHelper :
    RemoteConfigJsonHelper<PasswordStrengthConfig>(
        "password_strength_config",
        PasswordStrengthConfig::class.java
    ) {

    /**
     * Each property calls getConfig() on every access and gives empty when the config or its field
     * is null.
     */
    val checksTitle: String
        get() = getConfig()?.title.orEmpty()

    val strengthRules: List<PasswordRule>
        get() = getConfig()?.strength.orEmpty()

    val rules: List<PasswordRule>
        get() = getConfig()?.items.orEmpty()
}
