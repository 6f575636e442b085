/*
 * Declares suspending checkout calls that each return a nullable FdApiResult wrapping a response
 * model. They fetch a thank-you order and a saveCard result by order id, available payments by
 * address id, and retry payment details by link, and they submit a payment retry from a request
 * body.
 */
package com.cymerio.android.repositories.checkout

import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.AvailablePaymentsResponseData
import com.cymerio.apicalls.models.PlaceOrderResponseData
import com.cymerio.apicalls.models.RetryPaymentDetailsResponseData
import com.cymerio.apicalls.models.SaveCardResponseData
import com.cymerio.apicalls.models.ThankYouOrderResponseData
import com.cymerio.apicalls.volley.request.RetryPaymentRequest

interface CheckoutRemoteDataSource {
    suspend fun getThankYouOrder(orderId: Long): FdApiResult<ThankYouOrderResponseData>?

    suspend fun saveCard(orderId: Long): FdApiResult<SaveCardResponseData>?

    suspend fun getPayments(addressId: Long): FdApiResult<AvailablePaymentsResponseData>?

    suspend fun getRetryPaymentDetails(retryPaymentLink: String): FdApiResult<RetryPaymentDetailsResponseData>?

    suspend fun retryPayment(retryPaymentRequestBody: RetryPaymentRequest.RetryPaymentRequestBody): FdApiResult<PlaceOrderResponseData>?
}
