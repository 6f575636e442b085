/*
 * Fetches the available return methods by a parameterless GET on /return/methods, with the
 * response read as AvailableReturnMethodsResponseData.
 */
package com.cymerio.apicalls.volley.request;

import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.AvailableReturnMethodsResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

public class AvailableReturnMethodsRequest extends FdApiRequest<AvailableReturnMethodsResponseData> {

    public AvailableReturnMethodsRequest(FdApiListener<AvailableReturnMethodsResponseData> listener) {
        super(Method.GET, "/return/methods", AvailableReturnMethodsResponseData.class, listener);
    }
}
