/*
 * Integer identifiers for social providers, passed to listeners and matched against
 * SocialNetwork.socialType.
 */
package com.cymerio.android.social;

public interface CustomerSocialType {
	int FB = 1;
	int G = 2;
	int A = 3;
	int EMAG = 4;
}
