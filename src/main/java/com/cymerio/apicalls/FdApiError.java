/*
 * Describes why an API call failed, either as a plain error code with an optional message or as a
 * wrapper around a parsed FdError sent by the server. The FdError constructor derives the code,
 * message, field errors and both flags from that payload. The String constructors set only code
 * and message, leaving fdError null and both flags false. The string constants are the codes that
 * getCode() results are compared against.
 */
package com.cymerio.apicalls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.apicalls.models.FdError;

import java.util.ArrayList;

/**
 * Class used to describe the error from an api call.
 */
public class FdApiError {

    /**
     * Set by every constructor, either from the caller's value or derived from the wrapped
     * FdError.
     */
    private String code;
    private String source;
    private String message;
    private boolean fdErrorFlag;
    private boolean fdFieldErrorFlag;
    /**
     * Raw list that is the same object as fdError.errors, with no element type check;
     * getFieldErrors hands it back typed as a list of FdError.
     */
    private ArrayList fieldErrors;
    private FdError fdError;

    public static final String FD_REQUEST_START_ERROR = "FD_REQUEST_START_ERROR";
    public static final String FD_TIMEOUT_ERROR = "FD_TIMEOUT_ERROR";
    public static final String FD_PARSE_ERROR = "FD_PARSE_ERROR";
    public static final String FD_NETWORK_ERROR = "FD_NETWORK_ERROR";
    public static final String FD_RESPONSE_ERROR = "FD_RESPONSE_ERROR";
    public static final String FD_RESPONSE_NULL_ERROR = "FD_RESPONSE_NULL_ERROR";
    public static final String FD_CODE_ERROR = "FD_CODE_ERROR";
    public static final String FD_AUTH_ERROR = "FD_AUTH_ERROR";
    public static final String FD_NO_CONNECTION_ERROR = "FD_NO_CONNECTION_ERROR";
    public static final String FD_NO_CONNECTION_SSL_ERROR = "FD_NO_CONNECTION_SSL_ERROR";
    public static final String FD_NO_CONNECTION_UNKNOWN_HOST_ERROR = "FD_NO_CONNECTION_UNKNOWN_HOST_ERROR";
    public static final String FD_ROUTE_NOT_SUPPORTED = "ROUTE_NOT_SUPPORTED";
    public static final String FD_FIELD_ERROR = "FD_FIELD_ERROR";
    public static final String FD_UNKNOWN_ERROR = "FD_UNKNOWN_ERROR";
    public static final String FD_SERVER_ERROR = "FD_SERVER_ERROR";
    public static final String FD_REQUEST_URI_TOO_LONG = "FD_REQUEST_URI_TOO_LONG";

    public String getCode() {
        return code;
    }

    @Nullable
    public FdError getFdError() {
        return fdError;
    }

    public ArrayList<com.cymerio.apicalls.models.FdError> getFieldErrors() {
        return fieldErrors;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    public String getSource() {
        return source;
    }

    public boolean isFdError() {
        return fdErrorFlag;
    }

    public boolean isFdFieldError() {
        return fdFieldErrorFlag;
    }

    public void setCode(String pCode) {
        code = pCode;
    }

    public void setFdError(@Nullable com.cymerio.apicalls.models.FdError pFdError) {
        fdError = pFdError;
    }

    public void setMessage(@NonNull String pMessage) {
        message = pMessage;
    }

    public void setSource(String pSource) {
        source = pSource;
    }

    /**
     * Field errors take priority: a non-null errors list gives FD_FIELD_ERROR even when errorCode
     * is set, and even when the list is empty. Otherwise errorCode is used, falling back to
     * FD_CODE_ERROR when it is null.
     */
    public FdApiError(@NonNull FdError pFdError) {
        fdError = pFdError;
        message = fdError.errorMessage;
        fieldErrors = fdError.errors;
        if (null != fieldErrors) {
            code = FD_FIELD_ERROR;
        } else {
            code = (null != fdError.errorCode) ? fdError.errorCode : FD_CODE_ERROR;
        }

        // Only this constructor sets fdErrorFlag, so isFdError() separates errors reported by the
        // server from errors built locally from a code.
        fdErrorFlag = true;
        fdFieldErrorFlag = (null != fieldErrors) ? true : false;
    }

    public FdApiError(@NonNull String pCode) {
        code = pCode;
    }
    
    public FdApiError(String pCode, @NonNull String pMessage) {
        code = pCode;
        message = pMessage;
    }
}
