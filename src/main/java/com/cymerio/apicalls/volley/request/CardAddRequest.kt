/*
 * Builds a POST that starts adding a card. Its only parameter is a Unix timestamp in seconds. Both
 * constructors, listener or future, create that map once, so the timestamp records when the
 * request was built, not when it was sent.
 */
package com.cymerio.apicalls.volley.request

import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiListener
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.CardAddResponseData
import com.cymerio.apicalls.volley.FdApiRequest

/**
 * This method initialize card add process
 */
class CardAddRequest : FdApiRequest<CardAddResponseData> {
    /**
     * Filled by initParams() in every constructor, so it is set before any caller reads
     * getParams().
     */
    private lateinit var params: MutableMap<String, String>

    constructor(listener: FdApiListener<CardAddResponseData>?) : super(Method.POST, "/customer/cards-add/initialize", CardAddResponseData::class.java, listener) {
        initParams()
    }

    constructor(future: RequestFuture<FdApiResult<CardAddResponseData?>?>?) : super(Method.POST, "/customer/cards-add/initialize", CardAddResponseData::class.java, future) {
        initParams()
    }

    private fun initParams() {
        // Integer division drops the milliseconds, so 12999 ms becomes "12".
        params = hashMapOf(
                "timestamp" to (System.currentTimeMillis() / 1000).toString()
        )
    }

    /**
     * Returns the same map each time, so the timestamp does not change on retries.
     */
    override fun getParams(): Map<String, String> {
        return params
    }
}
