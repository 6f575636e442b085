/*
 * Issues a GET to the customer ip-to-location endpoint with no parameters and parses the reply as
 * Ip2LocationResponseData for the listener.
 */
package com.cymerio.apicalls.volley.request;

import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.Ip2LocationResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

public class Ip2LocationRequest extends FdApiRequest<Ip2LocationResponseData> {
    public Ip2LocationRequest(FdApiListener<Ip2LocationResponseData> listener) {
        super(Method.GET,"/customer/ip-to-location", Ip2LocationResponseData.class, listener);
    }
}
