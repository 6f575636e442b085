package com.cymerio.android.repositories.pdp

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.pdp.data.inserts.PdpInsertsWidgetData
import kotlinx.coroutines.flow.Flow

/**
 * PDP REPOSITORY
 *
 * Repository class that works with local and remote data sources.
 *
 */

interface PdpRepository {

    /**
     * Provides a flow of [FdApiResource] containing [PdpInsertsWidgetData],
     * or an unavailable resource if no data is stored
     */
    suspend fun loadPdpInserts(forceSync: Boolean): Flow<FdApiResource<PdpInsertsWidgetData>>
}
