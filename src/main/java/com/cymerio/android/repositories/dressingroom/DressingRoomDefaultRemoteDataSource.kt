/*
 * Fetches dressing-room data from the server: a filtered orders page, status change, consent
 * acceptance, wallet data and per-product eligibility. Each method wraps one FdApi request in
 * ApiSyncRequestHelper and returns its syncResult as an FdApiResult, without any mapping. The
 * class keeps no state and is internal, so it is visible only inside its module.
 */
package com.cymerio.android.repositories.dressingroom

import com.cymerio.android.apiresults.ApiSyncRequestHelper
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.DressingRoomAcceptConsentResponse
import com.cymerio.apicalls.models.DressingRoomOrdersListResponseData
import com.cymerio.apicalls.models.DressingRoomProductEligibilityResponseData
import com.cymerio.apicalls.models.DressingRoomSetStatusResponseData
import com.cymerio.apicalls.models.DressingRoomWalletResponseData
import com.cymerio.apicalls.volley.FdApi

internal class DressingRoomDefaultRemoteDataSource : DressingRoomRemoteDataSource {
    /**
     * The page number and all three nullable filters are forwarded unchanged; there is no
     * validation or defaulting here.
     */
    override suspend fun getDressingRoomOrdersList(
        pageNumber: Int,
        searchOrderNumber: String?,
        contractTypeFilter: String?,
        statusFilter: String?,
    ): FdApiResult<DressingRoomOrdersListResponseData> = ApiSyncRequestHelper(
        FdApi.getDressingRoomOrdersList(
            pageNumber,
            searchOrderNumber,
            contractTypeFilter,
            statusFilter
        )
    ).syncResult

    /**
     * status is a raw Int code passed straight to the request.
     */
    override suspend fun setDressingRoomStatus(status: Int): FdApiResult<DressingRoomSetStatusResponseData> = ApiSyncRequestHelper(
        FdApi.setDressingRoomStatus(status)
    ).syncResult

    override suspend fun acceptDressingRoomConsent(): FdApiResult<DressingRoomAcceptConsentResponse> =
        ApiSyncRequestHelper(FdApi.acceptDressingRoomConsent()).syncResult

    /**
     * skipCache is an Int rather than a Boolean and is forwarded unchanged.
     */
    override suspend fun getWalletData(skipCache: Int): FdApiResult<DressingRoomWalletResponseData> =
        ApiSyncRequestHelper(
            FdApi.getWalletData(skipCache)
        ).syncResult

    override suspend fun getProductEligibility(productId: Long): FdApiResult<DressingRoomProductEligibilityResponseData> =
        ApiSyncRequestHelper(FdApi.getDressingRoomProductEligibility(productId)).syncResult
}
