/*
 * Sends one call described by a War3ApiCall and parses the JSON reply as WarResponseData through
 * FdApiRequest. The HTTP method comes from the call's method string. The URL is concatenated from
 * the call's parts and passed as absolute, so the base API URL is not prefixed. A POST carries the
 * call's requestBody as UTF-8 JSON, and the inherited headers gain Accept and the current role.
 */
package com.cymerio.apicalls.volley;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.War3ApiCall;
import com.cymerio.apicalls.models.WarResponseData;
import com.cymerio.apicalls.util.FdApiUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class FdApiWar3Request extends FdApiRequest<WarResponseData> {
    private static final String contentType = String.format("application/json; charset=%s", "utf-8");

    private final War3ApiCall apiCall;

    public FdApiWar3Request(@NonNull War3ApiCall apiCall, FdApiListener<WarResponseData> listener) {
        super(getMethodType(apiCall),
                buildUrl(apiCall),
                WarResponseData.class,
                listener,
                true);

        this.apiCall = apiCall;
    }

    public FdApiWar3Request(@NonNull War3ApiCall apiCall, RequestFuture<FdApiResult<WarResponseData>> future) {
        super(getMethodType(apiCall),
                buildUrl(apiCall),
                WarResponseData.class,
                future,
                true);

        this.apiCall = apiCall;
    }

    /**
     * Static because the constructors need it before apiCall is assigned. Only exact "GET" and
     * "POST" are recognized, so null, "post" or "PUT" all become GET.
     */
    private static int getMethodType(War3ApiCall apiCall) {
        if (apiCall.method != null) {
            switch (apiCall.method) {
                case "GET":
                    return Method.GET;

                case "POST":
                    return Method.POST;
            }
        }

        return Method.GET;
    }

    /**
     * Missing or empty parts add nothing; e.g. an empty extraBaseUrl, path "/items" and null
     * queryParams give "/items".
     */
    private static String buildUrl(War3ApiCall apiCall) {
        return (TextUtils.isEmpty(apiCall.extraBaseUrl) ? "" : apiCall.extraBaseUrl)
                + (TextUtils.isEmpty(apiCall.path) ? "" : apiCall.path)
                + (apiCall.queryParams != null ? FdApiUtils.buildGetParams(apiCall.queryParams) : "");
    }

    /**
     * Non-POST calls fall back to Volley's default body. A POST with no requestBody sends none;
     * otherwise the body is serialized with the request's gson, so its exclusion strategy applies.
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        if (Method.POST == getMethodType(apiCall)) {
            Object requestBody = apiCall.requestBody;

            if (requestBody != null) {
                String jsonString = gson.toJson(requestBody);

                try {
                    return jsonString.getBytes("utf-8");

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }
            } else {
                return null;
            }
        }

        return super.getBody();
    }

    /**
     * Declares UTF-8 JSON only for POST, matching the bytes that getBody produces.
     */
    @Override
    public String getBodyContentType() {
        if (Method.POST == getMethodType(apiCall)) {
            return contentType;
        }

        return super.getBodyContentType();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        headers.put("Accept", "application/json");
        headers.put("x-mobile-api-auth-roles", RequestManager.getInstance().getRole());
        return headers;
    }
}
