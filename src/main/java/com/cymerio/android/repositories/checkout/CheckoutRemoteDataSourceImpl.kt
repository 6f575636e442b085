/*
 * Fetches checkout data from the remote API by building an FdApi request, handing it to
 * ApiSyncRequestHelper and returning that helper's syncResult as an FdApiResult. getPayments,
 * getRetryPaymentDetails and retryPayment first move onto dispatchers.io(), so the wait for
 * syncResult happens on that dispatcher. getThankYouOrder and saveCard read syncResult on whatever
 * context their caller uses.
 */
package com.cymerio.android.repositories.checkout

import com.cymerio.android.apiresults.ApiSyncRequestHelper
import com.cymerio.android.arch.DispatcherProvider
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.AvailablePaymentsResponseData
import com.cymerio.apicalls.models.PlaceOrderResponseData
import com.cymerio.apicalls.models.RetryPaymentDetailsResponseData
import com.cymerio.apicalls.models.SaveCardResponseData
import com.cymerio.apicalls.models.ThankYouOrderResponseData
import com.cymerio.apicalls.volley.FdApi
import com.cymerio.apicalls.volley.request.RetryPaymentRequest
import kotlinx.coroutines.withContext

/**
 * The injected provider decides which dispatcher io() returns, so the IO work here is not tied to
 * one fixed dispatcher.
 */
class CheckoutRemoteDataSourceImpl(
    private val dispatchers: DispatcherProvider,
) : CheckoutRemoteDataSource {

    /**
     * The address id goes to the API as its decimal string, so 42 is sent as "42".
     */
    override suspend fun getPayments(addressId: Long): FdApiResult<AvailablePaymentsResponseData> = withContext(dispatchers.io()) {
        ApiSyncRequestHelper(
            FdApi.getAvailablePaymentsMethods(addressId.toString())
        ).syncResult
    }

    override suspend fun getRetryPaymentDetails(retryPaymentLink: String): FdApiResult<RetryPaymentDetailsResponseData> =
        withContext(dispatchers.io()) {
            ApiSyncRequestHelper(
                FdApi.getRetryPaymentDetails(retryPaymentLink)
            ).syncResult
        }

    override suspend fun getThankYouOrder(orderId: Long): FdApiResult<ThankYouOrderResponseData> =
        ApiSyncRequestHelper(
            FdApi.getThankYouOrder(orderId)
        ).syncResult

    override suspend fun retryPayment(retryPaymentRequestBody: RetryPaymentRequest.RetryPaymentRequestBody): FdApiResult<PlaceOrderResponseData> =
        withContext(dispatchers.io()) {
            ApiSyncRequestHelper(
                FdApi.retryPayment(retryPaymentRequestBody)
            ).syncResult
        }

    override suspend fun saveCard(orderId: Long): FdApiResult<SaveCardResponseData> =
        ApiSyncRequestHelper(
            FdApi.saveCard(orderId)
        ).syncResult
}
