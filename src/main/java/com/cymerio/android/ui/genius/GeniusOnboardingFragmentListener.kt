/*
 * Callbacks by which the onboarding screen asks its host to open the benefits URL or the login
 * screen.
 */
package com.cymerio.android.ui.genius

interface GeniusOnboardingFragmentListener {
    fun onGeniusOnboardingToGeniusBenefitsUrl(geniusBenefitsUrl: String)
    fun onGeniusOnboardingToLogin()
}
