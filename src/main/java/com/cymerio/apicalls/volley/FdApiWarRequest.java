package com.cymerio.apicalls.volley;

import com.cymerio.apicalls.FdApiListener;

/**
 * Base request object for war API calls, posted as JSON to a path under a shared base URL.
 */
public class FdApiWarRequest<ResponseDataType, RequestDataType> extends FdApiJsonPostRequest<ResponseDataType, RequestDataType> {

    // Prefix prepended to every war request path.
    private static String baseUrl;

    /**
     * Reads the static baseUrl at construction, so setBaseUrl must run first; otherwise the URL
     * starts with "null".
     */
    public FdApiWarRequest(String relativeUrl, RequestDataType postData, Class<ResponseDataType> classOfT, FdApiListener<ResponseDataType> listener) {
        super(baseUrl + relativeUrl, postData, classOfT, listener, true);
    }

    /**
     * Affects only requests built after this call.
     */
    public static void setBaseUrl(String baseUrl) {
        FdApiWarRequest.baseUrl = baseUrl;
    }

}
