/*
 * Describes an API call as data: an optional path, method, query params and request body, plus an
 * extraBaseUrl. Two instances are equal when extraBaseUrl, path, method and query params all
 * match.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.cymerio.apicalls.annot.FdNotExposed;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Objects;

public class War3ApiCall {
    // Not serialized; takes part in equals and hashCode together with path, method and query params.
    @FdNotExposed
    @Nullable
    public String extraBaseUrl;
    @SerializedName("path")
    @Nullable
    public String path;
    @SerializedName("method")
    @Nullable
    public String method;
    @SerializedName("query_params")
    @Nullable
    public HashMap<String,String> queryParams;
    @SerializedName("request_body")
    @Nullable
    public Object requestBody;

    /**
     * The requestBody is left out of the comparison, so two calls that differ only in body count
     * as equal. Objects.equals treats two nulls as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        War3ApiCall that = (War3ApiCall) o;
        if (!Objects.equals(extraBaseUrl, that.extraBaseUrl)) return false;
        if (!Objects.equals(path, that.path)) return false;
        if (!Objects.equals(method, that.method)) return false;
        return Objects.equals(queryParams, that.queryParams);
    }

    @Override
    public int hashCode() {
        // Combines the same four fields with factor 31 and treats null as 0, so equal objects
        // always get equal hashes.
        int result = extraBaseUrl != null ? extraBaseUrl.hashCode() : 0;
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (method != null ? method.hashCode() : 0);
        result = 31 * result + (queryParams != null ? queryParams.hashCode() : 0);
        return result;
    }
}
