/*
 * Shows a maintenance page in a WebView while maintenance lasts, then returns to the app's launch
 * flow when it ends. onStartMaintenance loads the page. The WebViewClient keeps user-initiated
 * navigation to hosts accepted by isCymerioHost inside the WebView and sends other hosts to the
 * default browser. When a remote flag allows it, a JavaScript bridge exposes device, locale,
 * version and push settings, and reads or writes the auth token only while the current page
 * started on an accepted host. A push switch, styled from remote config JSON, is refreshed on
 * create and on remote config change events.
 */
package com.cymerio.android.section.maintenance;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.cymerio.android.BaseActivity;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.FdApplication;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdSwitch;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.events.RemoteConfigChanged;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.pn.PnPermissionSource;
import com.cymerio.android.pn.PnUtils;
import com.cymerio.android.utils.CommonUtils;
import com.cymerio.android.utils.IntentUtils;
import com.cymerio.android.utils.ScreenUtils;
import com.cymerio.android.utils.SettingsUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class MaintenanceActivity extends BaseActivity {

	public static final String JS_INTERFACE = "mobileApp";
	public static final int INVALID_COLOR = 0;

	private WebView webView;
	private FdSwitch pushSwitch;
	/**
	 * Written in onPageStarted and read by bridge methods on a background thread, hence volatile.
	 */
	private volatile boolean isPageOnCymerioHost = false;

	private HashMap buildRequestHeaders() {
		HashMap headers = new HashMap();
		headers.put("User-Agent", "Android-7.8.1-[NATIVE/WV]");
		return headers;
	}

	/**
	 * Returns null when parsing throws, and Gson also returns null for empty input; callers check
	 * for null.
	 */
	private NotificationBannerConfig loadBannerConfig() {
		try {
			String bannerConfig = FirebaseRemoteConfig.getInstance().getString("bf_app_banner_config");
			Gson gson = new GsonBuilder().create();
			return gson.fromJson(bannerConfig, NotificationBannerConfig.class);
		} catch (Exception error) {
			ErrorLogManager.logException("Maintenance", error);
		}
		return null;
	}

	/**
	 * When push is already on, the switch is hidden. Otherwise it is shown only if the config
	 * enables it, and a missing config leaves visibility as it was.
	 */
	private void updatePushBanner() {
		boolean isEnabled = PnUtils.isAppPushEnabled();
		pushSwitch.setChecked(isEnabled);
		if (isEnabled) {
			pushSwitch.setVisibility(View.GONE);
		} else {
			NotificationBannerConfig bannerConfig = loadBannerConfig();
			if (bannerConfig != null && bannerConfig.isEnabled) {
				pushSwitch.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(bannerConfig.text)) {
					pushSwitch.setTextKey(bannerConfig.text);
				}
				// A color that is absent or fails to parse becomes INVALID_COLOR (0), and its
				// setter below is then skipped.
				int accentColor = CommonUtils.parseColor(bannerConfig.accentColor, INVALID_COLOR);
				int backgroundColor = CommonUtils.parseColor(bannerConfig.backgroundColor, INVALID_COLOR);
				int trackColor = CommonUtils.parseColor(bannerConfig.trackColor, INVALID_COLOR);
				ColorStateList accentTint = ColorStateList.valueOf(accentColor);
				ColorStateList trackTint = ColorStateList.valueOf(trackColor);
				if (backgroundColor != INVALID_COLOR){
					pushSwitch.setBackgroundColor(backgroundColor);
				}
				if (accentColor != INVALID_COLOR) {
					pushSwitch.setThumbTintList(accentTint);
					pushSwitch.setTextColor(accentColor);
					pushSwitch.setCompoundDrawableTintList(accentTint);
				}
				if (trackColor != INVALID_COLOR) {
					pushSwitch.setTrackTintList(trackTint);
				}
				pushSwitch.setTextSize(bannerConfig.textSize);
			}
		}
	}

	public static boolean isCymerioHost(@NonNull Uri uri) {
		String host = uri.getHost();
		if (host != null) {
			// String.matches needs the whole host to match; e.g. "stage3.shop-ro.example" matches,
			// while "stage0.shop-ro.example" does not.
			return host.matches("(www|maintenance-(ro|bg|hu|com)|stage[1-9])\\.shop-(ro|bg|hu|com)\\.example");
		}
		return false;
	}

	/**
	 * Bridge methods run off the UI thread, so setAppPushEnabled posts its UI work with
	 * runOnUiThread.
	 */
	private class WebAppBridge {
		@JavascriptInterface
		@WorkerThread
		public String getAppDeviceInfo() {
			return ScreenUtils.getDeviceInfoValue();
		}

		@JavascriptInterface
		@WorkerThread
		public String getAppLocale() {
			return SettingsUtils.getFdLocale();
		}

		@JavascriptInterface
		@WorkerThread
		public String getAppVersion() {
			return "7.8.1";
		}

		@JavascriptInterface
		@WorkerThread
		public String getAuthToken() {
			// Returns null unless the current page started on an accepted host; setAuthToken is
			// gated the same way.
			if (!isPageOnCymerioHost) {
				return null;
			}
			return dataManager.getToken();
		}

		@JavascriptInterface
		@WorkerThread
		public boolean isAppPushEnabled() {
			return PnUtils.isAppPushEnabled();
		}

		@JavascriptInterface
		@WorkerThread
		public void setAppPushEnabled(boolean enabled) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (enabled) {
						setPushNotificationEnabled(true, PnPermissionSource.MAINTENANCE_SCREEN_WEBVIEW);
					} else {
						setPushNotificationEnabled(false, PnPermissionSource.MAINTENANCE_SCREEN_WEBVIEW);
					}
				}
			});
		}

		@JavascriptInterface
		@WorkerThread
		public void setAuthToken(String token) {
			if (!isPageOnCymerioHost) {
				return;
			}
			dataManager.setToken(token);
		}
	}

	@Override
	public void onBackPressed() {
		// Back walks the WebView history before leaving the screen.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintenance);

		final LoadingLayout loadingLayout = findViewById(R.id.loading_layout);

		checkNotificationActive(false, null);

		webView = findViewById(R.id.web_view);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// Read only at creation, so a later config change does not add or remove the bridge.
		if (FirebaseRemoteConfig.getInstance().getBoolean("maintenance_js_interface_enabled")) {
			webView.addJavascriptInterface(new WebAppBridge(), JS_INTERFACE);
		}
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Recomputed at each page start, so the token gate follows the most recent page.
				isPageOnCymerioHost = url != null && isCymerioHost(Uri.parse(url));
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				loadingLayout.stopLoading();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				ErrorLogManager.logAppError("Maintenance", "MTN_ERR_"+errorCode, description);
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
				// Returning null leaves loading to the WebView; the browser is opened only for
				// user-gesture main-frame requests to other hosts.
				if (request.hasGesture() && request.isForMainFrame()) {
					if (!isCymerioHost(request.getUrl())) {
						IntentUtils.startDefaultBrowser(MaintenanceActivity.this, request.getUrl());
					}
				}
				return null;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				// Returning true stops the WebView from loading an external URL after it is handed
				// to the browser; accepted hosts and non-gesture navigations load inside.
				if (request.hasGesture()) {
					if (!isCymerioHost(request.getUrl())) {
						IntentUtils.startDefaultBrowser(MaintenanceActivity.this, request.getUrl());
						return true;
					}
				}
				return false;
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				ErrorLogManager.logAppError("Maintenance", "MTN_ERR_"+error.getErrorCode(), String.valueOf(error.getDescription()));
			}
		});

		pushSwitch = findViewById(R.id.w_push_msgs_switch);
		// Without this flag the banner is not filled at creation, but onEvent still refreshes it
		// on any config change.
		if (FirebaseRemoteConfig.getInstance().getBoolean("notification_check_maintenance")) {
			updatePushBanner();
		}

		CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setPushNotificationEnabled(isChecked, PnPermissionSource.MAINTENANCE_SCREEN_BANNER);
				if(isChecked){
					buttonView.setVisibility(View.GONE);
				}
			}
		};
		// Attached after the first updatePushBanner, so that setChecked does not fire it; later
		// refreshes from onEvent run with the listener attached.
		pushSwitch.setOnCheckedChangeListener(listener);
	}

	@Subscribe
	public void onEvent(RemoteConfigChanged event) {
		updatePushBanner();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clears the analytics screen name while paused; onResume sets it again.
		FdAppAnalytics.setCurrentScreen(this, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		FdAppAnalytics.setCurrentScreen(this, "Maintenance");
	}

	@Override
	protected void onStartMaintenance(@NonNull Maintenance maintenance) {
		String url = maintenance.getUrl();
		// The custom User-Agent header goes only with this initial load.
		webView.loadUrl(url, buildRequestHeaders());
	}

	@Override
	protected void onStopMaintenance() {
		super.onStopMaintenance();
		// The screen closes first, then the launch flow starts with a null argument.
		finish();
		FdApplication.getAppInstance().startLaunchIntent(null);
	}
}
