/*
 * Implements the remote checkout source by reading JSON files from the app's mocks asset folder.
 * getThankYouOrder passes a file name and model class to loadMockResult. That method wraps
 * whatever readMockJson parses in a new FdApiResult, so a failed read still yields a result, only
 * with a null response.
 */
package com.cymerio.android.repositories.checkout

import android.content.Context
import com.cymerio.android.arch.DispatcherProvider
import com.cymerio.android.utils.FilesUtils
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.deserializers.War3MainCampaignDeserializer
import com.cymerio.apicalls.models.AvailablePaymentsResponseData
import com.cymerio.apicalls.models.PlaceOrderResponseData
import com.cymerio.apicalls.models.RetryPaymentDetailsResponseData
import com.cymerio.apicalls.models.SaveCardResponseData
import com.cymerio.apicalls.models.ThankYouOrderResponseData
import com.cymerio.apicalls.models.War3MainCampaignWidget
import com.cymerio.apicalls.volley.request.RetryPaymentRequest
import com.google.gson.GsonBuilder

class CheckoutRemoteDataSourceFakeImpl(
    private val appContext: Context,
    private val dispatchers: DispatcherProvider
) :
    CheckoutRemoteDataSource {

    /**
     * The return value is never null; only its response field carries the parsed value or null.
     */
    private fun <T : Any?> loadMockResult(mockFileName: String, clazz: Class<T>): FdApiResult<T> {
        return FdApiResult<T>().also {
            it.response = readMockJson(mockFileName, clazz)
        }
    }

    /**
     * Reads mocks/<name> as UTF-8 text and parses it with Gson into clazz. A null asset text, or
     * any exception while reading or parsing, gives null.
     */
    private fun <T : Any?> readMockJson(mockFileName: String, clazz: Class<T>): T? {
        return try {
            FilesUtils.readFromAsset(appContext, "mocks/$mockFileName", "utf-8")?.let { jsonString ->
                val gsonBuilder = GsonBuilder()
                // Registering this adapter makes Gson build campaign widget content items in the
                // mock JSON through War3MainCampaignDeserializer instead of by its default field
                // mapping.
                gsonBuilder.registerTypeAdapter(
                    War3MainCampaignWidget.War3MainCampaignWidgetContent.War3MainCampaignWidgetContentItem::class.java,
                    War3MainCampaignDeserializer()
                )
                val gson = gsonBuilder.create()
                gson.fromJson(
                    jsonString,
                    clazz
                )
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * orderId is ignored, so every call returns the contents of the same thank_you_order.json
     * file.
     */
    override suspend fun getThankYouOrder(orderId: Long): FdApiResult<ThankYouOrderResponseData> {
        return loadMockResult(
            "thank_you_order.json",
            ThankYouOrderResponseData::class.java
        )
    }

    override suspend fun saveCard(orderId: Long): FdApiResult<SaveCardResponseData>? {
        TODO()
    }

    override suspend fun getPayments(addressId: Long): FdApiResult<AvailablePaymentsResponseData>? {
        TODO()
    }

    override suspend fun getRetryPaymentDetails(retryPaymentLink: String): FdApiResult<RetryPaymentDetailsResponseData>? {
        TODO()
    }

    override suspend fun retryPayment(retryPaymentRequestBody: RetryPaymentRequest.RetryPaymentRequestBody): FdApiResult<PlaceOrderResponseData>? {
        TODO()
    }
}
