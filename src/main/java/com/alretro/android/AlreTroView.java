/*
 * Hosts a remote widget page in a WebView and exchanges Base64-encoded JSON messages with it.
 * Outgoing calls such as load, openView and closeView wrap an action name and argument list in a
 * map, encode it, and pass it to window.__widgetManager.receiveMessage through evaluateJavascript.
 * Incoming messages arrive either as "fita:" navigations caught by the WebViewClient or through
 * receivedMessage; they are posted to the view's thread, decoded, and dispatched by action to the
 * single registered listener. init() must run first, and the page's "__ready" message triggers the
 * init action that configures the widget.
 */
package com.alretro.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class AlreTroView extends WebView {



    /**
     * Envelope keys: every message sent or received is a map holding an action name and a list of
     * arguments.
     */
    public static final String KEY_ARGUMENTS = "arguments";
    public static final String KEY_ACTION = "action";

    /**
     * Config keys filled by load() and sent inside the reconfigure action's config map.
     */
    public static final String KEY_SHOP_COUNTRY = "shopCountry";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_PRODUCT_SERIAL ="productSerial";
    public static final String KEY_SIZES = "manufacturedSizes";

    /**
     * The cart flag is set to true in the config sent on "__ready"; the hostname key always
     * carries "android" in buildConfig.
     */
    public static final String KEY_CART = "cart";
    public static final String HOSTNAME = "hostname";
    public static final String ANDROID = "android";



    public AlreTroView(Context context) {
        super(context);
    }

    public AlreTroView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlreTroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AlreTroView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public AlreTroView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }



    /**
     * Copies rightMap into leftMap and returns leftMap, so the left map is mutated and right-hand
     * values win on duplicate keys. A null left yields a fresh map and a null right leaves left
     * unchanged, e.g. {a:1,b:2} merged with {b:3} gives {a:1,b:3}.
     */
    private static HashMap<String, Object> mergeMaps(HashMap<String, Object> leftMap, HashMap<String, Object> rightMap) {
        if (leftMap == null) {
            leftMap = new HashMap<>();
        }

        if (rightMap != null) {
            leftMap.putAll(rightMap);
        }
        return leftMap;
    }


    /**
     * Always reports true and ignores the result of sendAction.
     */
    private boolean sendInit(String productSerial, HashMap<String, Object> params) {
        List<Object> arguments = new ArrayList<>();
        arguments.add(buildConfig(productSerial, params));

        sendAction("init", arguments);

        return true;
    }

    private boolean sendAction(@NonNull String action, @Nullable List<Object> arguments) {
        HashMap<String, Object> messageMap = new HashMap<>();
        messageMap.put(KEY_ACTION, action);
        messageMap.put(KEY_ARGUMENTS, arguments);
        return sendToWidget(messageMap);
    }

    /**
     * Precedence is base keys, then params, then productSerial. For example buildConfig("A1",
     * {language:"en", open:false}) gives {open:false, hostname:"android", language:"en",
     * productSerial:"A1"}.
     */
    @NonNull
    private static HashMap<String, Object> buildConfig(String productSerial, HashMap<String, Object> params) {
        HashMap<String, Object> baseMap = new HashMap<>();
        baseMap.put("open", true);
        baseMap.put(HOSTNAME, ANDROID);

        if (productSerial != null) {
            HashMap<String, Object> initParams = new HashMap<>();
            initParams.put(KEY_PRODUCT_SERIAL, productSerial);
            // mergeMaps writes into params here, so a caller's non-null map gains the
            // productSerial entry.
            if (params != null) {
                params = mergeMaps(params, initParams);
            } else {
                params = initParams;
            }
        }

        if (params == null) {
            params = new HashMap<>();
        }

        return mergeMaps(baseMap, params);
    }


    /**
     * Decodes with the platform default charset. Gson maps untyped JSON numbers to Double, nested
     * objects to maps and arrays to lists, which is what the casts in processMessage and the
     * argument helpers rely on.
     */
    @NonNull
    public static HashMap<String, Object> decodeMessage(@NonNull String encodedMessage) {
        byte[] data = Base64.decode(encodedMessage, Base64.DEFAULT);
        String json = new String(data);
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        return gson.fromJson(json, type);
    }


    /**
     * NO_WRAP keeps the output on one line. The result is embedded in a single-quoted JavaScript
     * literal in sendToWidget, and the Base64 alphabet contains no quotes or line breaks.
     */
    public static String encodeMessage(@NonNull HashMap<String, Object> map) {
        Gson gson = new Gson();
        String json = gson.toJson(map);
        byte[] data = json.getBytes();
        String encodedMessage = Base64.encodeToString(data, Base64.NO_WRAP);
        if (encodedMessage.contains("\n")) {
            throw new RuntimeException("Encoded message should not contain new line character: " + json + " encoded:" + encodedMessage);
        }
        return encodedMessage;
    }

    /**
     * Set when the page load starts and cleared when the page reports "__ready", so repeated
     * init() calls before then do not reload the page.
     */
    private boolean loaded = false;


    /**
     * Returns true only when this call actually started the load.
     */
    private boolean loadWidgetPage() {
        if (!loaded) {
            loaded = true;
            loadUrl("https://widget.example/widget/app-embed.html");
            return true;
        }
        return false;
    }

    public void closeView() {
        sendAction("close", new ArrayList<>());
    }

    /**
     * The widget's open action is sent with one empty map as its only argument.
     */
    public void openView() {
        List<Object> arguments = new ArrayList<>();
        arguments.add(new HashMap<String, Object>());
        sendAction("open", arguments);
    }

    public void getRecommend() {
        sendAction("getRecommendation", new ArrayList<>());
    }

    /**
     * Sends a reconfigure, not an init. A null productSerial leaves the serial key out, while null
     * language, country or sizes are still put into the map. The sizes map goes from size name to
     * Boolean.
     */
    public void load(String productSerial, String language, String shopCountry, HashMap<String, Boolean> sizes) {
        HashMap<String, Object> reconfigureParams = new HashMap<>();
        reconfigureParams.put(KEY_LANGUAGE, language);
        reconfigureParams.put(KEY_SHOP_COUNTRY, shopCountry);
        reconfigureParams.put(KEY_SIZES, sizes);
        sendReconfigure(productSerial, reconfigureParams);
    }

    public void setActive(boolean active) {

    }


    /**
     * Builds the same config shape as sendInit and differs only in the action name.
     */
    private void sendReconfigure(String productSerial, HashMap<String, Object> params) {
        List<Object> arguments = new ArrayList<>();
        arguments.add(buildConfig(productSerial, params));
        sendAction("reconfigure", arguments);
    }

    /**
     * evaluateJavascript requires KitKat, which the class-level annotation reflects. No result
     * callback is given, so the method returns true whatever the script does.
     */
    private boolean sendToWidget(@NonNull HashMap<String, Object> messageMap) {
        String encodedMessage = encodeMessage(messageMap);
        evaluateJavascript("window.__widgetManager.receiveMessage('" + encodedMessage + "');", null);
        return true;
    }


    /**
     * An index past the end or a null list yields null. A non-String element, such as a number
     * decoded as Double, throws ClassCastException.
     */
    @Nullable
    private static String getStringArgument(@Nullable List<?> args, int index) {
        if (args != null && args.size() > index) {
            return (String) args.get(index);
        }
        return null;
    }

    @Nullable
    private static Map<?, ?> getMapArgument(@Nullable List<?> args, int index) {
        if (args != null && args.size() > index) {
            return (Map<?, ?>) args.get(index);
        }
        return null;
    }

    /**
     * Unknown or null actions are ignored. If the arguments key is missing, args is null and every
     * helper returns null, so listeners receive null values.
     */
    public void processMessage(@NonNull String message) {
        HashMap<String, Object> messageMap = decodeMessage(message);
        String action = (String) messageMap.get(KEY_ACTION);
        List<?> args = (List<?>) messageMap.get(KEY_ARGUMENTS);
        logMessage("Received action:" + action + " arguments:" + args);


        if (action != null) {
            switch (action) {
                case "open": // The widget is opened
                    callOnOpen(getStringArgument(args, 0));
                    break;
                case "recommend":
                    callOnFitRecommend(getStringArgument(args, 0), getStringArgument(args, 1), getMapArgument(args, 2));
                    break;
                case "close":
                    callOnFitClose(getStringArgument(args, 0), getStringArgument(args, 1), getMapArgument(args, 2));
                    break;
                case "cart":
                    callOnFitAddToCart(getStringArgument(args, 0), getStringArgument(args, 1), getMapArgument(args, 2));
                    break;
                case "load":
                    callOnLoadComplete(getStringArgument(args, 0), getMapArgument(args, 1));
                    break;
                case "error":
                    callOnLoadError(getStringArgument(args, 0), getMapArgument(args, 1));
                    break;
                // Clears loaded and sends init without a serial, giving the config {open:true,
                // hostname:"android", cart:true}.
                case "__ready": // The widget page is ready to be initialised
                    loaded = false;
                    HashMap<String, Object> initParams = new HashMap<>();
                    initParams.put(KEY_CART, true);


                    sendInit(null, initParams);
                    break;

                case "__init":
                    callOnInit();
                    break;
            }
        }
    }


    /**
     * JavaScript is enabled and the client installed before the load starts, so page scripts run
     * and the first "fita:" navigation is already intercepted.
     */
    public void init() {
        getSettings().setJavaScriptEnabled(true);

        setWebViewClient(webViewClient);
        loadWidgetPage();

    }

    /**
     * Only one listener is held; setListener replaces any previous one.
     */
    @Nullable
    private alretroConnectListener listener;

    /**
     * Clears the listener only when it is the same instance, so an old owner cannot drop a newer
     * listener.
     */
    public void removeListener(@Nullable alretroConnectListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }


    public void setListener(@Nullable alretroConnectListener listener) {
        this.listener = listener;
    }


    /**
     * Both shouldOverrideUrlLoading overloads route through interceptUrl: the String form is used
     * on older platforms, the request form on Lollipop and later. The remaining overrides only
     * delegate to the default behaviour.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return interceptUrl(url);
        }


        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri url = request.getUrl();
            return interceptUrl(url.toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap icon) {
            super.onPageStarted(view, url, icon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    };


    // Logging is disabled; messages are discarded.
    private void logMessage(String message) {
    }


    /**
     * JavascriptInterface methods are invoked off the UI thread, so the message is posted to the
     * view's thread before processMessage touches the WebView or the listener. The URL path also
     * goes through this post.
     */
    @JavascriptInterface
    public void receivedMessage(@NonNull final String message) {
        this.post(new Runnable() {
            @Override
            public void run() {
                processMessage(message);
            }
        });
    }


    /**
     * replace removes every occurrence of the prefix, not only the leading one; "fita:eyJh"
     * becomes "eyJh". Returning true cancels the navigation so the page stays loaded.
     */
    boolean interceptUrl(@NonNull String url) {
        final String CUSTOM_URL_PREFFIX = "fita:";
        if (url.startsWith(CUSTOM_URL_PREFFIX)) {
            String encodedMessage = url.replace(CUSTOM_URL_PREFFIX, "");
            receivedMessage(encodedMessage);
            return true;
        } else {
            return false;
        }
    }


    /**
     * Each callOn helper does nothing when no listener is set.
     */
    private void callOnInit() {
        if (listener != null) listener.onFitInitComplete(this);
    }


    private void callOnLoadComplete(String serial, Map<?, ?> extra) {
        if (listener != null) listener.onFitLoadProductsComplete(this, serial, extra);

    }

    private void callOnLoadError(String serial, Map<?, ?> extra) {
        if (listener != null) listener.onFitLoadProductFailed(this, serial, extra);
    }

    private void callOnOpen(String reference) {
        if (listener != null) {
            listener.onFitOpen(this, reference);
        }
    }


    private void callOnFitClose(String reference, String action, Map<?, ?> sizes) {
        if (listener != null) {
            listener.onFitClosed(this, reference, action, sizes);
        }
    }


    private void callOnFitRecommend(String sizeRef, String category, Map<?, ?> sizes) {
        if (listener != null) {
            listener.onFitRecommend(this, sizeRef, category, sizes);
        }
    }

    private void callOnFitAddToCart(String reference, String action, Map<?, ?> sizes) {
        if (listener != null) {
            listener.onFitAddedToCart(this, reference, action, sizes);
        }
    }

    /**
     * Callbacks for widget events, each receiving this view plus the decoded string and map
     * arguments, any of which may be null.
     */
    interface alretroConnectListener {

        void onFitInitComplete(@NonNull AlreTroView connector);

        void onFitOpen(@NonNull AlreTroView connector, @Nullable String source);

        void onFitClosed(@NonNull AlreTroView connector, @Nullable String source, @Nullable String reason, @Nullable Map<?, ?> sizes);

        void onFitAddedToCart(@NonNull AlreTroView connector, @Nullable String source, @Nullable String category, @Nullable Map<?, ?> sizes);

        void onFitRecommend(@NonNull AlreTroView connector, @Nullable String source, @Nullable String category, @Nullable Map<?, ?> sizes);

        void onFitLoadProductsComplete(@NonNull AlreTroView connector, @Nullable String source, @Nullable Map<?, ?> sizes);

        void onFitLoadProductFailed(@NonNull AlreTroView connector, @Nullable String source, @Nullable Map<?, ?> sizes);
    }

    /**
     * Empty implementations of every callback, so a subclass overrides only the events it needs.
     */
    static public abstract class AlreTroAdapterListener implements alretroConnectListener {
        @Override
        public void onFitInitComplete(@NonNull AlreTroView connector) {
        }

        @Override
        public void onFitOpen(@NonNull AlreTroView connector, @Nullable String source) {
        }

        @Override
        public void onFitClosed(@NonNull AlreTroView connector, @Nullable String source, @Nullable String category, @Nullable Map<?, ?> sizes) {
        }

        @Override
        public void onFitAddedToCart(@NonNull AlreTroView connector, @Nullable String source, @Nullable String category, @Nullable Map<?, ?> sizes) {
        }

        @Override
        public void onFitRecommend(@NonNull AlreTroView connector, @Nullable String source, @Nullable String category, @Nullable Map<?, ?> sizes) {

        }

        @Override
        public void onFitLoadProductsComplete(@NonNull AlreTroView connector, @Nullable String source, @Nullable Map<?, ?> sizes) {

        }

        @Override
        public void onFitLoadProductFailed(@NonNull AlreTroView connector, @Nullable String source, @Nullable Map<?, ?> sizes) {
        }
    }
}
