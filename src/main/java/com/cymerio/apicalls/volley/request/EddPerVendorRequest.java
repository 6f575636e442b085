/*
 * Posts an EddRequestData item to /address/estimated-delivery with the weekend query value
 * appended as given, e.g. showWeekend 1 yields ?weekend=1, and parses the reply as
 * EddByVendorsResponseData.
 */
package com.cymerio.apicalls.volley.request;

import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.EddByVendorsResponseData;
import com.cymerio.apicalls.models.EddRequestData;
import com.cymerio.apicalls.volley.FdApiJsonPostRequest;

public class EddPerVendorRequest extends FdApiJsonPostRequest<EddByVendorsResponseData, EddRequestData> {

    public EddPerVendorRequest(EddRequestData item, int showWeekend, FdApiListener<EddByVendorsResponseData> listener) {
        super("/address/estimated-delivery?weekend=" + showWeekend, item, EddByVendorsResponseData.class, listener);
    }
}
