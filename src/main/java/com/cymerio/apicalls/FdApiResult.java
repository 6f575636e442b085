/*
 * Result of one API call, carrying a response, an error and header values; callers learn the
 * outcome from getType.
 */
package com.cymerio.apicalls;

public class FdApiResult<T> {

    private FdApiError error;
    private FdApiHeader header;
    private Object response;

    public static final String STATUS_OK = "ok";
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_ERROR = 2;

    /**
     * The type depends only on the response: any non-null response counts as success even if an
     * error is also set, and a null response counts as an error.
     */
    public int getType() {
        return (null != response) ? TYPE_SUCCESS : TYPE_ERROR;
    }

    public void setError(FdApiError pError) {
        error = pError;
    }

    public FdApiError getError() {
        return error;
    }

    public FdApiHeader getHeader() {
        return header;
    }

    public T getResponse() {
        // Unchecked cast back to T of the value stored by setResponse.
        return (T) response;
    }

    public void setHeader(FdApiHeader pHeader) {
        header = pHeader;
    }

    public void setResponse(T pResult) {
        response = pResult;
    }
}
