/*
 * Checks the status of a card-add request by GET, with requestId appended as a path segment, e.g.
 * 15 gives /customer/cards-add/check-status/15.
 */
package com.cymerio.apicalls.volley.request;

import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.CardAddStatusResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

public class CardAddStatusRequest extends FdApiRequest<CardAddStatusResponseData> {

    public CardAddStatusRequest(long requestId, FdApiListener<CardAddStatusResponseData> listener) {
        super(Method.GET, "/customer/cards-add/check-status/" + requestId, CardAddStatusResponseData.class, listener);
    }
}
