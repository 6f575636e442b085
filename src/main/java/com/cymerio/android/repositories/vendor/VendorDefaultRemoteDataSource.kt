/*
 * Fetches vendor info by building an FdApi call for the id and returning ApiSyncRequestHelper's
 * getSyncResult directly. The repository invokes it inside withContext(dispatchers.io()).
 */
package com.cymerio.android.repositories.vendor

import com.cymerio.android.apiresults.ApiSyncRequestHelper
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.VendorInfoResponseData
import com.cymerio.apicalls.volley.FdApi

class VendorDefaultRemoteDataSource: VendorRemoteDataSource {
    override fun getVendorInfo(vendorId: Long): FdApiResult<VendorInfoResponseData> {
        val syncCall = FdApi.getVendorInfo(vendorId)
        val helper = ApiSyncRequestHelper(syncCall)
        return helper.getSyncResult()
    }
}
