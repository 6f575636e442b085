/*
 * Builds a GET request to /address/counties that parses the reply as a CountyEdd array.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.CountyEdd;
import com.cymerio.apicalls.volley.FdApiRequest;

public class CountiesEddRequest extends FdApiRequest<CountyEdd[]> {
    /**
     * No parameters are sent; only the listener decides where the result goes.
     */
    public CountiesEddRequest(FdApiListener<CountyEdd[]> listener) {
        super(
                Request.Method.GET,
                "/address/counties",
                CountyEdd[].class,
                listener
        );
    }
}
