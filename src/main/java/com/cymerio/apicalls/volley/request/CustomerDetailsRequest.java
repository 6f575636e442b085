/*
 * Builds a GET request to /customer/details that fetches the customer's profile. The result goes
 * either to a listener or to a RequestFuture.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CustomerDetailsResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

public class CustomerDetailsRequest extends FdApiRequest<CustomerDetailsResponseData> {
    /**
     * No parameters are sent; the path is fixed.
     */
    public CustomerDetailsRequest(FdApiListener<CustomerDetailsResponseData> listener) {
        super(
                Request.Method.GET,
                "/customer/details",
                CustomerDetailsResponseData.class,
                listener
        );
    }

    /**
     * Future variant, for callers that wait on the result in a blocking way.
     */
    public CustomerDetailsRequest(RequestFuture<FdApiResult<CustomerDetailsResponseData>> future) {
        super(
                Request.Method.GET,
                "/customer/details",
                CustomerDetailsResponseData.class,
                future
        );
    }
}
