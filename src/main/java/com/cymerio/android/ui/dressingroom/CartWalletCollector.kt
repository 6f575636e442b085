/*
 * Turns each wallet-data emission into a cart wallet state with a display reason, and publishes it
 * to the view model's cart wallet LiveData; emissions without data are forwarded with null data.
 */
package com.cymerio.android.ui.dressingroom

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.dressingroom.data.WalletData
import com.cymerio.apicalls.models.ProductWallet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class CartWalletCollector(
    scope: CoroutineScope,
    private val viewModel: DressingRoomToggleViewModel,
    private val wallet: ProductWallet,
) : FlowCollector<FdApiResource<WalletData>> {
    override suspend fun emit(value: FdApiResource<WalletData>) {
        // Candidates are not allowed here, so a candidate user with consent resolves to
        // NOT_ELIGIBLE.
        value.data?.let { walletData: WalletData ->
            val walletState = viewModel.resolveState(walletData, wallet, allowCandidate = false)
            // The reason is computed from the unmodified walletData before withReason overwrites
            // its reason fields.
            viewModel.cartWalletLiveData.setValue(
                viewModel.withReason(
                    response = value,
                    walletState = walletState,
                    walletData = walletData,
                    reason = viewModel.reasonFor(walletState, walletData, wallet),
                ),
            )
            return
        }
        // Reached when value.data is null; the response is rewrapped under the Wallet type with
        // null data.
        viewModel.cartWalletLiveData.setValue(FdApiResource.hackDataWithDifferentType(value, null))
    }
}
