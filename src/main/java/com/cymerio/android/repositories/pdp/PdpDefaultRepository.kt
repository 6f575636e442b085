/*
 * Serves PDP inserts as a flow of resource states, reading the local cache first and syncing from
 * the remote source when forced or when the cache is empty. A sync stores the converted response
 * locally or clears it, and the flow then re-reads the cache, so emitted data comes from local
 * storage. Cache reads and syncs run on the IO dispatcher.
 */
package com.cymerio.android.repositories.pdp

import com.cymerio.android.arch.DispatcherProvider
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.pdp.data.PdpDataConverter
import com.cymerio.android.repositories.pdp.data.inserts.PdpInsertsWidgetData
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.PdpInsertsResponseData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class PdpDefaultRepository(private val dispatchers: DispatcherProvider,
                           private val localDataSource: PdpLocalDataSource,
                           private val remoteDataSource: PdpRemoteDataSource,
                           private val dataConverter: PdpDataConverter) : PdpRepository {

    override suspend fun loadPdpInserts(forceSync: Boolean): Flow<FdApiResource<PdpInsertsWidgetData>> {
        return flow {
            val localData = readLocalPdpInserts()
            // Example: with forceSync false and cached data, this block is skipped and available
            // is emitted once; with forceSync true, updating with the old data comes first, then
            // the sync outcome.
            if (forceSync || localData == null) {
                localData?.let {
                    emit(FdApiResource.updating(it))
                } ?: emit(FdApiResource.loading())
                // A non-null error ends the flow with an error state, even if the sync has just
                // cleared the cache.
                val failError = syncPdpInserts()
                if (failError != null) {
                    emit(FdApiResource.error(failError))
                    return@flow
                } else {
                    readLocalPdpInserts()?.let {
                        emit(FdApiResource.available(it))
                    } ?: emit(FdApiResource.unavailable())
                    return@flow
                }
            }
            localData?.let {
                emit(FdApiResource.available(it))
                return@flow
            }
        }
    }


    private suspend fun readLocalPdpInserts(): PdpInsertsWidgetData? {
        return withContext(dispatchers.io()) {
            val localData = localDataSource.getPdpInsertsWidgetData()
            localData
        }
    }


    private suspend fun syncPdpInserts(): FdApiError? {
        return withContext(dispatchers.io()) {
            val syncResult = remoteDataSource.getPdpInserts()
            // On success, a null converter result clears the cache, so the later read emits
            // unavailable; other result types leave the cache as it was.
            when (syncResult.type) {
                // valid data received
                FdApiResult.TYPE_SUCCESS -> dataConverter.getPdpInserts(syncResult.getResponse() as PdpInsertsResponseData)
                        ?.let {
                            localDataSource.updatePdpInsertsWidgetData(it)
                        } ?: localDataSource.deletePdpInsertsWidgetData()
                // no data received
                FdApiResult.TYPE_ERROR -> localDataSource.deletePdpInsertsWidgetData()
                else -> { }
            }
            syncResult.error
        }
    }

}
