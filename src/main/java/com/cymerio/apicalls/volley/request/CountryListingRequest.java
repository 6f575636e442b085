/*
 * Builds a GET request to /country/list that returns an array of CountryListingResponseData and
 * sets a long response TTL.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.CountryListingResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

public class CountryListingRequest extends FdApiRequest<CountryListingResponseData[]> {
    public CountryListingRequest(FdApiListener<CountryListingResponseData[]> listener) {
        // 24 × 60 × 60 × 1000 = 86400000 milliseconds. The TTL is set after super returns, once
        // the request exists.
        super(
                Request.Method.GET,
                "/country/list",
                CountryListingResponseData[].class,
                listener
        );
        // one day
        setResponseTtl(86400000L);
    }
}
