/*
 * Keeps the dressing-room wallet, orders and product-wallet data in a local cache and refreshes it
 * from the remote source, exposing results as flows of FdApiResource states. Wallet reads serve
 * the cache while it is within a configured TTL and otherwise emit a loading or updating state,
 * sync from the network and then re-read the cache. Network calls run on the io dispatcher, and
 * every successful wallet response goes through saveWalletResponse, which stamps the time that the
 * freshness check later reads. Toggling the dressing room changes the cache optimistically first
 * and reverts it if the remote call fails.
 */
package com.cymerio.android.repositories.dressingroom

import com.cymerio.android.arch.DispatcherProvider
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.dressingroom.config.DressingRoomConfigHelper
import com.cymerio.android.repositories.dressingroom.data.Credit
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrder
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrderAvailableFilters
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrdersExtraInfo
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrdersPagination
import com.cymerio.android.repositories.dressingroom.data.WalletCandidate
import com.cymerio.android.repositories.dressingroom.data.WalletData
import com.cymerio.android.repositories.dressingroom.data.WalletDataConverter
import com.cymerio.android.repositories.dressingroom.data.WalletPaymentType
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.DressingRoomAcceptConsentResponse
import com.cymerio.apicalls.models.DressingRoomOrdersListResponseData
import com.cymerio.apicalls.models.DressingRoomSetStatusResponseData
import com.cymerio.apicalls.models.DressingRoomWalletResponseData
import com.cymerio.apicalls.models.ProductWallet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class DressingRoomDefaultRepository(
    private val dispatchers: DispatcherProvider,
    private val dressingRoomRemoteDataSource: DressingRoomRemoteDataSource,
    private val dressingRoomLocalDataSource: DressingRoomLocalDataSource
): DressingRoomRepository {

    /**
     * Wallet reads run on the io dispatcher so the local source can block without stalling the
     * collector's context.
     */
    private suspend fun loadLocalWalletData(): WalletData? = withContext(dispatchers.io()) {
        dressingRoomLocalDataSource.getWalletData()
    }

    /**
     * The TTL is configured in seconds and converted to milliseconds. For example, a 300 s TTL
     * gives 300000 ms, so data stamped 200000 ms ago counts as fresh and data stamped 300000 ms
     * ago does not. A null wallet is never fresh.
     */
    private fun isWalletDataFresh(walletData: WalletData?): Boolean {
        return walletData != null &&
                (System.currentTimeMillis() - walletData.localCacheTimestamp) <
                (DressingRoomConfigHelper.getLocalWalletDataTtlSeconds() * 1000)
    }

    /**
     * Syncs the cache with the server and returns the call's error, or null when there is none. On
     * success the response is assumed to be a non-null DressingRoomWalletResponseData. On error
     * the cached wallet is deleted, so later reads find no stale data. Other result types leave
     * the cache untouched.
     */
    private suspend fun fetchRemoteWalletData(requestType: Int): FdApiError? = withContext(dispatchers.io()) {
        val result = dressingRoomRemoteDataSource.getWalletData(requestType)

        when (result.type) {
            FdApiResult.TYPE_SUCCESS -> {
                saveWalletResponse(result.response as DressingRoomWalletResponseData)
            }
            FdApiResult.TYPE_ERROR -> {
                dressingRoomLocalDataSource.deleteWalletData()
            }
            else -> Unit
        }

        result.error
    }

    /**
     * Only requestType 0 may be answered from the cache alone; any other requestType always goes
     * to the network, even when the cache is fresh.
     */
    override suspend fun getWalletData(requestType: Int, forceRefresh: Boolean): Flow<FdApiResource<WalletData>> = flow {
        val cachedWalletData = loadLocalWalletData()

        if (requestType == 0 &&
            shouldLoadLocalWalletData(forceRefresh, cachedWalletData)
        ) {
            // The non-null assertion holds because isWalletDataFresh returns false for null.
            emit(FdApiResource.available(cachedWalletData!!))
            return@flow
        }

        // An existing but stale cache is shown as updating while the sync runs, so the UI keeps
        // its data instead of showing a blank loading state.
        if (cachedWalletData != null) {
            emit(FdApiResource.updating(cachedWalletData))
        } else {
            emit(FdApiResource.loading())
        }

        val syncError = fetchRemoteWalletData(requestType)
        if (syncError != null) {
            // The cache was deleted by the failed sync, so the flow stops here instead of
            // re-reading it.
            emit(FdApiResource.error(syncError))
            return@flow
        }

        // The result is re-read from the cache rather than taken from the response, so the emitted
        // value is what saveWalletResponse stored. If no error was returned and nothing was saved,
        // this yields the previous cache or unavailable.
        val localData = loadLocalWalletData()
        if (localData != null) {
            emit(FdApiResource.available(localData))
        } else {
            emit(FdApiResource.unavailable())
        }
    }

    override suspend fun getWalletDataLocalSync(): WalletData? = loadLocalWalletData()

    private fun shouldLoadLocalWalletData(forceRefresh: Boolean, cachedWalletData: WalletData?): Boolean {
        return !forceRefresh && isWalletDataFresh(cachedWalletData)
    }

    /**
     * Only the bnpl and sliceIt payments are toggled, and sliceIt6 is left as it is. This does
     * nothing when no wallet is cached, and a payment that is null stays null.
     */
    private suspend fun setBnplAndSliceItEnabled(enabled: Boolean) {
        withContext(dispatchers.io()) {
            val localWalletData = dressingRoomLocalDataSource.getWalletData() ?: return@withContext

            dressingRoomLocalDataSource.updateWalletData(
                localWalletData.copy(
                    bnplPayment = localWalletData.bnplPayment?.copy(isEnabled = enabled),
                    sliceItPayment = localWalletData.sliceItPayment?.copy(isEnabled = enabled)
                )
            )
        }
    }

    /**
     * The cache is changed before loading is emitted, so observers of the local wallet see the new
     * state at once.
     */
    override suspend fun setDressingRoomActive(isActive: Boolean): Flow<FdApiResource<Boolean>> = flow {
        setBnplAndSliceItEnabled(isActive)
        emit(FdApiResource.loading())

        // Both variables are assigned inside the withContext block and read after it returns.
        var setActiveResponse: DressingRoomSetStatusResponseData? = null
        var setActiveError: FdApiError? = null

        withContext(dispatchers.io()) {
            // The server takes the status as 1 for active and 0 for inactive.
            val result = dressingRoomRemoteDataSource.setDressingRoomStatus(if (isActive) 1 else 0)

            when (result.type) {
                FdApiResult.TYPE_SUCCESS -> {
                    setActiveResponse = result.response as DressingRoomSetStatusResponseData?
                }
                FdApiResult.TYPE_ERROR -> {
                    // revert the optimistic local toggle
                    setBnplAndSliceItEnabled(!isActive)
                    // The revert runs before the error is recorded, so the cache is back to its
                    // prior state by the time the error is emitted.
                    setActiveError = result.error
                }
                else -> Unit
            }
        }

        if (setActiveError != null) {
            emit(FdApiResource.error(setActiveError))
        } else {
            val response = setActiveResponse
            if (response != null) {
                // A null success flag counts as false.
                emit(FdApiResource.available(response.success == true))
            } else {
                emit(FdApiResource.unavailable())
            }
        }

    }

    /**
     * Builds the cached WalletData from a server wallet response. The three payment types are
     * mapped the same way, and a payment missing from the response stays null.
     */
    private suspend fun saveWalletResponse(walletResponseData: DressingRoomWalletResponseData) {
        dressingRoomLocalDataSource.updateWalletData(
            WalletData(
                hasDressingRoomOrders = walletResponseData.hasOrders,
                hasDressingRoomConsent = walletResponseData.hasConsent,
                credit = walletResponseData.credit?.let {
                    // Credit takes its total, used and remaining values positionally from the
                    // response.
                    Credit(it.total, it.used, it.remaining)
                },
                bnplPayment = walletResponseData.availablePayments?.bnpl2?.let {
                    // currentCredit is stored as creditRemain, and a candidate's state is looked
                    // up from only the first entry of its state list.
                    WalletPaymentType(
                        isEligible = it.isEligible,
                        isAvailable = it.isAvailable,
                        isEnabled = it.isEnabled,
                        isDisabledFromToggle = it.isDisabledFromToggle,
                        maxCredit = it.maxCredit,
                        creditRemain = it.currentCredit,
                        reason = it.notAvailableReason,
                        candidate = it.candidate?.let { c ->
                            WalletCandidate(
                                isCandidate = c.isCandidate,
                                state = WalletCandidate.CandidateState.getByKey(c.state?.firstOrNull())
                            )
                        }
                    )
                },
                sliceItPayment = walletResponseData.availablePayments?.sliceIt?.let {
                    WalletPaymentType(
                        isEligible = it.isEligible,
                        isAvailable = it.isAvailable,
                        isEnabled = it.isEnabled,
                        isDisabledFromToggle = it.isDisabledFromToggle,
                        maxCredit = it.maxCredit,
                        creditRemain = it.currentCredit,
                        reason = it.notAvailableReason,
                        candidate = it.candidate?.let { c ->
                            WalletCandidate(
                                isCandidate = c.isCandidate,
                                state = WalletCandidate.CandidateState.getByKey(c.state?.firstOrNull())
                            )
                        }
                    )
                },
                sliceIt6Payment = walletResponseData.availablePayments?.sliceIt6?.let {
                    WalletPaymentType(
                        isEligible = it.isEligible,
                        isAvailable = it.isAvailable,
                        isEnabled = it.isEnabled,
                        isDisabledFromToggle = it.isDisabledFromToggle,
                        maxCredit = it.maxCredit,
                        creditRemain = it.currentCredit,
                        reason = it.notAvailableReason,
                        candidate = it.candidate?.let { c ->
                            WalletCandidate(
                                isCandidate = c.isCandidate,
                                state = WalletCandidate.CandidateState.getByKey(c.state?.firstOrNull())
                            )
                        }
                    )
                },
                localCacheTimestamp = System.currentTimeMillis(),
                trackingWalletStatus = walletResponseData.trackingWalletStatus
            )
        )
    }

    /**
     * Nothing is cached here: the remote result is passed straight through, as an error when one
     * is present and otherwise as the response.
     */
    override suspend fun acceptDressingRoomConsent(): Flow<FdApiResource<DressingRoomAcceptConsentResponse>> = flow {
        emit(FdApiResource.loading())

        val remoteStatusObject = withContext(dispatchers.io()) {
            dressingRoomRemoteDataSource.acceptDressingRoomConsent()
        }

        if (remoteStatusObject.error != null) {
            emit(FdApiResource.error(remoteStatusObject.error))
        } else {
            emit(FdApiResource.available(remoteStatusObject.response))
        }
    }

    /** Orders **/

    override suspend fun getDressingRoomOrdersList(
        forceSync: Boolean,
        page: Int,
        status: String?,
        contractType: String?,
        query: String?
    ): Flow<FdApiResource<ArrayList<DressingRoomOrder>?>> = flow {
        // Any result type other than success or error leaves the flow with only this loading
        // emission.
        emit(FdApiResource.loading())

        val remoteStatusObject = withContext(dispatchers.io()) {
            dressingRoomRemoteDataSource.getDressingRoomOrdersList(page, status, contractType, query)
        }

        if (remoteStatusObject.type == FdApiResult.TYPE_SUCCESS) {
            val response = remoteStatusObject.response as DressingRoomOrdersListResponseData

            // Pages after the first are appended to the cached list. Page 1 replaces the list and
            // also refreshes filters, extra info and, when present, the wallet.
            if (page != 1) {
                //paging
                dressingRoomLocalDataSource.addDressingRoomOrdersListPage(WalletDataConverter.convertOrdersList(response))
            } else {
                //first load or filters change
                dressingRoomLocalDataSource.setDressingRoomOrdersList(WalletDataConverter.convertOrdersList(response))
                dressingRoomLocalDataSource.setDressingRoomOrdersAvailableFilters(WalletDataConverter.convertOrderAvailableFilters(response))
                dressingRoomLocalDataSource.setDressingRoomOrdersExtraInfo(WalletDataConverter.convertOrderExtraInfo(response))
                // An orders response carrying wallet data refreshes the wallet cache and its
                // timestamp, so a later getWalletData call may be served from the cache.
                response.walletData?.let { saveWalletResponse(it) }
            }

            // Pagination is stored for every page so the next-page lookup follows the latest
            // response.
            dressingRoomLocalDataSource.setDressingRoomOrdersPagination(WalletDataConverter.convertOrderPagination(response))
            // This emits the whole accumulated cached list rather than just the fetched page, so
            // for page 3 the UI receives pages 1 to 3.
            emit(FdApiResource.available(dressingRoomLocalDataSource.getDressingRoomOrdersList().ordersList))

        } else if (remoteStatusObject.type == FdApiResult.TYPE_ERROR) {
            emit(FdApiResource.error(remoteStatusObject.error))
        }
    }

    /**
     * Emits the filters cached by the last page-1 load, without a network call.
     */
    override suspend fun getDressingRoomOrdersAvailableFilters(): Flow<DressingRoomOrderAvailableFilters?> = flow {
        emit(dressingRoomLocalDataSource.getDressingRoomOrdersAvailableFilters())
    }

    override suspend fun getDressingRoomOrdersExtraInfoSync(): DressingRoomOrdersExtraInfo? {
        return dressingRoomLocalDataSource.getDressingRoomOrdersExtraInfo()
    }

    /**
     * Emits once with whatever pagination the last orders response stored.
     */
    override suspend fun getDressingRoomOrdersPagination(): Flow<DressingRoomOrdersPagination?> = flow {
        emit(dressingRoomLocalDataSource.getDressingRoomOrdersPagination())
    }

    override suspend fun getDressingRoomOrdersPaginationSync(): DressingRoomOrdersPagination? {
        return dressingRoomLocalDataSource.getDressingRoomOrdersPagination()
    }

    /**
     * Clears the cached dressing-room data on the io dispatcher.
     */
    override suspend fun invalidateDressingRoomLocalData() = withContext(dispatchers.io()) {
        dressingRoomLocalDataSource.invalidateDressingRoomLocalData()
    }

    /**
     * Cache-first lookup per product id: a cached wallet is returned without a network call.
     */
    override suspend fun getDressingRoomProductWallet(productId: Long): ProductWallet? = withContext(dispatchers.io()) {
        val cachedWallet = dressingRoomLocalDataSource.getDressingRoomProductWallet(productId)

        if (cachedWallet != null) {
            return@withContext cachedWallet
        }

        // Any result other than success is treated as no wallet.
        val result = dressingRoomRemoteDataSource.getProductEligibility(productId)
        val fetchedWallet = if (result.type == FdApiResult.TYPE_SUCCESS) {
            result.response?.wallet
        } else {
            null
        }

        // The fetched wallet, which may be null, is written for this product before it is
        // returned.
        dressingRoomLocalDataSource.updateDressingRoomProductWallet(productId, fetchedWallet)
        fetchedWallet
    }
}
