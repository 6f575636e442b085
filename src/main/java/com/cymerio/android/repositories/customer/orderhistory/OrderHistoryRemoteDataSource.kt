/*
 * Declares the network calls for order history: paging and searching orders, loading details by id
 * or by content URL, fetching cancellation reasons, cancelling a whole order or one vendor's
 * sub-order, and sending a vendor rating. Every call suspends and wraps its response in
 * FdApiResult.
 */
package com.cymerio.android.repositories.customer.orderhistory

import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.CancelOrderResponseData
import com.cymerio.apicalls.models.CancelReasonsResponseData
import com.cymerio.apicalls.models.OrderDetailsResponseData
import com.cymerio.apicalls.models.OrderHistorySearchResponseData
import com.cymerio.apicalls.models.OrderListingResponseData
import com.cymerio.apicalls.models.SendVendorRatingRequestData
import com.cymerio.apicalls.models.SendVendorRatingResponseData

interface OrderHistoryRemoteDataSource {

    suspend fun cancelOrder(orderId: Long, cancelReason: String?): FdApiResult<CancelOrderResponseData>

    /**
     * Unlike cancelOrder, this also names the vendor whose part of the order is cancelled.
     */
    suspend fun cancelSubOrder(orderId: Long, vendorId: Long, cancelReason: String?): FdApiResult<CancelOrderResponseData>

    /**
     * Both ids are nullable, so reasons can be requested without a vendor or an order.
     */
    suspend fun getOrderCancellationReasons(vendorId: Long?, orderId: Long?): FdApiResult<CancelReasonsResponseData>

    suspend fun getOrderDetailsByContentUrl(contentUrl: String): FdApiResult<OrderDetailsResponseData>

    suspend fun getOrderDetailsById(orderId: Long): FdApiResult<OrderDetailsResponseData>

    suspend fun getOrderHistory(page: Int): FdApiResult<OrderListingResponseData>

    suspend fun searchOrderHistory(query: String): FdApiResult<OrderHistorySearchResponseData>

    suspend fun sendRating(sendVendorRatingRequestData: SendVendorRatingRequestData): FdApiResult<SendVendorRatingResponseData>

}
