/*
 * Contract for fetching PDP inserts from a remote source as an FdApiResult.
 */
package com.cymerio.android.repositories.pdp

import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.PdpInsertsResponseData

/**
 *
 * REMOTE PDP DATA SOURCE
 *
 */

interface PdpRemoteDataSource {

    suspend fun getPdpInserts(): FdApiResult<PdpInsertsResponseData>

}
