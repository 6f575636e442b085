/*
 * Fetches PDP inserts over the network by wrapping the FdApi request in ApiSyncRequestHelper and
 * returning its synchronous result to the suspend caller.
 */
package com.cymerio.android.repositories.pdp

import com.cymerio.android.apiresults.ApiSyncRequestHelper
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.PdpInsertsResponseData
import com.cymerio.apicalls.volley.FdApi

class PdpDefaultRemoteDataSource : PdpRemoteDataSource {

    override suspend fun getPdpInserts(): FdApiResult<PdpInsertsResponseData> {
        return ApiSyncRequestHelper<PdpInsertsResponseData>(FdApi.getPdpInserts()).getSyncResult()
    }
}
