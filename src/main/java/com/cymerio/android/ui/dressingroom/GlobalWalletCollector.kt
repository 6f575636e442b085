/*
 * Publishes each global wallet emission, built by toWallet from the wallet data alone. Once a
 * final status arrives, it clears the view model's in-flight flag so a later loadGlobalWallet can
 * start a new request.
 */
package com.cymerio.android.ui.dressingroom

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.dressingroom.data.WalletData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class GlobalWalletCollector(
    private val viewModel: DressingRoomToggleViewModel,
    scope: CoroutineScope,
) : FlowCollector<FdApiResource<WalletData>> {
    override suspend fun emit(value: FdApiResource<WalletData>) {
        // LOADING and any other status leave the flag set.
        if (
            value.status == FdApiResource.Status.AVAILABLE ||
            value.status == FdApiResource.Status.UNAVAILABLE ||
            value.status == FdApiResource.Status.ERROR
        ) {
            viewModel.isGlobalWalletLoading = false
        }
        value.data?.let { walletData: WalletData ->
            viewModel.globalWalletLiveData.setValue(viewModel.toWallet(value, walletData))
            return
        }
        viewModel.globalWalletLiveData.setValue(FdApiResource.hackDataWithDifferentType(value, null))
    }
}
