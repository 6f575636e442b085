/*
 * Declares the suspend network calls for dressing-room data, each wrapping its response model in
 * FdApiResult: a paged and optionally filtered order list, a status change, wallet data, product
 * eligibility and consent acceptance.
 */
package com.cymerio.android.repositories.dressingroom

import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.DressingRoomAcceptConsentResponse
import com.cymerio.apicalls.models.DressingRoomOrdersListResponseData
import com.cymerio.apicalls.models.DressingRoomProductEligibilityResponseData
import com.cymerio.apicalls.models.DressingRoomSetStatusResponseData
import com.cymerio.apicalls.models.DressingRoomWalletResponseData

interface DressingRoomRemoteDataSource {
    /**
     * The search number and both filters are nullable, so a page can be requested without
     * narrowing it.
     */
    suspend fun getDressingRoomOrdersList(pageNumber: Int, searchOrderNumber: String?, contractTypeFilter: String?, statusFilter: String?): FdApiResult<DressingRoomOrdersListResponseData>
    suspend fun setDressingRoomStatus(status: Int): FdApiResult<DressingRoomSetStatusResponseData>
    suspend fun getWalletData(skipCache: Int): FdApiResult<DressingRoomWalletResponseData>
    suspend fun getProductEligibility(productId: Long): FdApiResult<DressingRoomProductEligibilityResponseData>
    suspend fun acceptDressingRoomConsent(): FdApiResult<DressingRoomAcceptConsentResponse>
}
