/*
 * Converts each wallet-data emission into a product-page wallet state with its display reason, and
 * publishes it to the view model's product-page LiveData; emissions without data are forwarded
 * with null data.
 */
package com.cymerio.android.ui.dressingroom

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.dressingroom.data.WalletData
import com.cymerio.apicalls.models.ProductWallet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class PdpWalletCollector(
    scope: CoroutineScope,
    private val viewModel: DressingRoomToggleViewModel,
    private val wallet: ProductWallet,
) : FlowCollector<FdApiResource<WalletData>> {
    override suspend fun emit(value: FdApiResource<WalletData>) {
        // Unlike the cart and favourites collectors, this one allows candidates, so a candidate
        // with consent becomes ELIGIBLE_CANDIDATE, which reasonFor maps to a null reason.
        value.data?.let { walletData: WalletData ->
            val walletState = viewModel.resolveState(walletData, wallet, allowCandidate = true)
            viewModel.pdpWalletLiveData.setValue(
                viewModel.withReason(
                    response = value,
                    walletState = walletState,
                    walletData = walletData,
                    reason = viewModel.reasonFor(walletState, walletData, wallet),
                ),
            )
            return
        }
        viewModel.pdpWalletLiveData.setValue(FdApiResource.hackDataWithDifferentType(value, null))
    }
}
