/*
 * Loads the checkout payments and keeps them in a state holder. loadPayments records whether the
 * cart list must follow, then collects the repository flow in the view model scope. Each emitted
 * resource's data is written into paymentsStateHolder. The flag stays set until
 * resetIsListCartRequiredAfterLoadPayments clears it.
 */
package com.cymerio.android.ui.checkout

import androidx.lifecycle.viewModelScope
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.di.CheckoutModule
import com.cymerio.android.repositories.checkout.CheckoutRepository
import com.cymerio.android.repositories.checkout.models.payments.PaymentsResponseData
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.android.ui.checkout.payments.PaymentsStateHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@HiltViewModel
class CheckoutViewModel @Inject constructor(
    @CheckoutModule.CheckoutRepositoryDefault private val checkoutRepository: CheckoutRepository
) : BaseViewModel() {

    val paymentsStateHolder = PaymentsStateHolder()
    var isListCartRequiredAfterLoadPayments = false
        private set

    fun loadPayments(paymentId: Long, listCartRequired: Boolean) {
        viewModelScope.launch {
            // The flag is stored before collection starts, so it already holds the new value when
            // the first payments data reaches the state holder.
            isListCartRequiredAfterLoadPayments = listCartRequired
            checkoutRepository.loadPayments(true, paymentId).collect(ResourceCollector())
        }
    }

    fun resetIsListCartRequiredAfterLoadPayments() {
        isListCartRequiredAfterLoadPayments = false
    }

    /**
     * Each emission replaces paymentsResponseData, so the holder keeps only the latest resource's
     * data, and a resource without data sets it to null.
     */
    private inner class ResourceCollector : FlowCollector<FdApiResource<PaymentsResponseData>> {

        override suspend fun emit(value: FdApiResource<PaymentsResponseData>) {
            collectResource(value)
        }

        fun collectResource(data: FdApiResource<PaymentsResponseData>) {
            paymentsStateHolder.paymentsResponseData = data.data as PaymentsResponseData?
        }
    }
}
