/*
 * Pairs a nullable candidate flag with a nullable state, and each state constant carries a wire
 * string.
 */
package com.cymerio.android.repositories.dressingroom.data

data class WalletCandidate(val isCandidate: Boolean?, val state: CandidateState?) {
    enum class CandidateState(val value: String) {
        CARD_MISSING("card_missing"), CARD_SAVE_PENDING("card_save_pending"), CARD_EXPIRED(
            "card_expired"
        );

        companion object {
            /**
             * Compares the key with each constant's value in turn, so an unknown string or a null
             * key gives null.
             */
            fun getByKey(key: String?): CandidateState? {
                return when (key) {
                    CARD_MISSING.value -> CARD_MISSING
                    CARD_SAVE_PENDING.value -> CARD_SAVE_PENDING
                    CARD_EXPIRED.value -> CARD_EXPIRED
                    else -> null
                }
            }
        }
    }
}
