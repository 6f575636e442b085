/*
 * Requests retry-payment Edd data for one order id through FdApi and passes whatever result
 * arrives on to postSuccess.
 */
package com.cymerio.android.section.order.tasks

import com.cymerio.android.apiresults.ApiRequestListener
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ThankYouEddResponseData
import com.cymerio.apicalls.volley.FdApi
import com.cymerio.apicalls.volley.FdApiRequest
import com.cymerio.core.tasks.Task

class RetryPaymentEddTask(private val orderId: Long) : Task() {

    /**
     * This is assigned only when onExecute runs, so reading it before then throws.
     */
    private lateinit var request: FdApiRequest<*>

    override fun onExecute() {
        request = FdApi.getRetryPaymentEdd(orderId, object : ApiRequestListener<Array<ThankYouEddResponseData>>() {
            // The result is nullable and is forwarded unchecked, so postSuccess also runs for a
            // null result.
            override fun onComplete(result: FdApiResult<Array<ThankYouEddResponseData>>?) {
                postSuccess(result)
            }
        })

    }

    override fun onCancel() {

    }
}
