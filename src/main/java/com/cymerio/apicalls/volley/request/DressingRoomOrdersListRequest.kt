/*
 * Fetches a page of orders from /order/bnpl/list. The query string is built from optional page,
 * search, type and status values before the URL is passed to the base class, and the future may be
 * null.
 */
package com.cymerio.apicalls.volley.request

import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.DressingRoomOrdersListResponseData
import com.cymerio.apicalls.util.FdApiUtils
import com.cymerio.apicalls.volley.FdApiRequest
import java.util.HashMap

class DressingRoomOrdersListRequest(pageNumber: Int, searchOrderNumber: String?, contractTypeFilter: String?, statusFilter: String?, future: RequestFuture<FdApiResult<DressingRoomOrdersListResponseData>>?) :
    FdApiRequest<DressingRoomOrdersListResponseData>(
        Request.Method.GET,
        "/order/bnpl/list" + buildListParams(pageNumber, searchOrderNumber, contractTypeFilter, statusFilter),
        DressingRoomOrdersListResponseData::class.java,
        future
    ) {
    /**
     * The helper lives in the companion object because it is called inside the superclass
     * constructor arguments, before any instance exists.
     */
    companion object {
        private fun buildListParams(pageNumber: Int, searchOrderNumber: String?, contractTypeFilter: String?, statusFilter: String?): String {
            // A HashMap does not fix key order, so the order of parameters in the query string is
            // unspecified.
            val queryParamsMap = HashMap<String, String>()
            // Page 0 is left out of the query entirely. For example, page 2 with search "A1" and
            // both filters null gives a map of page=2 and search=A1.
            if (pageNumber != 0) {
                queryParamsMap["page"] = pageNumber.toString()
            }
            // Only null values are skipped; an empty string is still put into the map.
            if (searchOrderNumber != null) {
                queryParamsMap["search"] = searchOrderNumber
            }
            if (contractTypeFilter != null) {
                queryParamsMap["type"] = contractTypeFilter
            }
            if (statusFilter != null) {
                queryParamsMap["status"] = statusFilter
            }
            return FdApiUtils.buildGetParams(queryParamsMap)
        }
    }
}
