/*
 * Implements the checkout repository by turning remote checkout calls into Flows of FdApiResource
 * states, and also caches payments in a local data source. Payments come from the cache unless a
 * refresh is forced or nothing is cached. A refresh goes through syncPayments, which writes or
 * clears the cache before the flow reads it again. The other operations call the remote source
 * once, convert the result where a converter exists, and most emit a loading state first. Each
 * flow is cold, so every collection repeats its calls.
 */
package com.cymerio.android.repositories.checkout

import com.cymerio.android.arch.DispatcherProvider
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.checkout.data.retrypayment.RetryPaymentResponseData
import com.cymerio.android.repositories.checkout.models.CheckoutDataConverter
import com.cymerio.android.repositories.checkout.models.payments.PaymentsResponseData
import com.cymerio.android.repositories.checkout.models.thankyou.ThankYouData
import com.cymerio.android.ui.customer.orderhistory.details.OrderDetailsDataConverter
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.PlaceOrderResponseData
import com.cymerio.apicalls.models.SaveCardResponseData
import com.cymerio.apicalls.volley.request.RetryPaymentRequest
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class CheckoutRepositoryImpl(
    private val dispatchers: DispatcherProvider,
    private val checkoutLocalDataSource: CheckoutLocalDataSource,
    private val checkoutRemoteDataSource: CheckoutRemoteDataSource
) : CheckoutRepository {

    /**
     * Without forceRefresh, cached data yields a single available state and no network call is
     * made.
     */
    override fun loadPayments(
        forceRefresh: Boolean,
        userAddressId: Long
    ): Flow<FdApiResource<PaymentsResponseData>> = flow<FdApiResource<PaymentsResponseData>> {
        val dbData = checkoutLocalDataSource.getPayments()
        if (!forceRefresh && dbData != null) {
            emit(FdApiResource.available(dbData))
        } else {
            // An existing cache is emitted as updating, so its data stays visible while the
            // refresh runs; with no cache, only loading is emitted.
            if (dbData != null) {
                emit(FdApiResource.updating(dbData))
            } else {
                emit(FdApiResource.loading())
            }

            // A non-null error ends the flow after the error state; for a TYPE_ERROR result,
            // syncPayments has already deleted the cached payments.
            val error = syncPayments(userAddressId)
            if (error != null) {
                emit(FdApiResource.error(error))
                return@flow
            }

            // Reading the cache again makes the final state match what syncPayments stored: a null
            // conversion deleted the cache, giving unavailable. If the remote call returned null,
            // nothing changed, so with forceRefresh and an old cache the flow emits updating(old)
            // and then available(old).
            val updatedDbData = checkoutLocalDataSource.getPayments()
            if (updatedDbData != null) {
                emit(FdApiResource.available(updatedDbData))
            } else {
                emit(FdApiResource.unavailable())
            }
        }
    }

    // Refreshes the cached payments from the remote source and returns the request error, if any.
    // Result type 1 carries a response, type 2 an error.
    private suspend fun syncPayments(addressId: Long): FdApiError? {
        val requestResult = checkoutRemoteDataSource.getPayments(addressId)
        // A null result or any other type falls through without touching the cache, and the method
        // then returns a null error.
        when(requestResult?.type) {
            FdApiResult.TYPE_SUCCESS -> {
                val data = CheckoutDataConverter.getPaymentsResponseData(requestResult.response)
                if (data != null) {
                    checkoutLocalDataSource.updatePayments(data)
                } else {
                    checkoutLocalDataSource.deletePayments()
                }
            }
            FdApiResult.TYPE_ERROR -> {
                checkoutLocalDataSource.deletePayments()
            }
        }
        return requestResult?.error
    }

    override fun saveCard(cardId: Long): Flow<FdApiResource<SaveCardResponseData>> = flow<FdApiResource<SaveCardResponseData>> {
        val fdApiResult = checkoutRemoteDataSource.saveCard(orderId = cardId)
        // A null result or any non-success type becomes an error, using FD_UNKNOWN_ERROR when no
        // error object is present; unlike the other one-shot calls, no loading state comes first.
        val result: FdApiResource<SaveCardResponseData> = if (fdApiResult?.type == FdApiResult.TYPE_SUCCESS) {
            FdApiResource.available(fdApiResult.response)
        } else {
            FdApiResource.error(fdApiResult?.error ?: FdApiError("FD_UNKNOWN_ERROR"))
        }

        emit(result)
    }.flowOn(dispatchers.io())


    override fun getThankYouData(orderId: Long): Flow<FdApiResource<ThankYouData>> = flow<FdApiResource<ThankYouData>> {
        emit(FdApiResource.loading())

        // The remote call is awaited on the io dispatcher, and flowOn below moves the conversion
        // and emissions there as well.
        val response = withContext(dispatchers.io()) {
            async {
                checkoutRemoteDataSource.getThankYouOrder(orderId)
            }.await()
        }

        val result: FdApiResource<ThankYouData> = if (response != null && response.type == FdApiResult.TYPE_SUCCESS) {
            val data = OrderDetailsDataConverter.getThankYouOrderData(response.response)
            if (data != null) {
                FdApiResource.available(data) ?: FdApiResource.unavailable()
            } else {
                FdApiResource.unavailable()
            }
        } else {
            val error = response?.error ?: FdApiError("FD_UNKNOWN_ERROR")
            FdApiResource.error(error)
        }

        emit(result)
    }.flowOn(dispatchers.io())


    override fun loadRetryPaymentData(retryPaymentLink: String): Flow<FdApiResource<RetryPaymentResponseData>> = flow<FdApiResource<RetryPaymentResponseData>> {
        emit(FdApiResource.loading())

        val apiResult = checkoutRemoteDataSource.getRetryPaymentDetails(retryPaymentLink)

        // When apiResult is null or its type matches neither branch, the flow completes after
        // emitting only loading.
        when (apiResult?.type) {
            FdApiResult.TYPE_SUCCESS -> {
                val data =
                    OrderDetailsDataConverter.getRetryPaymentResponseData(retryPaymentDetailsResponseData = apiResult.response)

                if (data != null) {
                    emit(FdApiResource.available(data))
                } else {
                    emit(FdApiResource.unavailable())
                }
            }

            FdApiResult.TYPE_ERROR ->
                emit(FdApiResource.error(apiResult.error))
        }
    }

    override fun retryPayment(retryPaymentRequestBody: RetryPaymentRequest.RetryPaymentRequestBody): Flow<FdApiResource<PlaceOrderResponseData>> = flow<FdApiResource<PlaceOrderResponseData>> {
        emit(FdApiResource.loading())

        val apiResult = checkoutRemoteDataSource.retryPayment(retryPaymentRequestBody)

        // As in loadRetryPaymentData, a null result leaves loading as the only state; a success
        // response is emitted without conversion.
        when (apiResult?.type) {
            FdApiResult.TYPE_SUCCESS -> {
                emit(FdApiResource.available(apiResult.response))
            }

            FdApiResult.TYPE_ERROR ->
                emit(FdApiResource.error(apiResult.error))
        }
    }
}
