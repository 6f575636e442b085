/*
 * Holds the thank-you order and payments data in two in-memory fields and reads or writes each
 * inside withContext on the provider's io dispatcher. Nothing is persisted, so values last only as
 * long as this instance. Each getter returns null until its update runs, or again after its
 * delete.
 */
package com.cymerio.android.repositories.checkout

import com.cymerio.android.arch.DispatcherProvider
import com.cymerio.android.repositories.checkout.models.payments.PaymentsResponseData
import com.cymerio.apicalls.models.ThankYouOrderResponseData
import kotlinx.coroutines.withContext

class CheckoutLocalDataSourceImpl(private val dispatchers: DispatcherProvider) :
    CheckoutLocalDataSource {

    private var thankYouOrder: ThankYouOrderResponseData? = null
    private var payments: PaymentsResponseData? = null

    override suspend fun getThankYouOrder(): ThankYouOrderResponseData? =
        withContext(dispatchers.io()) { thankYouOrder }

    /**
     * Passing null here clears the stored order, with the same effect as deleteThankYouOrder.
     */
    override suspend fun updateThankYouOrder(thankYouOrder: ThankYouOrderResponseData?) {
        // The qualified this is needed because the parameter shadows the field; without it the
        // assignment would target the read-only parameter and not compile.
        withContext(dispatchers.io()) { this@CheckoutLocalDataSourceImpl.thankYouOrder = thankYouOrder }
    }

    override suspend fun deleteThankYouOrder() {
        withContext(dispatchers.io()) { thankYouOrder = null }
    }

    override suspend fun getPayments(): PaymentsResponseData? =
        withContext(dispatchers.io()) { payments }

    override suspend fun updatePayments(paymentsData: PaymentsResponseData) {
        withContext(dispatchers.io()) { this@CheckoutLocalDataSourceImpl.payments = paymentsData }
    }

    override suspend fun deletePayments() {
        withContext(dispatchers.io()) { payments = null }
    }
}
