/*
 * Builds a GET request to /address/localities whose reply is parsed into FdCountiesResponseData.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.FdCountiesResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

public class CountiesLocalitiesRequest extends FdApiRequest<FdCountiesResponseData> {
    /**
     * No parameters are sent; every call requests the same fixed path.
     */
    public CountiesLocalitiesRequest(FdApiListener<FdCountiesResponseData> listener) {
        super(
                Request.Method.GET,
                "/address/localities",
                FdCountiesResponseData.class,
                listener
        );
    }
}
