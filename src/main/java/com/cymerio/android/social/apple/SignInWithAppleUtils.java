/*
 * Links the caller and AppleSignInActivity. It builds the launch intent around the authorization
 * URL, holds the callback path, query key and result code the activity checks, and packs and
 * unpacks the result extras. createSuccessData and createErrorData write the same keys that
 * getSignInWithAppleResultFromIntent reads, so a success result has null error fields and an error
 * result has a null token.
 */
package com.cymerio.android.social.apple;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.models.AppleTokensResponseData;

import java.util.UUID;

public class SignInWithAppleUtils {

	/**
	 * RESULT_FIRST_USER is 1, so this is 2, distinct from RESULT_OK (-1) and RESULT_CANCELED (0).
	 */
	public static final int RESULT_APPLE_SC_ERROR = Activity.RESULT_FIRST_USER + 1;
	/**
	 * Matched with contains against the URL path, not as an exact path.
	 */
	public static final String CALLBACK_CHECKOUT_CONFIRM_ORDER_URL = "/customer/apple-internal-token-id";
	public static final String PARAM_TOKEN_ID = "token_id";

	public static final String EXTRA_TOKEN = "token";
	public static final String EXTRA_ERROR_CODE = "error_code";
	public static final String EXTRA_ERROR_MESSAGE = "error_message";

	/**
	 * Creates a new {@link Intent} for Sign In With Apple.
	 */
	public static Intent getSignInWithAppleIntent(@NonNull SignInWithAppleConfiguration configuration, @NonNull Context context) {
		String baseUrl = "https://appleid.apple.com/auth/authorize";
		// A new random state value is made on each call, and parameter values are percent-encoded,
		// so the scope becomes name%20email.
		Uri uri = Uri.parse(baseUrl).buildUpon()
				.appendQueryParameter("client_id", configuration.clientId)
				.appendQueryParameter("redirect_uri", configuration.redirectUri)
				.appendQueryParameter("response_type", "code")
				.appendQueryParameter("scope", "name email")
				.appendQueryParameter("state", UUID.randomUUID().toString())
				.appendQueryParameter("response_mode", "form_post")
				.build();

		Intent result = new Intent(context, AppleSignInActivity.class);
		// The URI travels as intent data, which the activity loads on a fresh start.
		result.setData(uri);
		return result;
	}


	/**
	 * Parse the result from an intent
	 *
	 * @param data the data result from the intent request
	 * @return the parsed result, null if no data was present
	 */
	@Nullable
	public static SignInWithAppleResult getSignInWithAppleResultFromIntent(Intent data) {
		if (data == null) {
			return null;
		}

		// Extras that were never set read as null.
		SignInWithAppleResult result = new SignInWithAppleResult();
		result.token = data.getStringExtra(EXTRA_TOKEN);
		result.errorCode = data.getStringExtra(EXTRA_ERROR_CODE);
		result.errorMessage = data.getStringExtra(EXTRA_ERROR_MESSAGE);

		return result;
	}

	@NonNull
	public static Intent createSuccessData(@NonNull AppleTokensResponseData response) {
		Intent data = new Intent();
		data.putExtra(EXTRA_TOKEN, response.token);
		return data;
	}

	@NonNull
	public static Intent createErrorData(@NonNull FdApiError error) {
		Intent data = new Intent();
		data.putExtra(EXTRA_ERROR_CODE, error.getCode());
		data.putExtra(EXTRA_ERROR_MESSAGE, error.getMessage());
		return data;
	}


}
