/*
 * Builds a POST that marks one saved card as the default. The card id is the only form parameter.
 * Both constructors call the super constructor with the fixed path first, then fill the parameter
 * map. The listener and future forms differ only in how the result reaches the caller.
 */
package com.cymerio.apicalls.volley.request

import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiListener
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.volley.FdApiRequest

/**
 * This method sets a card as default.
 * <ul>
 * <li>**cardId** id of the card to set as default</li>
</ul>
 */
class CardSetDefaultRequest : FdApiRequest<CardSetDefaultResponseData> {
    /**
     * Set by initParams() in each constructor, so getParams() never sees it empty.
     */
    private lateinit var params: MutableMap<String, String>

    constructor(
            cardId: Long,
            listener: FdApiListener<CardSetDefaultResponseData>?
    ) : super(
            Method.POST,
            "/customer/cards-set-default",
            CardSetDefaultResponseData::class.java,
            listener
    ) {
        initParams(cardId)
    }

    constructor(
            cardId: Long,
            future: RequestFuture<FdApiResult<CardSetDefaultResponseData?>?>?
    ) : super(
            Method.POST,
            "/customer/cards-set-default",
            CardSetDefaultResponseData::class.java,
            future
    ) {
        initParams(cardId)
    }

    /**
     * The id goes out as decimal text, for example 7 becomes card_id=7, under the same key the
     * delete request uses.
     */
    private fun initParams(cardId: Long) {
        params = hashMapOf(
            "card_id" to cardId.toString()
        )
    }

    /**
     * Returns the stored map itself, so every read gives the same single entry.
     */
    override fun getParams(): Map<String, String> {
        return params
    }
}
