/*
 * Keeps one process-wide Volley RequestQueue together with session values (token, role, locale,
 * client id, extra headers and others) that request classes read through getters. init must run,
 * or setRequestQueue must be called, before add, cancel or any cache method, because those call
 * requestQueue directly. getHttpStack turns a configured name into the transport the queue is
 * built on. Apart from the queue and the parsed header map, the values are plain fields that set
 * and get without checks.
 */
package com.cymerio.apicalls.volley;

import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.cymerio.apicalls.util.RequestsTimeout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class RequestManager {

    public static final boolean USE_MOCK_RESPONSES = false;

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static RequestManager instance;

    private Context context;
    private RequestQueue requestQueue;

    private String token;
    private String role;
    private String deviceInfo;
    private String versionName;
    private RequestsTimeout requestsTimeout;
    private String headerAuthUsername;
    private String headerAuthPassword;
    /**
     * Filled only by init from a JSON object string; it stays null until a non-empty, parseable
     * string arrives.
     */
    private HashMap additionalHeadersMap;
    private String customerCacheGroup;
    private boolean cacheEnabled;
    private String locale;
    private String clientId;
    private String userAgent;
    private String xExp;

    private RequestManager() {
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a null or empty name becomes "ok_http_stack";
     * this also keeps null out of the string switch below, which would throw NullPointerException.
     */
    public static HttpStack getHttpStack(String stackName, int timeout, long maxHttpCache) {
        stackName = TextUtils.isEmpty(stackName) ? "ok_http_stack" : stackName;

        int stackNameId = -1;

        // The first switch maps a name to an id; an unknown name leaves the id at -1, which the
        // second switch sends to its default branch.
        switch (stackName) {
            case "hurl_stack": {
                stackNameId = 0;
                break;
            }

            case "http_client_stack": {
                stackNameId = 1;
                break;
            }

            case "ok_http_stack_v1_1": {
                stackNameId = 2;
                break;
            }

            case "ok_http_stack": {
                stackNameId = 3;
                break;
            }
            default: {
                break;
            }

        }

        switch (stackNameId) {
            case 0: {
                return new HurlStack();
            }

            case 1: {
                // This branch and the next ignore the timeout and maxHttpCache arguments.
                String userAgent = "volley/0";
                return new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
            }


            case 2: {
                return new OkHttpStack(true);
            }

            // Both "ok_http_stack" and any unknown id build an OkHttpStack with the given timeout
            // and cache size, e.g. "foo" with 30 and 1024 gives new OkHttpStack(30, 1024).
            case 3:
            default: {
                return new OkHttpStack(timeout, maxHttpCache);
            }


        }
    }

    /**
     * synchronized so two threads calling this first at the same moment still get one shared
     * instance.
     */
    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void add(Request request) {
        requestQueue.add(request);
    }

    public void cancel(Class clazz) {
        // Cancels only requests whose tag equals the simple class name, e.g. GenericRequest.class
        // cancels requests tagged "GenericRequest".
        final String tag = clazz.getSimpleName();
        requestQueue.cancelAll(tag);
    }

    public void cancelAll() {
        // A filter that accepts every request cancels all requests currently in the queue,
        // whatever their tag.
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
    }

    public void clearCache() {
        requestQueue.getCache().clear();
    }

    @Nullable
    public HashMap<String, String> getAdditionalHeadersMap() {
        return additionalHeadersMap;
    }

    @Deprecated
    @Nullable
    public Context getAppContext() {
        return context;
    }

    @Nullable
    public String getClientId() {
        return clientId;
    }

    @Nullable
    public String getCustomerCacheGroup() {
        return customerCacheGroup;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    @Nullable
    public String getHeaderAuthPassword() {
        return headerAuthPassword;
    }

    @Nullable
    public String getHeaderAuthUsername() {
        return headerAuthUsername;
    }

    @Nullable
    public String getLocale() {
        return locale;
    }

    /**
     * @return request timeout, 30 when no timeouts are configured
     */
    public int getRequestTimeout(String fdApiClass) {
        // The class name only matters once setRequestsTimeout has supplied a non-null
        // configuration.
        if (requestsTimeout != null) {
            return requestsTimeout.getRequestTimeout(fdApiClass);
        }

        return RequestsTimeout.TIMEOUT_DEFAULT;
    }

    public String getRole() {
        return role;
    }

    public String getToken() {
        return token;
    }

    @Nullable
    public String getUserAgent() {
        return userAgent;
    }

    public String getVersionName() {
        return versionName;
    }

    @Nullable
    public String getxExp() {
        return xExp;
    }

    /**
     * The context, stack name, timeout, cache size and cacheEnabled are used only on the first
     * call, when no queue exists yet; later calls skip them and only reparse additionalHeaders.
     */
    public void init(Context context,
                     String httpStackName,
                     int timoutInSeconds,
                     long maxCacheSize,
                     boolean cacheEnabled,
                     @Nullable String additionalHeaders) {
        if (this.requestQueue == null) {

            final HttpStack httpStack = getHttpStack(httpStackName, timoutInSeconds, maxCacheSize);
            // The flag is set only together with a new queue; a later change must go through
            // setCacheEnabled.
            setCacheEnabled(cacheEnabled);
            requestQueue = Volley.newRequestQueue(context, httpStack);
        }

        if (!TextUtils.isEmpty(additionalHeaders)) {
            try {
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds a
                // HashMap of String to String.
                Type type = new TypeToken<HashMap<String, String>>() {
                }.getType();
                // For example {"X-A":"1"} yields a map holding X-A=1; malformed JSON is swallowed
                // below and leaves any earlier map in place.
                this.additionalHeadersMap = new Gson().fromJson(additionalHeaders, type);
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    public boolean isCacheAvailable(String cacheKey) {
        // True only when the queue has a cache, the key has an entry, and that entry has not
        // expired.
        return requestQueue.getCache() != null &&
                requestQueue.getCache().get(cacheKey) != null &&
                !requestQueue.getCache().get(cacheKey).isExpired();
    }

    public void removeCache(String cacheKey) {
        requestQueue.getCache().remove(cacheKey);
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setClientId(@Nullable String clientId) {
        this.clientId = clientId;
    }

    public void setCustomerCacheGroup(@Nullable String customerCacheGroup) {
        this.customerCacheGroup = customerCacheGroup;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setHeaderAuthPassword(@Nullable String headerAuthPassword) {
        this.headerAuthPassword = headerAuthPassword;
    }

    public void setHeaderAuthUsername(@Nullable String headerAuthUsername) {
        this.headerAuthUsername = headerAuthUsername;
    }

    public void setLocale(@Nullable String locale) {
        this.locale = locale;
    }

    /**
     * If this runs before init, init sees a non-null queue and skips building its own stack and
     * queue, including setting the cache flag.
     */
    public void setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    public void setRequestsTimeout(@Nullable RequestsTimeout requestsTimeout) {
        this.requestsTimeout = requestsTimeout;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserAgent(@Nullable String userAgent) {
        this.userAgent = userAgent;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setxExp(@Nullable String xExp) {
        this.xExp = xExp;
    }

    /**
     * Unlike cancel(Class), this takes the tag string directly.
     */
    public void cancelAll(String tag) {
        requestQueue.cancelAll(tag);
    }
}
