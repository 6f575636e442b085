/*
 * Declares suspending get, update and delete calls for two locally held values, a thank-you order
 * and payments data; both getters may return null.
 */
package com.cymerio.android.repositories.checkout

import com.cymerio.android.repositories.checkout.models.payments.PaymentsResponseData
import com.cymerio.apicalls.models.ThankYouOrderResponseData

interface CheckoutLocalDataSource {
    suspend fun getThankYouOrder(): ThankYouOrderResponseData?
    suspend fun updateThankYouOrder(thankYouOrder: ThankYouOrderResponseData?)
    suspend fun deleteThankYouOrder()

    suspend fun getPayments(): PaymentsResponseData?
    suspend fun updatePayments(paymentsData: PaymentsResponseData)
    suspend fun deletePayments()
}
