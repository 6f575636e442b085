/*
 * Requests /gift-cards/ with a plain GET, with no parameters or extra headers, and delivers
 * GiftCardsResponseData only through a RequestFuture.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.GiftCardsResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

public class GiftCardsRequest extends FdApiRequest<GiftCardsResponseData> {

    public GiftCardsRequest(RequestFuture<FdApiResult<GiftCardsResponseData>> future) {
        super(Request.Method.GET, "/gift-cards/", GiftCardsResponseData.class, future);
    }
}
