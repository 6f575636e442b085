/*
 * Makes the same call as the per-vendor estimate, posting EddRequestData to
 * /address/estimated-delivery?weekend= plus showWeekend (e.g. 0 gives ?weekend=0), but parses the
 * reply as EddResponseData.
 */
package com.cymerio.apicalls.volley.request;

import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.EddRequestData;
import com.cymerio.apicalls.models.EddResponseData;
import com.cymerio.apicalls.volley.FdApiJsonPostRequest;

public class EddRequest extends FdApiJsonPostRequest<EddResponseData, EddRequestData> {

    public EddRequest(EddRequestData item, int showWeekend, FdApiListener<EddResponseData> listener) {
        super("/address/estimated-delivery?weekend=" + showWeekend, item, EddResponseData.class, listener);
    }
}
