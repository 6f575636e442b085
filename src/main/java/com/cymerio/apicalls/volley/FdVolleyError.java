/*
 * Carries the mapped FdApiError and parsed response headers from FdApiRequest.parseNetworkError to
 * the error listener or FdApiSyncRequestHelper. The header stays null when the failure had no HTTP
 * response.
 */
package com.cymerio.apicalls.volley;

import com.android.volley.VolleyError;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.FdApiHeader;

public class FdVolleyError extends VolleyError {
    private FdApiHeader header;
    private FdApiError fdApiError;

    public FdApiError getFdApiError() {
        return fdApiError;
    }

    public FdApiHeader getHeader() {
        return header;
    }

    public void setFdApiError(FdApiError fdApiError) {
        this.fdApiError = fdApiError;
    }

    public void setHeader(FdApiHeader header) {
        this.header = header;
    }
}
