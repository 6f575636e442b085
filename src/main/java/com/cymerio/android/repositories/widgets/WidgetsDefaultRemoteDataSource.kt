/*
 * Fetches each widget kind from the network. Each method builds the matching FdApi call, hands it
 * to ApiSyncRequestHelper and returns the value of getSyncResult unchanged as an FdApiResult.
 * Every method follows the same three steps and differs only in the FdApi factory it calls and the
 * response type. Six methods expect WarResponseData, while the scenario and custom widget methods
 * expect ProductsWarWidgetDynamicKeyResponseData. No caching, retries or error handling happen
 * here.
 */
package com.cymerio.android.repositories.widgets

import com.cymerio.android.apiresults.ApiSyncRequestHelper
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.CustomWidgetRequestData
import com.cymerio.apicalls.models.FhCrossSaleRequestData
import com.cymerio.apicalls.models.FhProductsRequestData
import com.cymerio.apicalls.models.FhUpSaleRequestData
import com.cymerio.apicalls.models.GrsMostWantedRequestData
import com.cymerio.apicalls.models.GrsOrderSimilarityRequestData
import com.cymerio.apicalls.models.ProductsWarWidgetDynamicKeyResponseData
import com.cymerio.apicalls.models.VrsProductsRequestData
import com.cymerio.apicalls.models.WarResponseData
import com.cymerio.apicalls.models.WidgetForScenarioRequestData
import com.cymerio.apicalls.volley.FdApi

internal class WidgetsDefaultRemoteDataSource : WidgetsRemoteDataSource {

    override suspend fun getFh(
        requestData: FhProductsRequestData,
        productTagId: Long?
    ): FdApiResult<WarResponseData> {
        // Only the FH call takes productTagId besides the request data. It is passed straight to
        // FdApi as given, including when it is null.
        val call = FdApi.listFhProducts(requestData, productTagId)
        // The type argument must match the model the call parses into, because the helper's result
        // is returned as an FdApiResult of that type.
        val request = ApiSyncRequestHelper<WarResponseData>(call)
        // Whatever FdApiResult the helper yields, success or failure, reaches the caller as is.
        return request.getSyncResult()
    }

    override suspend fun getFhCrossSale(requestData: FhCrossSaleRequestData): FdApiResult<WarResponseData> {
        val call = FdApi.getFhCrossSale(requestData)
        val request = ApiSyncRequestHelper<WarResponseData>(call)
        return request.getSyncResult()
    }

    override suspend fun getFhUpSale(requestData: FhUpSaleRequestData): FdApiResult<WarResponseData> {
        val call = FdApi.getFhUpSale(requestData)
        val request = ApiSyncRequestHelper<WarResponseData>(call)
        return request.getSyncResult()
    }

    override suspend fun getGrsMostWanted(requestData: GrsMostWantedRequestData): FdApiResult<WarResponseData> {
        val call = FdApi.getGrsMostWanted(requestData)
        val request = ApiSyncRequestHelper<WarResponseData>(call)
        return request.getSyncResult()
    }

    override suspend fun getGrsOrderSimilarity(requestData: GrsOrderSimilarityRequestData): FdApiResult<WarResponseData> {
        val call = FdApi.getGrsOrderSimilarity(requestData)
        val request = ApiSyncRequestHelper<WarResponseData>(call)
        return request.getSyncResult()
    }

    override suspend fun getVrs(requestData: VrsProductsRequestData): FdApiResult<WarResponseData> {
        val call = FdApi.listVrsProducts(requestData)
        val request = ApiSyncRequestHelper<WarResponseData>(call)
        return request.getSyncResult()
    }

    /**
     * The scenario and custom widget calls use a different response model from the other six, so
     * their helpers are typed to match.
     */
    override suspend fun getWidgetForScenario(requestData: WidgetForScenarioRequestData): FdApiResult<ProductsWarWidgetDynamicKeyResponseData> {
        val call = FdApi.getWidgetForScenario(requestData)
        val request = ApiSyncRequestHelper<ProductsWarWidgetDynamicKeyResponseData>(call)
        return request.getSyncResult()
    }

    override suspend fun getCustomWidget(requestData: CustomWidgetRequestData): FdApiResult<ProductsWarWidgetDynamicKeyResponseData> {
        val call = FdApi.listCustomWidget(requestData)
        val request = ApiSyncRequestHelper<ProductsWarWidgetDynamicKeyResponseData>(call)
        return request.getSyncResult()
    }

}
