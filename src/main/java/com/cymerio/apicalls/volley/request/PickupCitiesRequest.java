/*
 * Fetches pickup cities, narrowed to one county when a non-zero county id is given.
 */
package com.cymerio.apicalls.volley.request;

import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.PickupCitiesResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

public class PickupCitiesRequest extends FdApiRequest<PickupCitiesResponseData> {

    public PickupCitiesRequest(long countyId, FdApiListener<PickupCitiesResponseData> listener) {
        // County 8 gives "/address/pickup/cities/8", and county 0 gives the bare
        // "/address/pickup/cities".
        super(Method.GET, "/address/pickup/cities" + (countyId != 0 ? ("/" + countyId) : ""), PickupCitiesResponseData.class, listener);

    }

}
