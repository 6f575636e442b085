/*
 * Declares the suspend contract for a local store of dressing-room data: the order list with its
 * pagination, available filters and extra info, one wallet record, and wallets stored per product
 * id. Most values come as get and set pairs, so what a getter returns depends on what an earlier
 * set, add, update, delete or invalidate call stored.
 */
package com.cymerio.android.repositories.dressingroom

import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrder
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrderAvailableFilters
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrdersExtraInfo
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrdersList
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrdersPagination
import com.cymerio.android.repositories.dressingroom.data.WalletData
import com.cymerio.apicalls.models.ProductWallet

interface DressingRoomLocalDataSource {
    /**
     * Returns a non-null list wrapper even though the setter accepts a null list, so an
     * implementation must produce a value when nothing has been stored.
     */
    suspend fun getDressingRoomOrdersList(): DressingRoomOrdersList
    suspend fun setDressingRoomOrdersList(ordersList: List<DressingRoomOrder>?)
    suspend fun getDressingRoomOrdersPagination(): DressingRoomOrdersPagination?
    suspend fun setDressingRoomOrdersPagination(pagination: DressingRoomOrdersPagination?)
    /**
     * Takes one received page apart from the whole-list setter; the signature alone does not fix
     * how the page joins the stored orders.
     */
    suspend fun addDressingRoomOrdersListPage(receivedOrdersList: List<DressingRoomOrder>?)

    suspend fun setDressingRoomOrdersAvailableFilters(availableFilters: DressingRoomOrderAvailableFilters?)
    suspend fun getDressingRoomOrdersAvailableFilters(): DressingRoomOrderAvailableFilters?
    suspend fun setDressingRoomOrdersExtraInfo(extraInfo: DressingRoomOrdersExtraInfo?)
    suspend fun getDressingRoomOrdersExtraInfo(): DressingRoomOrdersExtraInfo?

    suspend fun getWalletData(): WalletData?
    suspend fun updateWalletData(walletData: WalletData)
    suspend fun deleteWalletData()

    suspend fun getDressingRoomProductWallet(productId: Long): ProductWallet?
    suspend fun updateDressingRoomProductWallet(productId: Long, productWallet: ProductWallet?)
    suspend fun invalidateDressingRoomLocalData()
}
