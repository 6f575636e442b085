/*
 * Lists six wallet states: not eligible, or eligible in five variants.
 */
package com.cymerio.android.repositories.dressingroom.data

enum class WalletState {
    NOT_ELIGIBLE, ELIGIBLE_ACTIVE, ELIGIBLE_INACTIVE, ELIGIBLE_UNAVAILABLE, ELIGIBLE_CANDIDATE, ELIGIBLE_NO_CONSENT
}
