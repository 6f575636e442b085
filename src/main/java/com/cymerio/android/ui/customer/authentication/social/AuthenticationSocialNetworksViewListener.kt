/*
 * Callbacks a social login view uses to report which provider's login the user picked.
 */
package com.cymerio.android.ui.customer.authentication.social

interface AuthenticationSocialNetworksViewListener
{
	fun onFacebookLoginSelected()

	fun onGoogleLoginSelected()

	fun onAppleLoginSelected()

	fun onEmagLoginSelected()
}
