/*
 * Immutable pair of client id and redirect URI that SignInWithAppleUtils puts into the authorize
 * URL, with a Builder for setting them by name.
 */
package com.cymerio.android.social.apple;

import androidx.annotation.NonNull;

public class SignInWithAppleConfiguration {
	@NonNull
	public final String clientId;
	@NonNull
	public final String redirectUri;

	public SignInWithAppleConfiguration(@NonNull String clientId, @NonNull String redirectUri) {
		this.clientId = clientId;
		this.redirectUri = redirectUri;
	}

	public static class Builder {
		private String clientId;
		private String redirectUri;

		/**
		 * Passes the fields as they stand; NonNull is not checked at runtime, so an unset field
		 * arrives as null.
		 */
		public SignInWithAppleConfiguration build() {
			return new SignInWithAppleConfiguration(clientId, redirectUri);
		}

		public Builder clientId(@NonNull String value) {
			clientId = value;
			return this;
		}

		public Builder redirectUri(@NonNull String value) {
			redirectUri = value;
			return this;
		}

	}
}
