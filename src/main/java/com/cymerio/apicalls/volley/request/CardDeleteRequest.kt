/*
 * Builds a POST that deletes a saved card by id. A flag picks one of two server paths. The
 * listener and future constructors differ only in how the result comes back. Each stores the card
 * id as the single form parameter before getParams() can be called.
 */
package com.cymerio.apicalls.volley.request

import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiListener
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.CardDeleteResponseData
import com.cymerio.apicalls.volley.FdApiRequest

class CardDeleteRequest : FdApiRequest <CardDeleteResponseData> {
    private lateinit var params: MutableMap<String, String>

    /**
     * With newApi true the path is "/customer/delete-card"; with false it is
     * "/checkout/delete-card". The parameters are the same either way.
     */
    constructor(
            cardId: Long,
            listener: FdApiListener<CardDeleteResponseData>?,
            newApi: Boolean
    ) : super(
            Method.POST,
            if (newApi) "/customer/delete-card" else "/checkout/delete-card",
            CardDeleteResponseData::class.java,
            listener
    ) {
        initParams(cardId)
    }

    constructor(
            cardId: Long,
            future: RequestFuture<FdApiResult<CardDeleteResponseData?>?>?,
            newApi: Boolean
    ) : super(
            Method.POST,
            if (newApi) "/customer/delete-card" else "/checkout/delete-card",
            CardDeleteResponseData::class.java,
            future
    ) {
        initParams(cardId)
    }

    /**
     * Stores the id as text, so card 42 is sent as card_id=42.
     */
    private fun initParams(cardId: Long) {
        params = hashMapOf(
                "card_id" to cardId.toString()
        )
    }

    /**
     * Returns the map made at construction; the card id cannot change after the request is built.
     */
    override fun getParams(): Map<String, String> {
        return params
    }
}
