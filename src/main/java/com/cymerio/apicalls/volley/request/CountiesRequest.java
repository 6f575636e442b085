/*
 * Builds a GET request to /customer/address/counties whose response may be reused for a set time,
 * via setResponseTtl.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.CountiesResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

@Deprecated
public class CountiesRequest extends FdApiRequest<CountiesResponseData> {
    /**
     * The TTL is in milliseconds: 60 × 60 × 1000 = 3600000, set after super so that it applies to
     * this instance.
     */
    public CountiesRequest(FdApiListener<CountiesResponseData> listener) {
        super(
                Request.Method.GET,
                "/customer/address/counties",
                CountiesResponseData.class,
                listener
        );
        // one hour
        setResponseTtl(3600000L);
    }
}
