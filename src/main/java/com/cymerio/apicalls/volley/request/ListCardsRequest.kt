/*
 * Fetches /customer/cards-list as CardListResponseData. Its two constructors let the result arrive
 * either through an FdApiListener callback or through a RequestFuture that a caller can block on.
 */
package com.cymerio.apicalls.volley.request

import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiListener
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.CardListResponseData
import com.cymerio.apicalls.volley.FdApiRequest

/**
 * This request is responsible for fetching the list of cards
 */
class ListCardsRequest : FdApiRequest<CardListResponseData> {
    constructor(listener: FdApiListener<CardListResponseData>?) : super(Request.Method.GET, "/customer/cards-list", CardListResponseData::class.java, listener)

    /**
     * Uses the same method and path as the listener constructor, so a change to either must be
     * made in both.
     */
    constructor(future: RequestFuture<FdApiResult<CardListResponseData>>?) : super(Request.Method.GET, "/customer/cards-list", CardListResponseData::class.java, future)
}
