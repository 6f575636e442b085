/*
 * Holds dressing-room state in memory only: the accumulated orders list, its filters, pagination
 * and extra info, wallet data, and an LRU of product wallets keyed by product id. The orders list
 * is replaced with a timestamped copy by setDressingRoomOrdersList and then grown in place by
 * addDressingRoomOrdersListPage. The bnpl* properties read and write the same private fields as
 * the suspend getters and setters, so a write through either path is seen by the other.
 * invalidateDressingRoomLocalData resets every field back to its empty state.
 */
package com.cymerio.android.repositories.dressingroom

import android.util.LruCache

import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrder
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrderAvailableFilters
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrdersExtraInfo
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrdersList
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrdersPagination
import com.cymerio.android.repositories.dressingroom.data.WalletData
import com.cymerio.apicalls.models.ProductWallet

class DressingRoomDefaultLocalDataSource : DressingRoomLocalDataSource {
    companion object {
        /**
         * Android LruCache counts each entry as size 1 by default, so at most 5 product wallets
         * are kept. A sixth put evicts the least recently used entry.
         */
        const val PRODUCT_WALLET_CACHE_MAX_SIZE = 5
    }

    var walletData: WalletData? = null
    /**
     * Starts empty with timestamp 0L. invalidateDressingRoomLocalData restores the same 0L, while
     * setDressingRoomOrdersList always stamps the current time.
     */
    var dressingRoomOrdersList = DressingRoomOrdersList(
        ArrayList(),
        0L
    )

    private var availableFilters : DressingRoomOrderAvailableFilters? = null
    private var pagination : DressingRoomOrdersPagination? = null
    private var extraInfo : DressingRoomOrdersExtraInfo? = null
    var productEligibilityLru = LruCache<Long, ProductWallet>(PRODUCT_WALLET_CACHE_MAX_SIZE)

    /**
     * Returns the live instance, not a copy, so a caller holding it sees later appended pages.
     */
    override suspend fun getDressingRoomOrdersList(): DressingRoomOrdersList = dressingRoomOrdersList

    /**
     * Appends to the current list without updating its timestamp or filtering duplicates. A null
     * page adds nothing.
     */
    override suspend fun addDressingRoomOrdersListPage(receivedOrdersList: List<DressingRoomOrder>?) {
        receivedOrdersList?.let {
            dressingRoomOrdersList.ordersList.addAll(it)
        }
    }


    override suspend fun setDressingRoomOrdersList(ordersList: List<DressingRoomOrder>?) {
        // Both branches stamp the current time. A non-null list is copied into a new ArrayList, so
        // later changes to the caller's list object don't reach this store.
        dressingRoomOrdersList = if (ordersList == null) {
            //set empty list
            DressingRoomOrdersList(ArrayList(), System.currentTimeMillis())
        } else {
            //copy received list
                DressingRoomOrdersList(
                    ArrayList(ordersList),
                    System.currentTimeMillis()
                )
        }
    }

    /**
     * Clears wallet data, resets the orders list with timestamp 0L, nulls filters, pagination and
     * extra info, and evicts every cached product wallet.
     */
    override suspend fun invalidateDressingRoomLocalData() {
        deleteWalletData()
        dressingRoomOrdersList = DressingRoomOrdersList(ArrayList(),0L)
        availableFilters = null
        pagination = null
        extraInfo = null
        productEligibilityLru.evictAll()
    }

    override suspend fun getDressingRoomOrdersExtraInfo(): DressingRoomOrdersExtraInfo? = extraInfo


    override suspend fun setDressingRoomOrdersExtraInfo(extraInfo: DressingRoomOrdersExtraInfo?) {
        this.extraInfo = extraInfo
    }

    /**
     * Alias for extraInfo; it shares storage with get/setDressingRoomOrdersExtraInfo.
     */
    var bnplOrdersExtraInfo
        get() = extraInfo
        set(value) {
            extraInfo = value
        }

    override suspend fun getDressingRoomOrdersAvailableFilters(): DressingRoomOrderAvailableFilters? = availableFilters


    override suspend fun setDressingRoomOrdersAvailableFilters(availableFilters: DressingRoomOrderAvailableFilters?) {
        this.availableFilters = availableFilters
    }

    /**
     * Alias for availableFilters, with the same shared storage.
     */
    var bnplOrdersAvailableFilters
        get() = availableFilters
        set(value) {
            availableFilters = value
        }

    override suspend fun getDressingRoomOrdersPagination(): DressingRoomOrdersPagination? = pagination


    override suspend fun setDressingRoomOrdersPagination(pagination: DressingRoomOrdersPagination?) {
        this.pagination = pagination
    }

    /**
     * Alias for pagination, with the same shared storage.
     */
    var bnplOrdersPagination
        get() = pagination
        set(value) {
            pagination = value
        }

    override suspend fun getWalletData(): WalletData? = walletData

    override suspend fun updateWalletData(walletData: WalletData) {
        this.walletData = walletData
    }

    override suspend fun deleteWalletData() {
        walletData = null
    }

    override suspend fun updateDressingRoomProductWallet(
        productId: Long,
        productWallet: ProductWallet?,
    ) {
        // LruCache rejects null values, so a null wallet removes the entry instead. A later get
        // then returns null, just as for a product never cached.
        if (productWallet != null) {
            productEligibilityLru.put(productId, productWallet)
        } else {
            productEligibilityLru.remove(productId)
        }
    }

    /**
     * A hit also marks the entry as most recently used, which protects it from the next eviction.
     */
    override suspend fun getDressingRoomProductWallet(productId: Long): ProductWallet? = productEligibilityLru.get(productId)

}
