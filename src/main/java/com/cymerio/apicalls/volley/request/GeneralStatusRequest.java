/*
 * Builds a GET to /general/status whose query comes from carrier and locale via
 * FdApiUtils.buildGetParams, fixed at construction, and hands GeneralStatusResponseData to the
 * listener; there is no RequestFuture constructor.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.GeneralStatusResponseData;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.FdApiRequest;

public class GeneralStatusRequest extends FdApiRequest<GeneralStatusResponseData> {

    public GeneralStatusRequest(String carrier, String locale, FdApiListener<GeneralStatusResponseData> listener) {
        super(Request.Method.GET, "/general/status" + FdApiUtils.buildGetParams("carrier", carrier, "locale", locale), GeneralStatusResponseData.class, listener);
    }
}
