/*
 * Drives sign-in with Apple. init builds the static configuration from stored values or the
 * built-in defaults. connectSocialAccount launches the sign-in intent for a result, and
 * onActivityResult turns the returned intent into a success or failure call on the listener.
 * updateConfiguration saves new values and rebuilds the configuration when the resolved pair is
 * usable. init must run before connectSocialAccount, so that configuration is not null when the
 * intent is built.
 */
package com.cymerio.android.social;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BaseActivity;
import com.cymerio.android.FdApplication;
import com.cymerio.android.social.apple.SignInWithAppleConfiguration;
import com.cymerio.android.social.apple.SignInWithAppleResult;
import com.cymerio.android.social.apple.SignInWithAppleUtils;

public class AManager {

	private static AManager instance;
	/**
	 * setListener ignores null, so an earlier listener is kept until a non-null one replaces it.
	 */
	private FdSocialAccountListener listener;
	private static SignInWithAppleConfiguration configuration;

	private static Context getAppContext() {
		return FdApplication.getAppInstance().getApplicationContext();
	}

	public static AManager getInstance() {
		if (instance == null) {
			instance = new AManager();
		}
		return instance;
	}

	private void setConfiguration(String clientId, String redirectUri) {
		configuration = new SignInWithAppleConfiguration.Builder().clientId(clientId).redirectUri(redirectUri).build();
	}

	private void setListener(final FdSocialAccountListener listener) {
		if (listener != null) {
			this.listener = listener;
		}
	}

	public void connectSocialAccount(@NonNull BaseActivity baseActivity, @NonNull final FdSocialAccountListener listener) {
		setListener(listener);
		Intent signIntent = SignInWithAppleUtils.getSignInWithAppleIntent(configuration, getAppContext());
		// onActivityResult matches this request code and never consults the result code.
		baseActivity.startActivityForResult(signIntent, 1807);
	}

	public void disconnectSocialAccount() {

	}

	public void init() {
		// With nulls, updateConfiguration uses only stored values. It returns false when either
		// value is missing or empty, or when both equal the built-in defaults, and the defaults
		// are then applied here.
		boolean updated = updateConfiguration(null, null);
		if (!updated) {
			setConfiguration("APPLE_SIGN_IN_CLIENT_ID", "https://www.store.example/customer/social-confirm-login/3?path=mobile");
		}
	}

	public void onActivityResult(BaseActivity baseActivity, int requestCode, int resultCode, Intent data) {
		if (listener == null) {
			return;
		}
		if (requestCode == 1807) {
			SignInWithAppleResult result = SignInWithAppleUtils.getSignInWithAppleResultFromIntent(data);
			// Success needs a non-null result with a non-null token; every other case is reported
			// as a failure with no error text.
			if (result != null && result.token != null) {
				listener.onSocialConnectionSuccess(result.token, CustomerSocialType.A);
			} else {
				listener.onSocialConnectionFail(CustomerSocialType.A, null);
			}
		}
	}

	public boolean updateConfiguration(@Nullable String clientId, @Nullable String callbackScheme) {
		String currentClientId = FdSocialAccountUtils.getAppleSignInClientId();
		// A non-empty value that differs from the stored one is saved; otherwise the stored one is
		// used, e.g. stored id "x" with a null argument resolves to "x".
		if (!TextUtils.isEmpty(clientId) && !TextUtils.equals(clientId, currentClientId)) {
			FdSocialAccountUtils.setAppleSignInClientId(clientId);
		} else {
			clientId = currentClientId;
		}

		String currentCallbackScheme = FdSocialAccountUtils.getAppleSignInRedirectUri();
		if (!TextUtils.isEmpty(callbackScheme) && !TextUtils.equals(callbackScheme, currentCallbackScheme)) {
			FdSocialAccountUtils.setAppleSignInRedirectUri(callbackScheme);
		} else {
			callbackScheme = currentCallbackScheme;
		}

		if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(callbackScheme)
				|| (TextUtils.equals(clientId, "APPLE_SIGN_IN_CLIENT_ID") && TextUtils.equals(callbackScheme, "https://www.store.example/customer/social-confirm-login/3?path=mobile"))) {
			return false;
		}

		setConfiguration(clientId, callbackScheme);

		return true;
	}
}
