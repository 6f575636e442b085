/*
 * Hosts a WebView that loads a URL passed in the fragment arguments, optionally with extra request
 * headers, under a title bar with close buttons and an overflow menu of navigation actions.
 * newInstance packs the URL and headers into arguments. onViewCreated reads them, picks one of two
 * header bars, and either restores saved WebView state or loads the URL afresh. When the URL
 * contains the configured dressing-room marker, headers are rebuilt from the current customer and
 * token, and two EventBus events reload the page with fresh headers. PageWebViewClient keeps the
 * title and refresh spinner in step with page loads and sends each link to a native screen, the
 * WebView itself or the default browser.
 */
package com.cymerio.android.section.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.events.CustomerReceivedEvent;
import com.cymerio.android.events.SaveNewCardEvent;
import com.cymerio.android.repositories.dressingroom.config.DressingRoomConfigHelper;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.android.utils.IntentUtils;
import com.cymerio.android.utils.SettingsUtils;
import com.cymerio.android.utils.SimpleWebViewDownloadListener;
import com.cymerio.apicalls.models.Customer;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DefaultWebFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private final String logTag = this.getClass().getSimpleName();
    /**
     * Both flags are read from Firebase Remote Config once, when the fragment is constructed, so a
     * changed value only affects fragments created afterwards.
     */
    private final boolean pathInScreenNameEnabled = FirebaseRemoteConfig.getInstance().getBoolean("webview_add_path_to_screen_name_enabled");
    private final boolean saveStateEnabled = FirebaseRemoteConfig.getInstance().getBoolean("webview_save_instance_state_enabled");

    /**
     * Resolved from the parent fragment or the fragment listener; called when either close button
     * is tapped.
     */
    public interface DefaultWebFragmentListener {
        void onCloseDefaultWebFragment();
    }

    /**
     * ARG_HEADERS doubles as the key under which current headers are written to the saved instance
     * state.
     */
    private final static String ARG_URL = "arg_url";
    private final static String ARG_HEADERS = "arg_headers";

    private DefaultWebFragmentListener listener;

    /**
     * Loaded from saved state or arguments in onViewCreated and replaced by buildHeaders for
     * dressing-room URLs; onSaveInstanceState persists whatever it holds at that moment.
     */
    private HashMap headers;
    /**
     * WebView state captured in onDestroyView, so a view recreated while this fragment instance
     * survives can restore its history without an instance-state bundle.
     */
    private Bundle savedState;
    private String url;

    private SwipeRefreshLayout swipeRefresh;
    private View closeButton, menuButton, defaultHeader, bnplHeader;
    private WebView webView;
    private FdTextView titleView;

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_default_web;
    }

    @Override
    public int onGetActionBarMode() {
        return 0;
    }

    /**
     * The popup is rebuilt on every tap so visibility matches the WebView now: forward and back
     * appear only when history allows, and open-in-browser only once a URL is loaded.
     */
    private void showOverflowMenu(View anchor) {
        PopupMenu popup = new PopupMenu(new ContextThemeWrapper(requireContext(), 2132017193), anchor);
        popup.inflate(R.menu.web_overflow_menu);
        popup.getMenu().findItem(R.id.forward_12345).setVisible(webView.canGoForward());
        popup.getMenu().findItem(R.id.go_back).setVisible(webView.canGoBack());
        popup.getMenu().findItem(R.id.open_in_web_browser_12345).setVisible(webView.getUrl() != null);
        DataManager.getInstance().translateMenu(popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Handled ids return true so the popup consumes the click; reload goes through the
                // same onRefresh used by swipe-to-refresh.
                switch (item.getItemId()) {
                    case R.id.go_back:
                        goBackInWebViewNow();
                        return true;
                    case R.id.forward_12345:
                        goForwardInWebViewNow();
                        return true;
                    case R.id.open_in_web_browser_12345:
                        openInExternalBrowser();
                        return true;
                    case R.id.reload:
                        onRefresh();
                        return true;
                    case R.id.share:
                        shareCurrentLink();
                        return true;
                    default:
                        return false;
                }
            }
        });
        FormattingUtils.insertMenuItemIcons(requireContext(), popup);
        popup.show();
    }

    /**
     * customer-id is added only when a customer is known and auth-token only when the token is
     * non-empty, while country and app version are always added. With a null customer and an empty
     * token the map holds just country and x-mobile-app-version.
     */
    private HashMap buildHeaders(@Nullable Customer customer) {
        HashMap headers = new HashMap();
        if (customer != null) {
            headers.put("customer-id", String.valueOf(customer.customerId));
        }
        headers.put("country", SettingsUtils.getCurrentCountry());
        String token = dataManager.getToken();
        if (!TextUtils.isEmpty(token)) {
            headers.put("auth-token", token);
        }
        headers.put("x-mobile-app-version", "7.8.1");
        return headers;
    }

    /**
     * A null marker or a null URL gives false, so all dressing-room handling is off in either
     * case; otherwise this is a plain substring match.
     */
    private boolean isDressingRoomUrl(String url) {
        String dressingRoomLandingPageUrlMarker = DressingRoomConfigHelper.INSTANCE.getDressingRoomLandingPageUrlMarker();
        return dressingRoomLandingPageUrlMarker != null
                && url != null
                && url.contains(dressingRoomLandingPageUrlMarker);
    }

    /**
     * Headers are copied into a new map, so the User-Agent added below never reaches the headers
     * field, and the equals check in onViewCreated compares only buildHeaders output. An empty or
     * null URL loads nothing.
     */
    private void loadUrlWithHeaders(String url, HashMap headers) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HashMap<String, String> headersWebView = new HashMap<>();
        if (headers != null) {
            headersWebView.putAll(headers);
        }
        // Put last, so it replaces any User-Agent entry present in the passed headers.
        headersWebView.put("User-Agent", "Android-7.8.1-[NATIVE/WV]");
        webView.loadUrl(url, headersWebView);
    }

    private void goBackInWebViewNow() {
        webView.goBack();
    }

    private void goForwardInWebViewNow() {
        webView.goForward();
    }

    /**
     * Reached only from the menu item, which is shown only while getUrl is non-null.
     */
    private void openInExternalBrowser() {
        IntentUtils.startDefaultBrowser(requireContext(), Uri.parse(webView.getUrl()));
    }

    private void shareCurrentLink() {
        String linkToShare = webView.getUrl();
        if (!TextUtils.isEmpty(linkToShare)) {
            // Tracking parameters are appended after any existing query, so a URL ending in ?a=1
            // is shared ending in ?a=1&utm_source=share&utm_medium=android.
            Uri.Builder linkBuilder = Uri.parse(linkToShare).buildUpon();
            linkBuilder.appendQueryParameter("utm_source", "share");
            linkBuilder.appendQueryParameter("utm_medium", "android");
            IntentUtils.startShareActivity(requireContext(), linkBuilder.build(), "direct_link", dataManager.getLocalization(R.string.share_page_title));
        }
    }

    /**
     * Save and restore both do nothing while the remote flag is off, which makes onViewCreated
     * fall back to a fresh load.
     */
    private void saveWebState(Bundle outState) {
        if (outState != null && webView != null && saveStateEnabled) {
            webView.saveState(outState);
        }
    }

    private void restoreWebState(Bundle inState) {
        if (inState != null && saveStateEnabled) {
            webView.restoreState(inState);
        }
    }

    /**
     * listener is assigned in checkFragmentListenerImplementation.
     */
    private void close() {
        listener.onCloseDefaultWebFragment();
    }

    /**
     * Every overload ends in the String variant, which stores the URL and the possibly null
     * headers as arguments.
     */
    public static DefaultWebFragment newInstance(@NonNull Uri urlUri) {
        return newInstance(urlUri, null);
    }

    public static DefaultWebFragment newInstance(@NonNull Uri urlUri, @Nullable HashMap<String, String> headers) {
        return newInstance(urlUri.toString(), headers);
    }

    public static DefaultWebFragment newInstance(@NonNull String url) {
        return newInstance(url, null);
    }

    public static DefaultWebFragment newInstance(@NonNull String url, @Nullable HashMap<String, String> headers) {
        DefaultWebFragment fragment = new DefaultWebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putSerializable(ARG_HEADERS, headers);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The parent fragment wins when it implements the interface; otherwise the generic fragment
     * listener is cast, which throws ClassCastException if it does not implement it.
     */
    @Override
    protected void checkFragmentListenerImplementation() {
        if (getParentFragment() instanceof DefaultWebFragmentListener) {
            listener = (DefaultWebFragmentListener) getParentFragment();
        } else {
            listener = (DefaultWebFragmentListener) getFragmentListener();
        }
    }

    /**
     * While the WebView has history, back moves through pages and is consumed; only at the first
     * page does it reach the base handling.
     */
    @Override
    public boolean onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
            case R.id.close_bnpl_header: {
                close();
                break;
            }
            case R.id.menu: {
                showOverflowMenu(v);
                break;
            }
            default:
        }
    }

    @Override
    public void onDestroyView() {
        // Captured before super tears the view down; the bundle is read again in onViewCreated
        // when the view is recreated.
        savedState = new Bundle();
        saveWebState(savedState);
        super.onDestroyView();
    }

    /**
     * Delivered only between onStart and onStop. On dressing-room pages the event's customer
     * replaces the headers and the URL is loaded again with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(CustomerReceivedEvent event) {
        if (isDressingRoomUrl(url)) {
            headers = buildHeaders(event.customer);
            loadUrlWithHeaders(url, headers);
        }
    }

    @Override
    public void onRefresh() {
        // Reload does not pass through buildHeaders, so the headers are not rebuilt.
        webView.reload();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        saveWebState(outState);
        if (headers != null) {
            // Stored so that onViewCreated takes these headers over the original arguments when
            // the fragment is recreated.
            outState.putSerializable(ARG_HEADERS, headers);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        // Registration lasts from start to stop, so events are handled only while the fragment is
        // visible.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // url always comes from the arguments, while headers come from the saved bundle whenever
        // one exists.
        Bundle args = requireArguments();
        url = args.getString(ARG_URL);
        if (savedInstanceState != null) {
            headers = (HashMap) savedInstanceState.getSerializable(ARG_HEADERS);
        } else {
            headers = (HashMap) args.getSerializable(ARG_HEADERS);
        }
        webView = view.findViewById(R.id.webView);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        titleView = view.findViewById(R.id.title);
        menuButton = view.findViewById(R.id.menu);
        closeButton = view.findViewById(R.id.close);
        bnplHeader = view.findViewById(R.id.close_bnpl_header);
        defaultHeader = view.findViewById(R.id.default_header);

        swipeRefresh.setOnRefreshListener(this);
        menuButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        bnplHeader.setOnClickListener(this);

        // Configured before any load, so the first page already runs with JavaScript and DOM
        // storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new PageWebViewClient());
        webView.setDownloadListener(new SimpleWebViewDownloadListener(requireContext()));

        // For dressing-room URLs the alternate header bar is shown and headers are rebuilt; if
        // they differ from the bundled ones, isArgHeadersChanged forces a fresh load instead of a
        // restore, so the page is requested with current credentials.
        boolean isDressingRoomUrl = isDressingRoomUrl(url);
        boolean isArgHeadersChanged = false;
        if (isDressingRoomUrl) {
            defaultHeader.setVisibility(View.GONE);
            bnplHeader.setVisibility(View.VISIBLE);
            HashMap newHeaders = buildHeaders(dataManager.getCurrentCustomer());
            if (!newHeaders.equals(headers)) {
                isArgHeadersChanged = true;
                headers = newHeaders;
            }
        } else {
            defaultHeader.setVisibility(View.VISIBLE);
            bnplHeader.setVisibility(View.GONE);
        }
        // Instance state takes precedence over the in-memory savedState. Restore needs state,
        // unchanged headers and the flag; otherwise a non-empty URL is loaded. A first creation
        // has no state and loads; a return from the back stack with unchanged headers restores
        // history.
        Bundle state = savedInstanceState != null ? savedInstanceState : savedState;
        if (state != null && !isArgHeadersChanged && saveStateEnabled) {
            restoreWebState(state);
        } else if (!TextUtils.isEmpty(url)) {
            if (headers != null) {
                loadUrlWithHeaders(url, headers);
            } else {
                loadUrlWithHeaders(url, null);
            }
        }

        // The screen name is the URL path or a dressing-room boolean, depending on the flag, cut
        // to 36 characters; the "Webview: " prefix uses 9, leaving 27 for the path. Errors are
        // logged so they never abort view creation.
        try {
            String screenName;
            if (url != null) {
                Uri uri = Uri.parse(url);
                if (pathInScreenNameEnabled) {
                    screenName = "Webview: " + uri.getPath();
                } else {
                    screenName = "Webview: BNPL=" + isDressingRoomUrl(url);
                }
            } else {
                screenName = "Webview: " + "noUrl";
            }
            if (screenName.length() > 36) {
                screenName = screenName.substring(0, 36);
            }
            setScreenName(screenName);
        } catch (Exception e) {
            ErrorLogManager.logException(logTag, e);
        }
    }

    /**
     * Being sticky, an event posted while stopped arrives at the next registration in onStart;
     * removing it first stops it reaching later registrations. Headers come from the DataManager's
     * current customer, not from the event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(SaveNewCardEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (isDressingRoomUrl(url)) {
            headers = buildHeaders(dataManager.getCurrentCustomer());
            loadUrlWithHeaders(url, headers);
        }
    }

    private class PageWebViewClient extends WebViewClient {
        private PageWebViewClient() {
            super();
        }

        /**
         * Falls back to the URL when the page has no title.
         */
        private void updateTitle(WebView view) {
            String title = TextUtils.isEmpty(view.getTitle()) ? view.getUrl() : view.getTitle();
            titleView.setText(title);
        }

        @Override
        public void onPageFinished(WebView webView, String loadedUrl) {
            // Title and spinner updates here run only while the fragment is resumed.
            if (isResumed()) {
                updateTitle(webView);
                swipeRefresh.setRefreshing(false);
            }
            super.onPageFinished(webView, loadedUrl);
        }

        @Override
        public void onPageStarted(WebView view, String loadedUrl, Bitmap favicon) {
            updateTitle(view);
            swipeRefresh.setRefreshing(true);
            super.onPageStarted(view, loadedUrl, favicon);
        }

        /**
         * With no context, default handling applies. A URL that maps to a native intent starts
         * that screen flagged as a WebView redirect; URLs supported in-app fall through to the
         * default, which returns false so the WebView loads them; all others open in the default
         * browser. Returning true keeps the WebView from loading the URL.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Context context = getContext();
            if (context == null) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            Intent intent = IntentUtils.getNativeIntent(context, request.getUrl());
            if (intent != null) {
                intent.putExtra("argIsWebviewRedirect", true);
                startActivity(intent);
                return true;
            } else if (IntentUtils.isOpenExternalLinkInAppSupported(request.getUrl())) {
                return super.shouldOverrideUrlLoading(view, request);
            } else {
                IntentUtils.startDefaultBrowser(context, request.getUrl());
                return true;
            }
        }
    }
}
