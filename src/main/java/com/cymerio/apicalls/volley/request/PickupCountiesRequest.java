/*
 * Fetches the full list of pickup counties with a parameterless GET and parses it as
 * PickupCountiesResponseData.
 */
package com.cymerio.apicalls.volley.request;

import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.PickupCountiesResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

public class PickupCountiesRequest extends FdApiRequest<PickupCountiesResponseData> {

    public PickupCountiesRequest(FdApiListener<PickupCountiesResponseData> listener) {
        super(Method.GET,"/address/pickup/counties",  PickupCountiesResponseData.class, listener);
    }
}
