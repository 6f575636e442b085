/*
 * Holds one payment option's eligibility flags, credit limit, remaining credit, reason and
 * candidate, all of them nullable.
 */
package com.cymerio.android.repositories.dressingroom.data

data class WalletPaymentType(val isEligible: Boolean?, val isAvailable: Boolean?, val isEnabled: Boolean?, val isDisabledFromToggle: Boolean?, val maxCredit: Float?, val creditRemain: Float?, val reason: String?, val candidate: WalletCandidate?)
