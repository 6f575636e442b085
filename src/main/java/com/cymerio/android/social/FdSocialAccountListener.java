/*
 * Receives social sign-in outcomes keyed by a CustomerSocialType value; error may be null.
 */
package com.cymerio.android.social;

import androidx.annotation.Nullable;

public interface FdSocialAccountListener {
	void onSocialConnectionSuccess(String token, int socialType);
	void onSocialConnectionFail(int socialType, @Nullable String error);
}
