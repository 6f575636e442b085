/*
 * Builds a GET request that lists the cities of one county as a CityEdd array.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.CityEdd;
import com.cymerio.apicalls.volley.FdApiRequest;

public class CitiesEddRequest extends FdApiRequest<CityEdd[]> {
    /**
     * The county id becomes a path segment, so 3 gives /address/cities/3.
     */
    public CitiesEddRequest(long countyId, FdApiListener<CityEdd[]> listener) {
        super(
                Request.Method.GET,
                "/address/cities/" + countyId,
                CityEdd[].class,
                listener
        );
    }
}
