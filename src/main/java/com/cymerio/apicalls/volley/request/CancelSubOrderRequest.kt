/*
 * Builds a POST that cancels one vendor's part of an order. The order and vendor ids go into the
 * path, and the optional reason is the only form parameter. The body depends on that parameter:
 * with no reason, an empty body is sent.
 */
package com.cymerio.apicalls.volley.request

import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.CancelOrderResponseData
import com.cymerio.apicalls.volley.FdApiRequest

/**
 * This method cancel products from order.
 * <ul>
 * <li>**orderId** order id</li>
 * <li>**vendorId** vendor id</li>
 * <li>**reason** (optional) reason for order cancellation</li>
</ul>
 */
class CancelSubOrderRequest(
        orderId: Long,
        vendorId: Long,
        private val reason: String?,
        future: RequestFuture<FdApiResult<CancelOrderResponseData?>?>
) : FdApiRequest<CancelOrderResponseData>(Method.POST, "/order/cancel/$orderId/$vendorId", CancelOrderResponseData::class.java, future) {

    /**
     * Reads getParams() below. For example, a null reason gives an empty map, so an empty byte
     * array is sent. A reason of "late" gives {reason=late}, so the parent builds the body.
     */
    override fun getBody(): ByteArray {
        val params = params

        return if (params.isEmpty()) "".toByteArray() else super.getBody()
    }

    override fun getParams(): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()

        // The map stays empty when the reason is null, so no "reason" key is ever sent with a null
        // value.
        reason?.let {
            params["reason"] = reason
        }

        return params
    }
}
