/*
 * Declares the dressing-room repository API, whose calls match those of the local and remote data
 * sources in this package. Methods that take forceSync or change state return a Flow of
 * FdApiResource for the caller to collect. The methods ending in Sync, the product wallet lookup
 * and the invalidate call return a single result from one suspend call.
 */
package com.cymerio.android.repositories.dressingroom

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrder
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrderAvailableFilters
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrdersExtraInfo
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrdersPagination
import com.cymerio.android.repositories.dressingroom.data.WalletData
import com.cymerio.apicalls.models.DressingRoomAcceptConsentResponse
import com.cymerio.apicalls.models.ProductWallet

import java.util.ArrayList

import kotlinx.coroutines.flow.Flow

interface DressingRoomRepository {
    /**
     * Takes forceSync together with the paging, search and filter arguments that the remote order
     * call uses; the emitted list may be null.
     */
    suspend fun getDressingRoomOrdersList(forceSync: Boolean, pageNumber: Int, searchOrderNumber: String?, contractTypeFilter: String?, statusFilter: String?): Flow<FdApiResource<ArrayList<DressingRoomOrder>?>>
    suspend fun getDressingRoomOrdersAvailableFilters(): Flow<DressingRoomOrderAvailableFilters?>
    suspend fun getDressingRoomOrdersPagination(): Flow<DressingRoomOrdersPagination?>
    suspend fun getDressingRoomOrdersPaginationSync(): DressingRoomOrdersPagination?
    suspend fun getDressingRoomOrdersExtraInfoSync(): DressingRoomOrdersExtraInfo?

    suspend fun setDressingRoomActive(isActive: Boolean): Flow<FdApiResource<Boolean>>
    /**
     * skipCache is an Int, like the remote getWalletData parameter, while forceSync is a separate
     * Boolean.
     */
    suspend fun getWalletData(skipCache: Int, forceSync: Boolean): Flow<FdApiResource<WalletData>>
    suspend fun getWalletDataLocalSync(): WalletData?
    suspend fun getDressingRoomProductWallet(productId: Long): ProductWallet?
    suspend fun acceptDressingRoomConsent(): Flow<FdApiResource<DressingRoomAcceptConsentResponse>>
    suspend fun invalidateDressingRoomLocalData()
}
