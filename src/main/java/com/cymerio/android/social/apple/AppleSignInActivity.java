/*
 * Runs the Sign in with Apple web flow. A WebView loads the authorization URL passed as the intent
 * data, and its navigation is watched for three outcomes. Error pages or a bare shop home page
 * close the activity. A callback path carrying a usable token id starts an AppleTokensTask, whose
 * result comes back through onTaskComplete and becomes the activity result before finishing. The
 * webView and swipeRefreshLayout fields are shared by the page callbacks, the menu and the token
 * request, and the refresh spinner stands for any page load or token request in progress.
 */
package com.cymerio.android.social.apple;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymerio.android.BaseActivity;
import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.section.shop.tasks.AppleTokensTask;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.AppleTokensResponseData;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;

public class AppleSignInActivity extends BaseActivity implements TaskManager.TaskListener {
	private WebView webView;
	private SwipeRefreshLayout swipeRefreshLayout;

	@Override
	public void onTaskProgress(Task task, int progress, Object payload) {
	}

	@Override
	public void onTaskComplete(Task task, TaskResult result) {
		// Only AppleTokensTask results are handled, and their content is cast to FdApiResult, so
		// that task must deliver one.
		if (task instanceof AppleTokensTask) {
			handleTokensResult((FdApiResult) result.getContent());
		}
	}

	/**
	 * Stops the spinner that requestTokens started. A success becomes RESULT_OK with the token
	 * extra, and an error becomes RESULT_APPLE_SC_ERROR with code and message extras; any other
	 * type sets no result here.
	 */
	private void handleTokensResult(FdApiResult apiResult) {
		swipeRefreshLayout.setRefreshing(false);
		// 1 = success, 2 = error
		switch (apiResult.getType()) {
			case FdApiResult.TYPE_SUCCESS: {
				AppleTokensResponseData response = (AppleTokensResponseData) apiResult.getResponse();
				setResult(Activity.RESULT_OK, SignInWithAppleUtils.createSuccessData(response));
				break;
			}
			case FdApiResult.TYPE_ERROR: {
				setResult(SignInWithAppleUtils.RESULT_APPLE_SC_ERROR, SignInWithAppleUtils.createErrorData(apiResult.getError()));
				break;
			}
		}
		// The activity closes on every outcome, including a type that matched neither case.
		finish();
	}

	private void restoreWebState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Restores the WebView history and page saved by saveWebState, which lets onCreate
			// skip reloading the intent URL.
			webView.restoreState(savedInstanceState);
		}
	}

	private void saveWebState(Bundle outState) {
		if ((outState != null) && (webView != null)) {
			webView.saveState(outState);
		}
	}

	@Override
	public void onBackPressed() {
		// Back steps through the WebView history first and leaves the activity only once there is
		// nothing to go back to.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		saveWebState(outState);
		super.onSaveInstanceState(outState);
	}

	private void showMenu(View anchorView) {
		// The popup is built on a themed context so it takes the popup menu style.
		Context wrapper = new ContextThemeWrapper(this, R.style.AppTheme_PopupMenu);
		PopupMenu popupMenu = new PopupMenu(wrapper, anchorView);
		popupMenu.inflate(R.menu.app_menu);

		MenuItem forwardItem = popupMenu.getMenu().findItem(R.id.webmenu_forward);
		// Forward and back entries are shown only when the WebView history allows that move.
		forwardItem.setVisible(webView.canGoForward());

		MenuItem backItem = popupMenu.getMenu().findItem(R.id.webmenu_back);
		backItem.setVisible(webView.canGoBack());

		DataManager.getInstance().translateMenu(popupMenu.getMenu());

		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@SuppressLint("NonConstantResourceId")
			@Override
			public boolean onMenuItemClick(MenuItem menuItem) {
				int id = menuItem.getItemId();
				switch (id) {
					case R.id.webmenu_refresh: {
						webView.reload();
						return true;
					}
					case R.id.webmenu_forward: {
						webView.goForward();
						return true;
					}
					case R.id.webmenu_back: {
						webView.goBack();
						return true;
					}
				}
				return false;
			}
		});


		FormattingUtils.insertMenuItemIcons(this, popupMenu);
		popupMenu.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.apple_sa);

		webView = findViewById(R.id.layoutBrowser);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				swipeRefreshLayout.setRefreshing(true);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				swipeRefreshLayout.setRefreshing(false);
			}

			// This is a substring match, so a URL containing one of these error-page fragments
			// anywhere counts, whatever its scheme or query.
			private boolean isOopsUrl(String urlString) {
				return (urlString.contains("shop-ro.example/oops/")
						|| urlString.contains("shop-bg.example/oops/")
						|| urlString.contains("shop-hu.example/oops/"));
			}

			private boolean isFinishUrl(String urlString) {
				// This is an exact match: only the three home pages with a trailing slash and
				// nothing after it count, and any added path or query makes it false.
				return ("https://www.shop-ro.example/".equals(urlString))
						|| ("https://www.shop-bg.example/".equals(urlString))
						|| ("https://www.shop-hu.example/".equals(urlString));
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				Uri url = request.getUrl();

				// Returning false lets the WebView load the URL itself.
				if ((url == null) || (url.getPath() == null)) {
					return false;
				}

				if (isOopsUrl(url.toString()) || isFinishUrl(url.toString())) {
					// Returning true after finish() keeps the WebView from loading the error or
					// home page.
					finish();
					return true;
				}

				// Example: a path containing /customer/apple-internal-token-id with token_id=abc
				// calls requestTokens("abc") and blocks the load. If token_id is missing, empty or
				// "0", the check falls through and the page loads normally.
				if (url.getPath().contains(SignInWithAppleUtils.CALLBACK_CHECKOUT_CONFIRM_ORDER_URL)) {
					String tokenId = url.getQueryParameter(SignInWithAppleUtils.PARAM_TOKEN_ID);
					if ((tokenId != null) && (tokenId.length() > 0) && (!"0".equals(tokenId))) {
						requestTokens(tokenId);
						return true;
					}
				}
				return false;
			}
		});

		swipeRefreshLayout = findViewById(R.id.layoutRefresh);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				webView.reload();
			}
		});

		findViewById(R.id.ButtonOverflow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showMenu(view);
			}
		});
		findViewById(R.id.ButtonClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		// Only a fresh start loads the intent URL; after recreation the saved WebView state is
		// used instead. This step comes after swipeRefreshLayout is assigned, which the page
		// callbacks use.
		if (savedInstanceState == null) {
			Intent startingIntent = getIntent();
			Uri dataUri = startingIntent.getData();
			if ((dataUri != null) && (!TextUtils.isEmpty(dataUri.toString()))) {
				webView.loadUrl(dataUri.toString());
			}
		} else {
			restoreWebState(savedInstanceState);
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		if (isFinishing()) {
			setResult(Activity.RESULT_CANCELED, null);
		}
	}

	private void requestTokens(String tokenId) {
		TaskManager taskManager = getTaskManager();
		AppleTokensTask task = new AppleTokensTask(tokenId);
		taskManager.performTask(task);
		// The WebView stays hidden and the spinner shown until handleTokensResult stops it and
		// finishes the activity.
		webView.setVisibility(View.GONE);
		swipeRefreshLayout.setRefreshing(true);
	}
}
