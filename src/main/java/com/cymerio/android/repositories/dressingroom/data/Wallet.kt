/*
 * Bundles a wallet's state and its data into one immutable value.
 */
package com.cymerio.android.repositories.dressingroom.data

data class Wallet(val walletState: WalletState, val walletData: WalletData)
