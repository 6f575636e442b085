package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.ThankYouEddResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

/**
 * Estimated delivery of an order whose payment is retried, as a plain array, with orderId in the
 * path.
 */
public class RetryPaymentEddRequest extends FdApiRequest<ThankYouEddResponseData[]> {

    public RetryPaymentEddRequest(long orderId, FdApiListener<ThankYouEddResponseData[]> listener) {
        super(Request.Method.GET, "/retry-payment/edd/" + orderId, ThankYouEddResponseData[].class, listener);
    }
}
