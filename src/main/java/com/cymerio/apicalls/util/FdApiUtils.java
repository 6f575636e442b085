/*
 * Static helpers for the request layer that turn name/value pairs or maps into URL-encoded query
 * strings or full URLs and reduce a semicolon-separated role list to one known role. They also
 * hold shared header names, role strings and a cache lifetime. No method keeps state between
 * calls, so they can be called in any order.
 */
package com.cymerio.apicalls.util;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class FdApiUtils {

    public static String ROLE_ANON = "ROLE_ANON";
    public static String ROLE_CUSTOMER = "ROLE_CUSTOMER";
    public static String ROLE_CONFIRMED = "ROLE_CONFIRMED";
    public static String ROLE_GUEST = "ROLE_GUEST";

    /**
     * Serves only as the set of recognized role names in getRole; its order does not decide which
     * role is returned.
     */
    private static String[] rolePriority = {"ROLE_CONFIRMED", "ROLE_CUSTOMER", "ROLE_GUEST", "ROLE_ANON"};

    /**
     * 1000 * 60 * 60 = 3,600,000, which is one hour when read as milliseconds.
     */
    public static final long LOCAL_CACHE_TTL = 1000 * 60 * 60;

    public static final String X_EXP = "X-exp";
    public static final String X_CUSTOMER_CACHE_GROUP = "X-Customer-Cache-Group";
    public static final String ACCEPT = "Accept";

    public static final String X_MOBILE_PROD_SRC = "x-mobile-prod-src";
    public static final String X_MOBILE_API_AUTH_ROLES = "x-mobile-api-auth-roles";
    public static final String X_MOBILE_API_AUTH_HASH = "x-mobile-api-auth-hash";
    public static final String X_MOBILE_API_NEW_AUTH_HASH = "x-mobile-api-new-auth-hash";
    public static final String X_MOBILE_APP_VERSION = "x-mobile-app-version";
    public static final String X_MOBILE_APP_LOCALE = "x-mobile-app-locale";
    public static final String X_MOBILE_API_DEVICE_INFO = "x-mobile-api-device-info";
    public static final String X_MOBILE_API_CART_COUNT = "x-mobile-api-cart-count";
    public static final String X_MOBILE_API_CART_TIMESTAMP = "x-mobile-api-cart-timestamp";
    public static final String X_MOBILE_API_WISHLIST_COUNT = "x-mobile-api-wishlist-count";
    public static final String X_MOBILE_API_WISHLIST_TIMESTAMP = "x-mobile-api-wishlist-timestamp";
    public static final String X_CLIENT_ID = "X-client-id";


    /**
     * Takes alternating name and value arguments, so an even count is expected. Pairs whose value
     * is null or empty are dropped, so ("q", "shoes", "page", "") gives "?q=shoes". If every value
     * is dropped, the result is an empty string rather than a lone "?".
     */
    public static String buildGetParams(String... params) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        for (int i = 0; i < params.length; i += 2) {
            if(!TextUtils.isEmpty(params[i + 1])) nameValuePairs.add(new BasicNameValuePair(params[i], params[i + 1]));
        }
        String query = URLEncodedUtils.format(nameValuePairs, "UTF-8");
        if(!TextUtils.isEmpty(query))
            return "?" + query;
        else
            return "";
    }

    /**
     * Walks the semicolon-separated tokens in their given order and returns the first one that
     * names a known role, so "ROLE_GUEST;ROLE_CONFIRMED" yields ROLE_GUEST. A null, empty or
     * wholly unrecognized string yields ROLE_ANON.
     */
    public static String getRole(final String rolesString) {
        if (!TextUtils.isEmpty(rolesString)) {
            String[] tokens = rolesString.split(";");
            for (String token : tokens) {
                for (String role : rolePriority) {
                    if (role.equals(token)) {
                        return role;
                    }
                }
            }
        }

        return ROLE_ANON;
    }

    @NonNull
    public static String valueOf(@Nullable Long value) {
        return value != null ? String.valueOf(value) : "";
    }

    /**
     * Uses the same UTF-8 encoding and empty-value filtering as the varargs form, with pair order
     * following the map's own iteration order.
     */
    public static String buildGetParams(@NonNull final Map<String, String> params) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        for (String key : params.keySet()) {
            String value = params.get(key);

            if(!TextUtils.isEmpty(value)) nameValuePairs.add(new BasicNameValuePair(key, value));
        }
        String query = URLEncodedUtils.format(nameValuePairs, "UTF-8");
        if(!TextUtils.isEmpty(query))
            return "?" + query;
        else
            return "";
    }

    /**
     * With a null map the base URL comes back unchanged. Otherwise each entry is appended as an
     * encoded query parameter after any query already in baseUrl, using toString on each value, so
     * values must be non-null.
     */
    @NonNull
    public static String buildUrlWithParams(@NonNull String baseUrl, @Nullable Map<String, Object> params) {
        String urlWithParams = baseUrl;

        if (params != null) {
            Uri.Builder builder = Uri.parse(baseUrl).buildUpon();

            for (String key : params.keySet()) {
                builder.appendQueryParameter(key, params.get(key).toString());
            }

            urlWithParams = builder.toString();
        }

        return urlWithParams;
    }
}
