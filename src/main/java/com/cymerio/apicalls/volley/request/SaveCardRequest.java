package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.SaveCardResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

/**
 * Saves the card used to pay for the given order (its payment session) to the customer's cards.
 * The id is the last path segment.
 */
public class SaveCardRequest extends FdApiRequest<SaveCardResponseData> {

    public SaveCardRequest(long sessionId, FdApiListener<SaveCardResponseData> listener) {
        super(Request.Method.POST, "/checkout/save-card/" + sessionId, SaveCardResponseData.class, listener);
    }

    public SaveCardRequest(long sessionId, RequestFuture<FdApiResult<SaveCardResponseData>> future) {
        super(Request.Method.POST, "/checkout/save-card/" + sessionId, SaveCardResponseData.class, future);
    }
}
