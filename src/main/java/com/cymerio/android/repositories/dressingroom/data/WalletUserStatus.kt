/*
 * Wraps a single nullable tracking status string for the wallet user.
 */
package com.cymerio.android.repositories.dressingroom.data

data class WalletUserStatus(val trackingWalletStatus: String?)
