/*
 * Fetches an insert element's widget data through a request built from the element's War3ApiCall.
 * No request is made when the element has no widgetBasicInfo or apiCall, or when the call lacks
 * either an extra base URL or a path. In those cases a result carrying an FD_REQUEST_START_ERROR
 * error is returned instead.
 */
package com.cymerio.android.repositories.inserts

import com.cymerio.android.apiresults.ApiSyncRequestHelper
import com.cymerio.android.section.shop.models.InsertElement
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.War3ApiCall
import com.cymerio.apicalls.models.WarResponseData
import com.cymerio.apicalls.volley.FdApi

class InsertsDefaultRemoteDataSource : InsertsRemoteDataSource {

    override suspend fun getInsertElement(insertElement: InsertElement<*>): FdApiResult<WarResponseData> {
        return insertElement.widgetBasicInfo?.apiCall?.let {
            fetchHomeWidget(it)
        } ?: run {
            requestStartError()
        }
    }

    private fun requestStartError(): FdApiResult<WarResponseData> {
        val result = FdApiResult<WarResponseData>()
        result.error = FdApiError("FD_REQUEST_START_ERROR", "")
        return result
    }

    private fun fetchHomeWidget(apiCall: War3ApiCall): FdApiResult<WarResponseData> {
        return if (hasBaseUrlAndPath(apiCall)) {
            // The !! throws a NullPointerException if the helper's syncResult is null.
            ApiSyncRequestHelper(FdApi.getHomeWarWidget(apiCall)).syncResult!!
        } else {
            requestStartError()
        }
    }

    private fun hasBaseUrlAndPath(apiCall: War3ApiCall): Boolean {
        // A null or empty value fails the check, so both fields must be non-empty.
        return !apiCall.extraBaseUrl.isNullOrEmpty() && !apiCall.path.isNullOrEmpty()
    }

}
