package com.cymerio.android.repositories.dressingroom.data

fun WalletPaymentType?.isAvailable(): Boolean {
    return isEnabledFromToggle() && this?.isAvailable == true
}

fun WalletPaymentType?.isCandidate(): Boolean {
    return isEnabledFromToggle() && this?.candidate?.isCandidate == true && this?.candidate?.state != null
}

fun WalletPaymentType?.isEligible(): Boolean {
    return isEnabledFromToggle() && this?.isEligible == true
}

fun WalletPaymentType?.isEnabled(): Boolean {
    return isEnabledFromToggle() && this?.isEnabled == true
}

/**
 * Only an explicit false counts as enabled. A null receiver or a null flag is treated as toggled
 * off.
 */
fun WalletPaymentType?.isEnabledFromToggle(): Boolean {
    return this?.isDisabledFromToggle == false
}
