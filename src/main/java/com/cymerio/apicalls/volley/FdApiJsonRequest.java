/*
 * Adds a JSON body to FdApiRequest. When Volley asks for the body, the stored request object is
 * serialized with the inherited gson instance, and any string fields from
 * getDynamicBodyExtraFields are merged into it. The result is sent as UTF-8 with a JSON content
 * type. Response handling, the listener or future, and the isMojito flag all stay with the base
 * class.
 */
package com.cymerio.apicalls.volley;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class FdApiJsonRequest<ResponseDataType, RequestDataType> extends FdApiRequest<ResponseDataType> {
    /**
     * Kept as Object so getBody can serialize any request type; null means the request has no
     * body.
     */
    private Object requestData;
    private static final String CONTENT_TYPE =
            String.format("application/json; charset=%s", "utf-8");

    public FdApiJsonRequest(int method, String url, RequestDataType requestData, Class<ResponseDataType> responseClass, FdApiListener<ResponseDataType> listener) {
        this(method, url, requestData, responseClass, listener, false);
    }

    public FdApiJsonRequest(int method, String url, RequestDataType requestData, Class<ResponseDataType> cls, FdApiListener<ResponseDataType> listener, boolean isMojito) {
        super(method, url, cls, listener, isMojito);
        this.requestData = requestData;
    }
    public FdApiJsonRequest(int method, String url, RequestDataType requestData, Class<ResponseDataType> responseClass, final RequestFuture<FdApiResult<ResponseDataType>> future) {
        this(method, url, requestData, responseClass, future, false);
    }
    public FdApiJsonRequest(int method, String url, RequestDataType requestData, Class<ResponseDataType> cls, final RequestFuture<FdApiResult<ResponseDataType>> future, boolean isMojito) {
        super(method, url, cls, future, isMojito);
        this.requestData = requestData;
    }


    /**
     * Returning null or an empty map leaves the serialized body as it is.
     */
    @Nullable
    public Map<String, String> getDynamicBodyExtraFields() {
        // subclasses may override to add extra fields to the json body
        return null;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (requestData != null) {
            String jsonBody = gson.toJson(requestData);

            // Merging reparses the serialized text, so requestData must serialize to a JSON
            // object; getAsJsonObject throws for arrays or primitives.
            Map<String, String> params = getDynamicBodyExtraFields();
            if (params != null && !params.isEmpty()) {
                JsonElement element = JsonParser.parseString(jsonBody);
                JsonObject jsonObject = element.getAsJsonObject();

                for (Map.Entry<String, String> entry: params.entrySet()) {
                    // A key that already exists in the body is replaced by the extra field's
                    // string value.
                    jsonObject.addProperty(entry.getKey(), entry.getValue());
                }

                jsonBody = gson.toJson(jsonObject);
            }

            try {
                return jsonBody.getBytes("utf-8");
            } catch (UnsupportedEncodingException uee) {
                uee.printStackTrace();
                // Every Java platform is required to support UTF-8, so this path is not reached in
                // practice.
                throw new RuntimeException(uee);
            }
        }
        return null;
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }
}
