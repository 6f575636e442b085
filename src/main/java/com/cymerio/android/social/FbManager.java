/*
 * Wraps Facebook login in a lazily created singleton that is also the login callback. init creates
 * the CallbackManager, registers this object with LoginManager and applies any stored app id and
 * client token. onActivityResult must then forward results to the CallbackManager, which calls
 * onSuccess, onCancel or onError. Each outcome reaches the stored listener with socialType FB.
 */
package com.cymerio.android.social;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.cymerio.android.BaseActivity;
import com.cymerio.android.FdApplication;
import com.cymerio.android.R;

import java.util.Arrays;

public class FbManager implements FacebookCallback<LoginResult> {
	private static FbManager instance;
	private FdSocialAccountListener listener;
	private CallbackManager callbackManager;

	private static Context getAppContext() {
		return FdApplication.getAppInstance().getApplicationContext();
	}

	private FbManager() {
	}

	private void setListener(final FdSocialAccountListener listener) {
		if (listener != null) {
			this.listener = listener;
		}
	}

	public static FbManager getInstance() {
		if (instance == null) {
			instance = new FbManager();
		}
		return instance;
	}

	/**
	 * Passes the stored listener back in, so callbacks go to whichever listener was saved last.
	 */
	public void connectSocialAccount(BaseActivity baseActivity) {
		connectSocialAccount(baseActivity, listener);
	}

	public void disconnectSocialAccount() {
		LoginManager.getInstance().logOut();
	}

	public void init() {
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, this);

		updateAppId(null);
		updateClientToken(null);
	}

	/**
	 * init must have run, since callbackManager is created only there.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCancel() {
		if (listener != null) listener.onSocialConnectionFail(CustomerSocialType.FB, null);
	}

	@Override
	public void onError(FacebookException exception) {
		if (listener != null) listener.onSocialConnectionFail(CustomerSocialType.FB, null);
	}

	/**
	 * A non-empty value that differs from the stored one is saved; otherwise the stored one is
	 * used. The SDK is changed, and true returned, only when the resolved id is non-empty and
	 * differs from the facebook_app_id resource. updateClientToken follows the same steps. E.g. a
	 * null argument with nothing stored returns false and leaves the SDK untouched.
	 */
	public boolean updateAppId(@Nullable String appid) {
		String defaultAppId = getAppContext().getString(R.string.facebook_app_id);
		String currentAppId = FdSocialAccountUtils.getFbAppId();
		if (!TextUtils.isEmpty(appid) && !TextUtils.equals(appid, currentAppId)) {
			FdSocialAccountUtils.setFbAppId(appid);
		} else {
			appid = currentAppId;
		}
		if (appid == null || appid.length() == 0 || appid.equals(defaultAppId)) {
			return false;
		}

		FacebookSdk.setApplicationId(appid);

		return true;
	}

	public boolean updateClientToken(@Nullable String clientToken) {
		String defaultClientToken = getAppContext().getString(R.string.facebook_client_token);
		String currentClientToken = FdSocialAccountUtils.getFbClientToken();
		if (!TextUtils.isEmpty(clientToken) && !TextUtils.equals(clientToken, currentClientToken)) {
			FdSocialAccountUtils.setFbClientToken(clientToken);
		} else {
			clientToken = currentClientToken;
		}
		if (clientToken == null || clientToken.length() == 0 || clientToken.equals(defaultClientToken)) {
			return false;
		}

		FacebookSdk.setClientToken(clientToken);

		return true;
	}

	public void connectSocialAccount(BaseActivity baseActivity, final FdSocialAccountListener listener) {
		setListener(listener);

		AccessToken fbAccessToken = AccessToken.getCurrentAccessToken();
		// A current, unexpired token is reported at once without showing login. Otherwise login
		// starts with public_profile and email read permissions, and the outcome arrives through
		// the FacebookCallback methods.
		if (fbAccessToken == null || fbAccessToken.isExpired()) {
			LoginManager.getInstance().logInWithReadPermissions(baseActivity, Arrays.asList("public_profile", "email"));
		} else {
			if (listener != null) {
				listener.onSocialConnectionSuccess(fbAccessToken.getToken(), CustomerSocialType.FB);
			}
		}
	}

	@Override
	public void onSuccess(LoginResult loginResult) {
		if (listener != null) {
			listener.onSocialConnectionSuccess(loginResult.getAccessToken().getToken(), CustomerSocialType.FB);
		}
	}
}
