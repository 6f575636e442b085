/*
 * Manages Google sign-in through a GoogleSignInClient held by a lazily created singleton. init
 * builds the client from the stored server client id, or from the default_web_client_id resource
 * when nothing usable is stored. It must run before any connect or disconnect call.
 * onActivityResult reports the ID token on success. On an ApiException it logs the status and
 * retries once on INTERNAL_ERROR before reporting failure.
 */
package com.cymerio.android.social;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cymerio.android.BaseActivity;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.FdApplication;
import com.cymerio.android.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GManager {

	private static GManager instance;
	private GoogleSignInClient signInClient;
	private int retryCount;
	private FdSocialAccountListener listener;

	private static Context getAppContext() {
		return FdApplication.getAppInstance().getApplicationContext();
	}

	/**
	 * Label for the error log: the two named codes get fixed text and any other code is appended
	 * as a number, e.g. status 7 gives SC_G_7.
	 */
	private String describeStatusCode(int statusCode) {
		switch (statusCode) {
			case GoogleSignInStatusCodes.INTERNAL_ERROR:
				return "SC_G_INTERNAL_ERROR";
			case GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS:
				return "SC_G_SIGN_IN_CURRENTLY_IN_PROGRESS";
		}

		return "SC_G_" + statusCode;
	}

	private GManager() {
	}

	private void setListener(final FdSocialAccountListener listener) {
		if (listener != null) {
			this.listener = listener;
		}
	}

	public static GManager getInstance() {
		if (instance == null) {
			instance = new GManager();
		}
		return instance;
	}

	public void connectSocialAccount(BaseActivity baseActivity) {
		connectSocialAccount(baseActivity, listener);
	}

	public void connectSocialAccount(BaseActivity baseActivity, FdSocialAccountListener listener) {
		setListener(listener);
		// onActivityResult matches this request code; resultCode is not used to judge the outcome.
		baseActivity.startActivityForResult(signInClient.getSignInIntent(), 1129);
	}

	public void disconnectSocialAccount() {
		// Signs out, then revokes access, both through the client built by configureClient.
		signInClient.signOut();
		signInClient.revokeAccess();
	}

	public void init() {
		boolean updated = updateGoogleServerClientId(null);
		if (!updated) {
			String defaultServerClientId = getAppContext().getString(R.string.default_web_client_id);
			configureClient(defaultServerClientId);
		}
	}

	public void onActivityResult(BaseActivity baseActivity, int requestCode, int resultCode, Intent data) {
		if (listener == null) {
			return;
		}
		if (requestCode == 1129) {
			Task<GoogleSignInAccount> connectTask = GoogleSignIn.getSignedInAccountFromIntent(data);

			// A successful task still goes through getResult, and a missing ID token counts as a
			// failure. A failed task with an ApiException goes to logging and retry; any other
			// failure is reported directly.
			if (connectTask.isSuccessful()) {
				handleSignInTask(baseActivity, connectTask);
			} else {
				if (connectTask.getException() instanceof ApiException) {
					handleApiException(baseActivity, (ApiException) connectTask.getException());
				} else {
					notifyFailure();
				}
			}
		}
	}

	private void handleSignInTask(BaseActivity baseActivity, Task<GoogleSignInAccount> connectTask) {
		try {
			// getResult rethrows an ApiException held by the task, which is then handled like a
			// failed task.
			GoogleSignInAccount googleSignInAccount = connectTask.getResult(ApiException.class);
			if (googleSignInAccount.getIdToken() != null) {
				if (listener != null) {
					listener.onSocialConnectionSuccess(googleSignInAccount.getIdToken(), CustomerSocialType.G);
				}
				// Success also clears the count, so the next sign-in may retry once again.
				retryCount = 0;
			} else {
				notifyFailure();
			}
		} catch (ApiException e) {
			handleApiException(baseActivity, e);
		}
	}

	private void handleApiException(BaseActivity baseActivity, ApiException e) {
		int statusCode = e.getStatusCode();
		String errorDetail = e.getMessage() == null ? "" : e.getMessage();

		ErrorLogManager.logAppError("SocialConnectG", describeStatusCode(statusCode), errorDetail);

		// retrySignIn raises retryCount from 0 to 1, so a second INTERNAL_ERROR fails. Every
		// failure resets the count to 0 in notifyFailure.
		if (retryCount < 1 && statusCode == GoogleSignInStatusCodes.INTERNAL_ERROR) {
			retrySignIn(baseActivity);
		} else {
			notifyFailure();
		}
	}

	private void notifyFailure() {
		retryCount = 0;
		if (listener != null) {
			listener.onSocialConnectionFail(CustomerSocialType.G, null);
		}
	}

	public boolean updateGoogleServerClientId(@Nullable String serverClientId) {
		String defaultServerClientId = getAppContext().getString(R.string.default_web_client_id);
		String currentServerClientId = FdSocialAccountUtils.getGoogleServerClientId();
		// A non-empty value that differs from the stored one is saved; otherwise the stored one is
		// used. The client is rebuilt, and true returned, only when the resolved id is non-empty
		// and differs from the resource default. E.g. a null argument with nothing stored returns
		// false and keeps the current client.
		if (!TextUtils.isEmpty(serverClientId) && !TextUtils.equals(serverClientId, currentServerClientId)) {
			FdSocialAccountUtils.setGoogleServerClientId(serverClientId);
		} else {
			serverClientId = currentServerClientId;
		}

		if (serverClientId == null || serverClientId.length() == 0 || serverClientId.equals(defaultServerClientId)) {
			return false;
		}

		configureClient(serverClientId);

		return true;
	}

	/**
	 * Requests email and an ID token for the given server client id; replacing signInClient makes
	 * later connects and disconnects use these options.
	 */
	private void configureClient(String serverClientId) {
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestEmail()
				.requestIdToken(serverClientId)
				.build();

		signInClient = GoogleSignIn.getClient(getAppContext(), gso);
	}

	/**
	 * Relaunches sign-in through the one-argument connect, so the stored listener receives the
	 * retried outcome.
	 */
	private void retrySignIn(BaseActivity baseActivity) {
		retryCount++;

		connectSocialAccount(baseActivity);
	}
}
