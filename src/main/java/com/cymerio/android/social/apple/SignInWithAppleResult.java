package com.cymerio.android.social.apple;

/**
 * Parsed result from an activity
 */
public class SignInWithAppleResult {
	/**
	 * Each field is null when its extra was absent from the result intent.
	 */
	public String token;
	public String errorCode;
	public String errorMessage;
}
