/*
 * Declares the checkout operations the app layer consumes, each returned as a Flow of
 * FdApiResource. Payments, retry-payment data and thank-you data use app-side models, while
 * retryPayment and saveCard use the API's PlaceOrderResponseData and SaveCardResponseData types.
 */
package com.cymerio.android.repositories.checkout

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.checkout.data.retrypayment.RetryPaymentResponseData
import com.cymerio.android.repositories.checkout.models.payments.PaymentsResponseData
import com.cymerio.android.repositories.checkout.models.thankyou.ThankYouData
import com.cymerio.apicalls.models.PlaceOrderResponseData
import com.cymerio.apicalls.models.SaveCardResponseData
import com.cymerio.apicalls.volley.request.RetryPaymentRequest
import kotlinx.coroutines.flow.Flow

interface CheckoutRepository {

    /**
     * addressId picks the address whose payment methods are loaded; what forceSync changes is left
     * to the implementation.
     */
    fun loadPayments(forceSync: Boolean, addressId: Long): Flow<FdApiResource<PaymentsResponseData>>

    fun loadRetryPaymentData(retryPaymentLink: String): Flow<FdApiResource<RetryPaymentResponseData>>

    fun retryPayment(retryPaymentRequestBody: RetryPaymentRequest.RetryPaymentRequestBody): Flow<FdApiResource<PlaceOrderResponseData>>

    fun getThankYouData(orderId: Long): Flow<FdApiResource<ThankYouData>>

    fun saveCard(orderId: Long): Flow<FdApiResource<SaveCardResponseData>>
}
