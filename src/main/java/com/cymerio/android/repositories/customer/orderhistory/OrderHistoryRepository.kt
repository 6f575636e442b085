/*
 * Declares the order-history operations that callers use. Each operation is a plain function
 * returning a Flow of FdApiResource. Listing, details and search carry app models such as
 * OrdersHistoryListData and OrderDetailsData, while cancellation and rating carry the API response
 * types directly. clearAll is the only suspending member.
 */
package com.cymerio.android.repositories.customer.orderhistory

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.customer.models.orders.OrderHistorySearchData
import com.cymerio.android.repositories.customer.models.orders.OrdersHistoryListData
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsData
import com.cymerio.apicalls.models.CancelOrderResponseData
import com.cymerio.apicalls.models.CancelReasonsResponseData
import com.cymerio.apicalls.models.SendVendorRatingRequestData
import com.cymerio.apicalls.models.SendVendorRatingResponseData

import kotlinx.coroutines.flow.Flow

interface OrderHistoryRepository {
    /**
     * forceRefresh defaults to false and is the only refresh flag in the interface. Callers that
     * omit it get the implementation's normal behaviour.
     */
    fun getOrderHistory(page: Int, forceRefresh: Boolean = false): Flow<FdApiResource<OrdersHistoryListData>>

    fun getOrderDetailsByContentUrl(contentUrl: String): Flow<FdApiResource<OrderDetailsData>>

    fun getOrderDetailsById(orderId: Long): Flow<FdApiResource<OrderDetailsData>>

    fun searchOrderHistory(query: String): Flow<FdApiResource<OrderHistorySearchData>>

    fun getOrderCancellationReasons(
        vendorId: Long?,
        orderId: Long?,
    ): Flow<FdApiResource<CancelReasonsResponseData>>

    fun cancelOrder(
        orderId: Long,
        cancelReason: String?,
    ): Flow<FdApiResource<CancelOrderResponseData>>

    fun cancelSubOrder(
        orderId: Long,
        vendorId: Long,
        cancelReason: String?,
    ): Flow<FdApiResource<CancelOrderResponseData>>

    fun sendRating(sendVendorRatingRequestData: SendVendorRatingRequestData): Flow<FdApiResource<SendVendorRatingResponseData>>

    /**
     * Returns nothing, so callers get no report of what was cleared.
     */
    suspend fun clearAll()
}
