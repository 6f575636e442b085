/*
 * Runs a Volley HTTP call and turns its outcome into an FdApiResult that holds either Gson-built
 * data of the response class or an FdApiError, plus selected response headers. The constructors
 * prefix the static base URL unless the URL is marked absolute. They keep an FdApiListener or
 * RequestFuture as the delivery target, then call init, which takes caching, timeout and Gson
 * setup from the RequestManager singleton. On success, parseNetworkResponse checks the role
 * header, attaches headers and parses the body; deliverResponse then passes the result on. On
 * failure, parseNetworkError wraps the VolleyError in an FdVolleyError, whose mapped code reaches
 * the caller.
 */
package com.cymerio.apicalls.volley;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.FdApiHeader;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.FdError;
import com.cymerio.apicalls.util.FdExclusionStrategy;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.SSLException;

public class FdApiRequest<T> extends Request<FdApiResult<T>> {
	private final String className = getClass().getSimpleName();

	/**
	 * Target type for Gson in parseNetworkResponseData, for both JSON object and JSON array
	 * bodies.
	 */
	private Class<T> responseClass;
	/**
	 * The URL exactly as given to the constructor, before any base URL is prefixed; its path
	 * becomes the source of every FdApiError this request reports.
	 */
	private String relativeUrl;
	/**
	 * Success target: a wrapper around the FdApiListener, or the RequestFuture itself. It stays
	 * null when neither was given, and deliverResponse then drops the result.
	 */
	private Response.Listener listener;
	private long responseTtl;
	/**
	 * Built once per request in init; protected so subclasses serialize and parse with the same
	 * exclusion strategy and type adapters.
	 */
	protected Gson gson;
	/**
	 * Shared by all requests and read only in the constructors, so a change affects requests
	 * created afterwards, not ones already built.
	 */
	private static String baseApiUrl = "https://api.shop.example/mobile/18";
	private static String host;
	public static boolean skipSSL;

	public static String getBaseApiUrl() {
		return baseApiUrl;
	}

	public static void setBaseApiUrl(String baseApiUrl) {
		FdApiRequest.baseApiUrl = baseApiUrl;
	}

	public static void setHost(@Nullable String host) {
		FdApiRequest.host = host;
	}

	public FdApiRequest(int method, String url, Class<T> responseClass, FdApiListener<T> listener) {
		this(method, url, responseClass, listener, false);
	}

	/**
	 * Gives package access to pathOf; the constructor's error listener uses it to tag errors with
	 * the request path.
	 */
	static String sourceOf(String url) {
		return pathOf(url);
	}

	/**
	 * Compares the role header of a response with the role RequestManager holds. On a mismatch it
	 * only logs a message and a non-fatal exception to Firebase Crashlytics; the stored role is
	 * not updated here. Login, social-login and logout URLs are skipped, as are subclasses that
	 * turn off header parsing.
	 */
	private void checkRoleChange(NetworkResponse response) {
		if (!shouldParseResponseHeaders()) {
			return;
		}
		String url = getUrl();
		if (url.contains("customer/logout")
				|| url.contains("customer/login")
				|| url.contains("customer/social-login")) {
			return;
		}
		if (response.headers != null
				&& response.headers.containsKey("x-mobile-api-auth-roles")) {
			String newRole = response.headers.get("x-mobile-api-auth-roles");
			String oldRole = RequestManager.getInstance().getRole();
			if (!oldRole.equals(newRole)) {
				FirebaseCrashlytics.getInstance().log("Role changed from: " + url + "oldRole: " + oldRole + ", newRole: " + newRole);
				FirebaseCrashlytics.getInstance().recordException(new Throwable("RoleChanged from " + url));
			}
		}
	}

    // hook for subclasses to register custom Gson type adapters
	protected void onRegisterTypeAdapter(@NonNull GsonBuilder gsonBuilder) {

	}

	/**
	 * Reduces a URL to its path with Uri.parse; e.g. "/cart?id=3" gives "/cart". A null URL, or
	 * one with no path, gives "Unknown source".
	 */
	private static String pathOf(String url) {
		String path;
		if (url != null) {
			Uri uri = Uri.parse(url);
			path = uri.getPath();
		} else {
			path = null;
		}
		return path == null
			? "Unknown source"
			: path;
	}

	/**
	 * Reads the body as the class from getFdErrorClass. It returns null when the body has no
	 * errors list and its errorCode is empty or DUPLICATE_ORDER, so callers treat such bodies as
	 * ordinary data.
	 */
	private FdError parseFdError(String body) {
		FdError fdError = gson.fromJson(body, getFdErrorClass());
		if (TextUtils.isEmpty(fdError.errorCode) || "DUPLICATE_ORDER".equals(fdError.errorCode)) {
			if (fdError.errors == null) {
				return null;
			}
		}
		return fdError;
	}

	private void init() {
		RequestManager manager = RequestManager.getInstance();
		// Caching starts on only for GET, and only when RequestManager enables it; setResponseTtl
		// can later replace this choice.
		setShouldCache(manager.isCacheEnabled() && getMethod() == Request.Method.GET);

		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.setExclusionStrategies(new FdExclusionStrategy());

		// Runs inside the FdApiRequest constructor, so an override sees subclass fields before the
		// subclass constructor has assigned them.
		onRegisterTypeAdapter(gsonBuilder);

		gson = gsonBuilder.create();

		// The runtime class name, so each subclass gets its own tag, which also selects its
		// timeout for FdRetryPolicy.
		String tag = getClass().getSimpleName();
		setTag(tag);
		setRetryPolicy(new FdRetryPolicy(manager.getRequestTimeout(tag)));
	}

	/**
	 * Copies known headers into an FdApiHeader. Count and timestamp values that fail to parse are
	 * skipped and leave that field unset; e.g. a cart count of "3" is stored as 3, while "3a" is
	 * ignored.
	 */
	private FdApiHeader parseHeader(NetworkResponse response) {
		Map<String, String> headers = response.headers;

		FdApiHeader fdApiHeader = new FdApiHeader();

         if (headers.containsKey("x-mobile-api-cart-count")) {
            String cartCount = headers.get("x-mobile-api-cart-count");
            if (cartCount != null) {
                try {
                    fdApiHeader.setCartCount(Integer.parseInt(cartCount));
                } catch (NumberFormatException ignored) {
                }
            }
         }
         if (headers.containsKey("x-mobile-api-cart-timestamp")) {
            String cartTimeStamp = headers.get("x-mobile-api-cart-timestamp");
            if (cartTimeStamp != null) {
                try {
                    fdApiHeader.setCartTimestamp(Long.parseLong(cartTimeStamp));
                } catch (NumberFormatException ignored) {
                }
            }
         }
         if (headers.containsKey("x-mobile-api-wishlist-count")) {
            String wishListCount = headers.get("x-mobile-api-wishlist-count");
            if (wishListCount != null) {
                try {
                    fdApiHeader.setFavCount(Integer.parseInt(wishListCount));
                } catch (NumberFormatException ignored) {
                }
            }
         }
         if (headers.containsKey("x-mobile-api-wishlist-timestamp")) {
            String wishListTimeStamp = headers.get("x-mobile-api-wishlist-timestamp");
            if (wishListTimeStamp != null) {
                try {
                    fdApiHeader.setFavTimestamp(Long.parseLong(wishListTimeStamp));
                } catch (NumberFormatException ignored) {
                }
            }
         }
        if (headers.containsKey("x-mobile-prod-src")) {
            fdApiHeader.setProdSrc(headers.get("x-mobile-prod-src"));
        }
        if (headers.containsKey("x-mobile-api-new-auth-hash")) {
        	fdApiHeader.setNewAuthHash(headers.get("x-mobile-api-new-auth-hash"));
		}
		if (headers.containsKey("x-mobile-api-auth-roles")) {
			fdApiHeader.setRoles(headers.get("x-mobile-api-auth-roles"));
		}
		if (headers.containsKey("X-Customer-Cache-Group")) {
			fdApiHeader.setCacheGroup(headers.get("X-Customer-Cache-Group"));
		}
		if (headers.containsKey("X-exp")) {
			fdApiHeader.setxExp(headers.get("X-exp"));
		}

        return fdApiHeader;
	}

	private void attachHeader(FdApiResult<T> fdApiResult, NetworkResponse response) {
		if (!shouldParseResponseHeaders()) {
			return;
		}
		FdApiHeader header = parseHeader(response);
		fdApiResult.setHeader(header);
	}

	private void attachNetworkHeader(FdVolleyError fdVolleyError, VolleyError networkError) {
		NetworkResponse networkResponse = networkError.networkResponse;
		if (networkResponse != null) {
			FdApiHeader header = parseHeader(networkError.networkResponse);
			fdVolleyError.setHeader(header);
		}
	}

	private String getMethodName(int method) {
		String methodName = String.valueOf(method);
		switch (method) {
			case Request.Method.GET:
				methodName = "GET";
				break;
			case Request.Method.POST:
				methodName = "POST";
				break;
			case Request.Method.PATCH:
				methodName = "PATCH";
				break;
			case Request.Method.PUT:
				methodName = "PUT";
				break;
			case Request.Method.DELETE:
				methodName = "DELETE";
				break;
		}
		return methodName;
	}

	/**
	 * Returns null when there is no response or no data. The charset comes from the Content-Type
	 * header via HttpHeaderParser, and a charset name Java does not know throws
	 * UnsupportedEncodingException.
	 */
	private String decodeBody(NetworkResponse response) throws UnsupportedEncodingException {
		if (response != null && response.data != null) {
			String encoding = HttpHeaderParser.parseCharset(response.headers);
			return new String(response.data, encoding);
		}
		return null;
	}

	/**
	 * First picks a code from the VolleyError subtype, then lets a JSON error body refine it.
	 * Subtype checks are nested in their parents because NoConnectionError is a NetworkError and
	 * ClientError is a ServerError. For example, a ClientError with status 414 becomes
	 * FD_REQUEST_URI_TOO_LONG, while other server errors become FD_SERVER_ERROR. Every branch sets
	 * an FdApiError before the body is read, so getFdApiError is non-null afterwards.
	 */
	private void mapError(FdVolleyError fdVolleyError, VolleyError networkError) throws UnsupportedEncodingException {
		if (networkError instanceof AuthFailureError) {
			String message = networkError.getMessage();
			FdApiError error = new FdApiError("FD_AUTH_ERROR", message != null ? message : "");
			fdVolleyError.setFdApiError(error);
		} else if (networkError instanceof NetworkError) {
			if (networkError instanceof NoConnectionError) {
				// The cause separates a failed host lookup and a TLS failure from other connection
				// problems; each code falls back to a fixed message when the cause has none.
				Throwable cause = networkError.getCause();
				if (cause != null) {
					String message = cause.getMessage();
					if (cause instanceof UnknownHostException) {
						fdVolleyError.setFdApiError(new FdApiError("FD_NO_CONNECTION_UNKNOWN_HOST_ERROR", message != null ? message : "unknown host"));
					} else if (cause instanceof SSLException) {
						fdVolleyError.setFdApiError(new FdApiError("FD_NO_CONNECTION_SSL_ERROR", message != null ? message : "ssl error"));
					} else {
						fdVolleyError.setFdApiError(new FdApiError("FD_NO_CONNECTION_ERROR", message != null ? message : "no connection error (1)"));
					}
				} else {
					fdVolleyError.setFdApiError(new FdApiError("FD_NO_CONNECTION_ERROR", networkError.getMessage() != null ? networkError.getMessage() : "no connection error (2)"));
				}
			} else {
				fdVolleyError.setFdApiError(new FdApiError("FD_NETWORK_ERROR", networkError.getMessage() != null ? networkError.getMessage() : "network error"));
			}
		} else if (networkError instanceof ServerError) {
			if (networkError instanceof ClientError && networkError.networkResponse.statusCode == 414)
				fdVolleyError.setFdApiError(new FdApiError("FD_REQUEST_URI_TOO_LONG"));
			else
				fdVolleyError.setFdApiError(new FdApiError("FD_SERVER_ERROR", networkError.getMessage() != null ? networkError.getMessage() : ""));
		} else if (networkError instanceof TimeoutError) {
			fdVolleyError.setFdApiError(new FdApiError("FD_TIMEOUT_ERROR", networkError.getMessage() != null ? networkError.getMessage() : " timeout"));
		} else if (networkError instanceof ParseError) {
			fdVolleyError.setFdApiError(new FdApiError("FD_PARSE_ERROR", networkError.getMessage() != null ? networkError.getMessage() : "parse response error"));
		} else {
			fdVolleyError.setFdApiError(new FdApiError("FD_UNKNOWN_ERROR", fdVolleyError.getMessage() != null ? fdVolleyError.getMessage() : "unknown error"));
		}

		// A JSON object body with both errorCode and errorMessage replaces only the message. For
		// example, a 500 with errorMessage "Out of stock" keeps FD_SERVER_ERROR but carries that
		// text. The server's code and FdError are copied only when the subclass opts in; bodies
		// that are not valid JSON keep the type-based error.
		NetworkResponse networkResponse = networkError.networkResponse;
		if (networkResponse != null) {
			String body = decodeBody(networkResponse);
			if (body == null) {
				return;
			}

			try {
				JsonElement body_element = JsonParser.parseString(body);
				if (body_element.isJsonObject()) {
					FdError fdApiError = parseFdError(body);
					if (fdApiError != null) {
						if (!TextUtils.isEmpty(fdApiError.errorCode) && !TextUtils.isEmpty(fdApiError.errorMessage)) {
							fdVolleyError.getFdApiError().setMessage(fdApiError.errorMessage);
							if (shouldSetFdErrorWhenParseNetworkErrorCalled()) {
								fdVolleyError.getFdApiError().setFdError(fdApiError);
								fdVolleyError.getFdApiError().setCode(fdApiError.errorCode);
								fdVolleyError.getFdApiError().setMessage(fdApiError.errorMessage);
							}
						}
					}
				}
			}
			catch (JsonSyntaxException ignored) {
			}
		}
	}

	/**
	 * The default false keeps the FD_* code derived from the error type; returning true lets the
	 * server's errorCode and FdError replace it.
	 */
	protected boolean shouldSetFdErrorWhenParseNetworkErrorCalled() {
		return false;
	}

	// override this to get your FdError subclass simulating the class returned from the backend
	protected Class<? extends FdError> getFdErrorClass() {
		return FdError.class;
	}

	/**
	 * Decides between data and error even for successful HTTP responses. A null body gives
	 * FD_RESPONSE_NULL_ERROR. A JSON object becomes an error when parseFdError keeps it, e.g.
	 * {"errorCode":"X"}, and is otherwise parsed as T, e.g. {"items":[]}. A JSON array is always
	 * parsed as T, and any other JSON value gives FD_RESPONSE_ERROR. Malformed JSON throws
	 * JsonSyntaxException up to parseNetworkResponse.
	 */
	protected void parseNetworkResponseData(@NonNull FdApiResult<T> result, @NonNull NetworkResponse response)
			throws UnsupportedEncodingException {

		String body = decodeBody(response);
		if (body == null) {
			FdApiError apiError = new FdApiError("FD_RESPONSE_NULL_ERROR");
			apiError.setSource(pathOf(relativeUrl));
			result.setError(apiError);
			return;
		}
		JsonElement element = JsonParser.parseString(body);
		if (element.isJsonObject()) {
			FdError fdApiError = parseFdError(body);
			if (fdApiError != null && (!TextUtils.isEmpty(fdApiError.errorCode) || fdApiError.errors != null)) {
				FdApiError faultyError = new FdApiError(fdApiError);
				faultyError.setSource(pathOf(relativeUrl));
				result.setError(faultyError);

			} else {
				T data = gson.fromJson(element, responseClass);
				result.setResponse(data);
			}

		} else if (element.isJsonArray()) {
			T data = gson.fromJson(element, responseClass);
			result.setResponse(data);
		} else {
			FdApiError apiError = new FdApiError("FD_RESPONSE_ERROR");
			apiError.setSource(pathOf(relativeUrl));
			result.setError(apiError);
		}
	}

	/**
	 * Adds locale and role so a cached response is not reused for another locale or role; e.g.
	 * locale en_US and role R append "#en_US_R" to the URL.
	 */
	@Override
	public String getCacheKey() {
		return getUrl() + '#' + RequestManager.getInstance().getLocale() + '_' + RequestManager.getInstance().getRole();
	}

	public FdApiRequest(int method, String url, Class<T> responseClass, RequestFuture<FdApiResult<T>> future) {
		this(method, url, responseClass, future, false);
	}

	/**
	 * With isPartnerUrl true the URL is used as given; otherwise the base URL is prefixed. When a
	 * listener is given, an error listener turns an FdVolleyError into an error result with its
	 * header, and any other error into FD_UNKNOWN_ERROR. Success and failure thus both reach
	 * onFdApiResult, and callers tell them apart by the result's error.
	 */
	public FdApiRequest(int method, String relativeUrl, Class<T> responseClass, FdApiListener<T> listener, boolean isPartnerUrl) {
		super(method, isPartnerUrl ? relativeUrl : getBaseApiUrl() + relativeUrl, listener != null ? new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				FdApiResult<T> result = new FdApiResult<>();
				FdVolleyError networkError = null;
				if (error instanceof FdVolleyError) {
					networkError = (FdVolleyError) error;
					FdApiError fdApiError = networkError.getFdApiError();
					fdApiError.setSource(sourceOf(relativeUrl));
					result.setError(fdApiError);
					result.setHeader(networkError.getHeader());
				} else {
					FdApiError fdApiError = new FdApiError("FD_UNKNOWN_ERROR", error != null ? error.getMessage() : null);
					fdApiError.setSource(sourceOf(relativeUrl));
					result.setError(fdApiError);
				}
				listener.onFdApiResult(result);
			}
		} : null
		);
		this.responseClass = responseClass;
		this.relativeUrl = relativeUrl;
		if (listener != null) {
			this.listener = new Response.Listener() {
				@Override
				public void onResponse(Object response) {
					handleResult((FdApiResult<T>) response);
				}

				public void handleResult(FdApiResult<T> response) {
					listener.onFdApiResult(response);
				}
			};
		}
		init();
	}

	/**
	 * With a RequestFuture as the listener, this completes the future; with no listener, the
	 * result is dropped.
	 */
	@Override
	protected void deliverResponse(FdApiResult<T> fdApiResult) {
		if (listener != null) {
			listener.onResponse(fdApiResult);
		}
	}

	/**
	 * Rebuilt from RequestManager on each call. Additional headers go in first, so the fixed
	 * headers below overwrite any with the same name. An empty locale falls back to en_US, and
	 * optional headers are sent only when non-null. Basic authorization is added only when both
	 * user name and password are non-empty, as Base64 of "name:password" without line breaks.
	 */
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        HashMap<String, String> additionalHeadersMap = RequestManager.getInstance().getAdditionalHeadersMap();
		if(additionalHeadersMap != null) {
            headers.putAll(additionalHeadersMap);
        }
        String token = RequestManager.getInstance().getToken();
        headers.put("x-mobile-api-auth-hash", token);
        headers.put("x-mobile-api-device-info", RequestManager.getInstance().getDeviceInfo());
        headers.put("x-mobile-app-version", RequestManager.getInstance().getVersionName());
        String locale = RequestManager.getInstance().getLocale();
        if (TextUtils.isEmpty(locale)) {
            locale = "en_US";
        }
        headers.put("x-mobile-app-locale", Objects.requireNonNull(locale));
		String userAgent = RequestManager.getInstance().getUserAgent();
		if (userAgent != null) {
			headers.put("User-Agent", userAgent);
		}
		String customerCacheGroup = RequestManager.getInstance().getCustomerCacheGroup();
		if (customerCacheGroup != null) {
			headers.put("X-Customer-Cache-Group", customerCacheGroup);
		}
		String xExp = RequestManager.getInstance().getxExp();
		if (xExp != null) {
			headers.put("X-exp", xExp);
		}
		String clientId = RequestManager.getInstance().getClientId();
		if (clientId != null) {
			headers.put("X-client-id", clientId);
		}

		String authUsername = RequestManager.getInstance().getHeaderAuthUsername();
		String authPassword = RequestManager.getInstance().getHeaderAuthPassword();
		if (authUsername != null && !TextUtils.isEmpty(authUsername) && authPassword != null && !TextUtils.isEmpty(authPassword)) {
			String encoded = Base64.encodeToString((authUsername + ":" + authPassword).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
			headers.put("Authorization", "Basic " + encoded);
		}

		return headers;
	}

	/**
	 * The future serves as both error listener and success target, so a failure surfaces from
	 * future.get() as an ExecutionException wrapping the delivered error.
	 */
	public FdApiRequest(int method, String url, Class<T> responseClass, RequestFuture<FdApiResult<T>> future, boolean isAbsoluteUrl) {
		super(method, isAbsoluteUrl ? url : (getBaseApiUrl() + url), future);
		this.responseClass = responseClass;
		this.relativeUrl = url;
		if (future != null) {
			this.listener = future;
		}
		init();
	}

	public long getResponseTtl() {
		return responseTtl;
	}

	/**
	 * Any positive TTL turns caching on, and zero or less turns it off, for every method,
	 * replacing the choice init made.
	 */
	@Deprecated
	public void setResponseTtl(long responseTtl) {
        this.responseTtl = responseTtl;
        setShouldCache(responseTtl > 0 ? true : false);
	}

    // subclasses may return false to skip parsing the response headers
    public boolean shouldParseResponseHeaders() {
        return true;
    }


	/**
	 * Runs the role check, header copy and body parse in that order into one result; the cache
	 * entry comes from the response's cache headers via HttpHeaderParser. An encoding or JSON
	 * syntax failure is logged to Crashlytics with URL, method name and message, then returned as
	 * a ParseError. The logging is wrapped so that a failure there cannot replace that ParseError.
	 */
	@Override
	protected Response<FdApiResult<T>> parseNetworkResponse(NetworkResponse response) {
		try {

			FdApiResult<T> result = new FdApiResult<>();

			checkRoleChange(response);

			attachHeader(result, response);

			parseNetworkResponseData(result, response);

			Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
			return Response.success(result, cacheEntry);

		} catch (UnsupportedEncodingException | JsonSyntaxException e) {
			try {
				StringBuilder builder = new StringBuilder();
				builder.append("url = ").append(getUrl()).append("; \n")
						.append("method = ").append(getMethodName(getMethod())).append("; \n")
						.append("errorMessage = ").append(e.getMessage());

				FirebaseCrashlytics.getInstance().log(builder.toString());
				FirebaseCrashlytics.getInstance().recordException(e);
			}catch (Exception e1){
				// do nothing
			}
			return Response.error(new ParseError(e));
		}
	}

	/**
	 * Always returns an FdVolleyError carrying the mapped error and the request path as its
	 * source. If decoding the error body fails, the type-based code set by mapError stays.
	 */
	@Override
	protected VolleyError parseNetworkError(VolleyError volleyError) {
		FdVolleyError fdVolleyError = new FdVolleyError();

		attachNetworkHeader(fdVolleyError, volleyError);

		try {
			mapError(fdVolleyError, volleyError);
		} catch (UnsupportedEncodingException ignored) {
		}
		fdVolleyError.getFdApiError().setSource(pathOf(relativeUrl));
		return fdVolleyError;
	}
}
