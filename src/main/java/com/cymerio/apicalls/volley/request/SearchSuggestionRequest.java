/*
 * Builds a GET request for search suggestions on a caller-supplied URL suffix, with one
 * constructor for a listener and one for a blocking future. Both pass the same trailing flag to
 * the parent and set the same response lifetime.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.SearchSuggestionResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

public class SearchSuggestionRequest extends FdApiRequest<SearchSuggestionResponseData> {

    /**
     * 180000 ms is three minutes.
     */
    public static final long TTL = 180000L;

    public SearchSuggestionRequest(String urlSuffix, FdApiListener<SearchSuggestionResponseData> fdApiListener) {
        super(Request.Method.GET, urlSuffix, SearchSuggestionResponseData.class, fdApiListener, true);
        setResponseTtl(TTL);
    }

    public SearchSuggestionRequest(String urlSuffix, RequestFuture<FdApiResult<SearchSuggestionResponseData>> requestFuture) {
        super(Request.Method.GET, urlSuffix, SearchSuggestionResponseData.class, requestFuture, true);
        setResponseTtl(TTL);
    }

}
