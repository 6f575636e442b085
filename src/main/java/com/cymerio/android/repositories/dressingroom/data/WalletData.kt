/*
 * Derives wallet-level booleans from three nullable payment options (bnpl, sliceIt, sliceIt6) and
 * from the consent and order flags. Each aggregate query runs one WalletPaymentType? extension
 * over the three options and is true if any of them passes. Every extension first requires the
 * payment to be toggled on, then requires its own flag to be exactly true, so null payments and
 * null flags count as false. candidateState picks a single state by a fixed priority.
 */
package com.cymerio.android.repositories.dressingroom.data

data class WalletData(
    val hasDressingRoomOrders: Boolean?,
    val hasDressingRoomConsent: Boolean?,
    val credit: Credit?,
    val bnplPayment: WalletPaymentType?,
    val sliceItPayment: WalletPaymentType?,
    val sliceIt6Payment: WalletPaymentType?,
    val localCacheTimestamp: Long = 0,
    val trackingWalletStatus: String?
) {

    /**
     * Only an explicit true counts, so a null flag reads as false here and in hasOrders.
     */
    fun hasConsent(): Boolean {
        return hasDressingRoomConsent == true
    }

    fun hasOrders(): Boolean {
        return hasDressingRoomOrders == true
    }

    fun isEnabled(): Boolean {
        return arrayOf(bnplPayment, sliceItPayment, sliceIt6Payment).any { payment: WalletPaymentType? ->
            payment.isEnabled()
        }
    }

    fun isEligible(): Boolean {
        return arrayOf(bnplPayment, sliceItPayment, sliceIt6Payment).any { payment: WalletPaymentType? ->
            payment.isEligible()
        }
    }

    fun isAvailable(): Boolean {
        return arrayOf(bnplPayment, sliceItPayment, sliceIt6Payment).any { payment: WalletPaymentType? ->
            payment.isAvailable()
        }
    }

    fun isCandidate(): Boolean {
        return arrayOf(bnplPayment, sliceItPayment, sliceIt6Payment).any { payment: WalletPaymentType? ->
            payment.isCandidate()
        }
    }

    /**
     * Lists the payments in reverse order from the other queries, which changes only which one is
     * checked first, not the result.
     */
    fun isAtLeastOnePaymentMethodEnabledFromToggle(): Boolean {
        return arrayOf(sliceIt6Payment, sliceItPayment, bnplPayment).any { payment ->
            payment.isEnabledFromToggle()
        }
    }

    // First toggled-on payment type with a candidate state, checked in the order sliceIt6, sliceIt, bnpl.
    val candidateState: WalletCandidate.CandidateState?
        get() = if (sliceIt6Payment.isEnabledFromToggle() && sliceIt6Payment?.candidate?.state != null) {
            sliceIt6Payment?.candidate?.state
        } else if (sliceItPayment.isEnabledFromToggle() && sliceItPayment?.candidate?.state != null) {
            // Reached when sliceIt6 is toggled off or has no state; for example, sliceIt6 off with
            // CARD_EXPIRED and sliceIt on with CARD_MISSING gives CARD_MISSING.
            sliceItPayment?.candidate?.state
        } else if (bnplPayment.isEnabledFromToggle() && bnplPayment?.candidate?.state != null) {
            bnplPayment?.candidate?.state
        } else {
            null
        }
}

fun WalletPaymentType?.isAvailable(): Boolean {
    return isEnabledFromToggle() && this?.isAvailable == true
}

/**
 * Needs both the candidate flag to be true and a non-null state, whereas candidateState above
 * checks only the state.
 */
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
 * A null receiver and a null isDisabledFromToggle both give false, so a missing toggle value
 * counts as off.
 */
fun WalletPaymentType?.isEnabledFromToggle(): Boolean {
    return this?.isDisabledFromToggle == false
}
