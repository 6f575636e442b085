/*
 * Carries Volley requests over OkHttp. A constructor builds one client. For each call,
 * executeRequest derives a client with the request's timeout, copies headers, maps the method and
 * body through setMethod, bodyOf and nonNullBodyOf, and runs the call synchronously. The
 * response's status, headers and body stream are then wrapped in Volley's HttpResponse. After
 * construction the shared client is only read, and derived clients share its connection pool.
 */
package com.cymerio.apicalls.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Volley stack that runs each request through OkHttp.
 */
public class OkHttpStack extends BaseHttpStack {

    /**
     * Built once. Each call derives its own variant from it.
     */
    private final OkHttpClient client;

    /**
     * With http11Only the client speaks HTTP/1.1 only; the connection pool stays OkHttp's default.
     */
    public OkHttpStack(boolean http11Only) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (http11Only) {
            builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        }
        client = builder.build();
    }

    /**
     * A pool keeping at most maxIdleConnections idle connections for keepAliveDurationSeconds (the
     * values FdApplication reads from remote config and hands through RequestManager.init).
     */
    public OkHttpStack(int maxIdleConnections, long keepAliveDurationSeconds) {
        // Only the pool is set here. Protocols stay at OkHttp's default.
        client = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(maxIdleConnections, keepAliveDurationSeconds, TimeUnit.SECONDS))
                .build();
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // Volley's own timeout for this request wins over the client's.
        int timeoutMs = request.getTimeoutMs();
        // newBuilder shares the pool, so a timeoutMs of 2500 gives a connect, read and write
        // timeout of 2500 ms each without opening new connections.
        OkHttpClient callClient = client.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        // Request headers go first and additional headers after. Since header replaces an existing
        // value, an additional header overrides a request header with the same name. Null values
        // are skipped because OkHttp takes none.
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        setMethod(builder, request);

        // Blocks until the response arrives. An IOException from it passes to Volley.
        Response response = callClient.newCall(builder.build()).execute();

        List<Header> headers = new ArrayList<>();
        // Each name and value pair is copied by index, which keeps repeated names and their order.
        for (int i = 0; i < response.headers().size(); i++) {
            headers.add(new Header(response.headers().name(i), response.headers().value(i)));
        }
        ResponseBody body = response.body();
        // A response with no body yields an HttpResponse without content.
        if (body == null) {
            return new HttpResponse(response.code(), headers);
        }
        // contentLength is -1 when the length is unknown, and that value is passed on as is.
        int length = (int) body.contentLength();
        // The body stream is handed over unread, for the caller to consume.
        return new HttpResponse(response.code(), headers, length, body.byteStream());
    }

    private static void setMethod(okhttp3.Request.Builder builder, Request<?> request) throws AuthFailureError {
        switch (request.getMethod()) {
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                // DELETE sends a body only when the request has one.
                builder.delete(bodyOf(request));
                break;
            case Request.Method.POST:
                // OkHttp requires a body for POST, PUT and PATCH, so nonNullBodyOf supplies an
                // empty one when the request has none.
                builder.post(nonNullBodyOf(request));
                break;
            case Request.Method.PUT:
                builder.put(nonNullBodyOf(request));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                // OPTIONS and TRACE are sent without a body.
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Request.Method.PATCH:
                builder.patch(nonNullBodyOf(request));
                break;
            default:
                // DEPRECATED_GET_OR_POST: a body makes it a POST.
                byte[] postBody = request.getBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(postBody, MediaType.parse(request.getBodyContentType())));
                } else {
                    builder.get();
                }
                break;
        }
    }

    private static RequestBody bodyOf(Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        // The content type comes from getBodyContentType. A null body gives null, so the caller
        // chooses the fallback.
        return body == null ? null : RequestBody.create(body, MediaType.parse(request.getBodyContentType()));
    }

    private static RequestBody nonNullBodyOf(Request<?> request) throws AuthFailureError {
        RequestBody body = bodyOf(request);
        // The fallback is zero bytes with no content type.
        return body != null ? body : RequestBody.create(new byte[0], null);
    }
}
