/*
 * Fetches order history data from the server: listing pages, details by content URL or id, search,
 * cancel reasons, full or per-vendor cancellation and vendor rating. Each method builds one FdApi
 * request, passes it into a new ApiSyncRequestHelper and returns the helper's getSyncResult()
 * unchanged as an FdApiResult. No mapping, caching or retry happens here. The class holds no
 * state, so calls don't depend on each other or on their order.
 */
package com.cymerio.android.repositories.customer.orderhistory

import com.cymerio.android.apiresults.ApiSyncRequestHelper
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.CancelOrderResponseData
import com.cymerio.apicalls.models.CancelReasonsResponseData
import com.cymerio.apicalls.models.OrderDetailsResponseData
import com.cymerio.apicalls.models.OrderHistorySearchResponseData
import com.cymerio.apicalls.models.OrderListingResponseData
import com.cymerio.apicalls.models.SendVendorRatingRequestData
import com.cymerio.apicalls.models.SendVendorRatingResponseData
import com.cymerio.apicalls.volley.FdApi

class OrderHistoryRemoteDataSourceImpl : OrderHistoryRemoteDataSource{
    /**
     * The page number is forwarded to FdApi.listOrders without any range check.
     */
    override suspend fun getOrderHistory(page: Int): FdApiResult<OrderListingResponseData> {
        val orderListingResponse = ApiSyncRequestHelper(
            FdApi.listOrders(page)
        ).getSyncResult()
        return orderListingResponse
    }

    /**
     * This and getOrderDetailsById return the same OrderDetailsResponseData type; they differ only
     * in how the order is identified.
     */
    override suspend fun getOrderDetailsByContentUrl(contentUrl: String): FdApiResult<OrderDetailsResponseData> {
        val orderDetailsResponse= ApiSyncRequestHelper(
           FdApi.getOrderDetailsByContentUrl(contentUrl)
        ).getSyncResult()
        return orderDetailsResponse
    }

    override suspend fun getOrderDetailsById(orderId: Long): FdApiResult<OrderDetailsResponseData> {
        val orderDetailsResponse= ApiSyncRequestHelper(
            FdApi.getOrderDetailsById(orderId)
        ).getSyncResult()
        return orderDetailsResponse
    }

    override suspend fun searchOrderHistory(query: String): FdApiResult<OrderHistorySearchResponseData> {
        val orderListingResponse = ApiSyncRequestHelper(
            FdApi.searchOrders(query)
        ).getSyncResult()
        return orderListingResponse
    }

    /**
     * Both ids are nullable and are forwarded as they are, so what a null id means is decided by
     * listCancelReasonsAsFuture.
     */
    override suspend fun getOrderCancellationReasons(
        vendorId: Long?,
        orderId: Long?,
    ): FdApiResult<CancelReasonsResponseData> {
        val orderListingResponse = ApiSyncRequestHelper(
            FdApi.listCancelReasonsAsFuture(vendorId, orderId)
        ).getSyncResult()
        return orderListingResponse
    }

    /**
     * A null cancelReason is passed through; no default reason is substituted here.
     */
    override suspend fun cancelOrder(
        orderId: Long,
        cancelReason: String?,
    ): FdApiResult<CancelOrderResponseData> {
        val orderListingResponse = ApiSyncRequestHelper(
            FdApi.cancelOrderAsFuture(
                    orderId,
                    cancelReason,
                )
        ).getSyncResult()
        return orderListingResponse
    }

    /**
     * The extra vendorId targets one vendor's part of the order, but the response type is the same
     * as for cancelOrder.
     */
    override suspend fun cancelSubOrder(
        orderId: Long,
        vendorId: Long,
        cancelReason: String?,
    ): FdApiResult<CancelOrderResponseData> {
        val orderListingResponse = ApiSyncRequestHelper(
            FdApi.cancelSubOrderAsFuture(
                    orderId,
                    vendorId,
                    cancelReason,
                )
        ).getSyncResult()
        return orderListingResponse
    }

    /**
     * The caller builds the whole rating request body; it is forwarded without changes.
     */
    override suspend fun sendRating(sendVendorRatingRequestData: SendVendorRatingRequestData): FdApiResult<SendVendorRatingResponseData> {
        val orderListingResponse = ApiSyncRequestHelper(
            FdApi.sendRatingAsFuture(sendVendorRatingRequestData)
        ).getSyncResult()
        return orderListingResponse
    }

}
