/*
 * Requests translations for one country by GET, with the country appended unencoded to the path;
 * the result goes to the listener and no response lifetime is set here.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.TranslationsResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

public class TranslationsRequest extends FdApiRequest<TranslationsResponseData> {

    public TranslationsRequest(String country, FdApiListener<TranslationsResponseData> fdApiListener) {
        super(Request.Method.GET, "/country/translations/" + country, TranslationsResponseData.class, fdApiListener);
    }

}
