/*
 * Static helpers shared by the social managers. The getters and setters read and write string
 * preferences under fixed keys, which the managers' update methods use to keep provider settings
 * between launches. The availability checks scan a SocialNetwork list for a matching socialType,
 * and the disconnect methods forward to each provider's manager.
 */
package com.cymerio.android.social;

import androidx.annotation.Nullable;

import com.cymerio.android.content.preferences.PrefsUtils;
import com.cymerio.apicalls.models.SocialNetwork;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;

public class FdSocialAccountUtils {

	static String getAppleSignInClientId() {
		return PrefsUtils.getStringPreference("apple_sign_in_client_id");
	}

	static String getAppleSignInRedirectUri() {
		return PrefsUtils.getStringPreference("apple_sign_in_redirect_uri");
	}

	static String getEmagAppId() {
		return PrefsUtils.getStringPreference("prefs_emag_app_id");
	}

	static String getFbAppId() {
		return PrefsUtils.getStringPreference("fb_app_id");
	}

	/**
	 * Calls each provider's disconnect in turn; GManager.init must already have run, since its
	 * disconnect uses the client built there.
	 */
	public static void disconnectAllSocialAccounts() {
		FbManager.getInstance().disconnectSocialAccount();
		GManager.getInstance().disconnectSocialAccount();
		AManager.getInstance().disconnectSocialAccount();
		EmagManager.INSTANCE.disconnectSocialAccount();
	}

	/**
	 * A socialType with no matching case does nothing.
	 */
	public static void disconnectSocialAccount(int socialType) {
		switch (socialType) {
			case CustomerSocialType.FB:
				FbManager.getInstance().disconnectSocialAccount();
				break;
			case CustomerSocialType.G:
				GManager.getInstance().disconnectSocialAccount();
				break;
			case CustomerSocialType.A:
				AManager.getInstance().disconnectSocialAccount();
				break;
			case CustomerSocialType.EMAG:
				EmagManager.INSTANCE.disconnectSocialAccount();
				break;
		}
	}

	static String getFbClientToken() {
		return PrefsUtils.getStringPreference("fb_client_token");
	}

	static String getGoogleServerClientId() {
		return PrefsUtils.getStringPreference("google_server_client_id");
	}

	/**
	 * True on the first entry with a matching socialType; a null list gives false.
	 */
	private static boolean hasSocialType(ArrayList<SocialNetwork> socialNetworks, int socialType) {
		if (socialNetworks != null) {
			for (SocialNetwork socialNetwork : socialNetworks) {
				if (socialNetwork.socialType == socialType) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Gives the name of the first matching entry, or an empty string when the list is null or has
	 * no match.
	 */
	public static String getSocialNetworkName(int socialType, @Nullable ArrayList<SocialNetwork> socialNetworks) {
		if (socialNetworks != null) {
			for (SocialNetwork socialNetwork : socialNetworks) {
				if (socialNetwork.socialType == socialType) {
					return socialNetwork.name;
				}
			}
		}

		return "";
	}

	static void setEmagAppId(String appId) {
		PrefsUtils.setStringPreference("prefs_emag_app_id", appId);
	}

	static void setFbAppId(String appId) {
		PrefsUtils.setStringPreference("fb_app_id", appId);
	}

	public static boolean isAppleConnectAvailable(ArrayList<SocialNetwork> socialNetworks) {
		return hasSocialType(socialNetworks, CustomerSocialType.A);
	}

	public static boolean isEmagConnectAvailable(ArrayList<SocialNetwork> socialNetworks) {
		FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
		// The remote config flag sdk_emag_enabled is checked first, so the list is scanned only
		// when it is true.
		return remoteConfig.getBoolean("sdk_emag_enabled") && hasSocialType(socialNetworks, CustomerSocialType.EMAG);
	}

	public static boolean isFacebookConnectionAvailable(ArrayList<SocialNetwork> socialNetworks) {
		return hasSocialType(socialNetworks, CustomerSocialType.FB);
	}

	public static boolean isGoogleConnectAvailable(ArrayList<SocialNetwork> socialNetworks) {
		return hasSocialType(socialNetworks, CustomerSocialType.G);
	}

	/**
	 * True for any non-empty list, whatever provider types it holds.
	 */
	public static boolean isSocialConnectAvailable(@Nullable ArrayList<SocialNetwork> socialNetworks) {
		return socialNetworks != null && socialNetworks.size() > 0;
	}

	static void setFbClientToken(String clientToken) {
		PrefsUtils.setStringPreference("fb_client_token", clientToken);
	}

	/**
	 * Public so that code outside this package can save values; AManager.updateConfiguration reads
	 * them back on its next call.
	 */
	public static void setAppleSignInClientId(String clientId) {
		PrefsUtils.setStringPreference("apple_sign_in_client_id", clientId);
	}

	public static void setAppleSignInRedirectUri(String redirectUri) {
		PrefsUtils.setStringPreference("apple_sign_in_redirect_uri", redirectUri);
	}

	public static void setGoogleServerClientId(String googleServerClientId) {
		PrefsUtils.setStringPreference("google_server_client_id", googleServerClientId);
	}
}
