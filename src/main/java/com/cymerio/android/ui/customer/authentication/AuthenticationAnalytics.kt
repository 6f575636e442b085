/*
 * Sends login-flow analytics events through FdAppAnalytics. Every method builds a fresh Bundle
 * with four entries: the page under login_flow_page, the action under login_flow_action, the
 * client id from DataManager, and the flag from isPromoteEmagEnabled(). It then logs the bundle as
 * login_flow, and onAuthenticationStart first logs one as login_flow_start as well. Methods with a
 * page parameter take the page from the caller, and the rest fix it themselves. The object keeps
 * no state, so calls may come in any order.
 */
package com.cymerio.android.ui.customer.authentication

import android.os.Bundle
import com.cymerio.android.content.DataManager
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.ui.customer.authentication.config.AuthenticationConfigHelper

object AuthenticationAnalytics {

    /**
     * Page values written to login_flow_page, used as the fixed page by several methods and
     * available for callers to pass where a page parameter is taken.
     */
    const val PageAccountMenu = "accountMenu"
    const val PageEmailInputScreen = "emailInputScreen"
    const val PageGenericEntryPoint = "genericEntryPoint"
    const val PagePasswordInputScreen = "passwordInputScreen"
    const val PageRegisterWithEmagScreen = "registerWithEmagScreen"
    const val PageRegisterWithPasswordScreen = "registerWithPasswordScreen"

    /**
     * With SOURCE retention these markers are dropped at compile time. They only label which kind
     * of page a String parameter should hold, and nothing here checks the value.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class EmagLoginFlowPage

    @Retention(AnnotationRetention.SOURCE)
    annotation class ContinueWithPasswordFlowPage

    @Retention(AnnotationRetention.SOURCE)
    annotation class OtherSocialLoginFlowPage

    @Retention(AnnotationRetention.SOURCE)
    annotation class LoginFlowAction

    fun onAuthenticateClick() {
        val bundle = Bundle().apply {
            putString("login_flow_page", PageAccountMenu)
            putString("login_flow_action", "authenticateClick")
            // The client id is read from the DataManager singleton on every call, so a changed id
            // shows up in the next event instead of being cached.
            putString("x_client_id", DataManager.getInstance().clientId)
            // Evaluated at logging time, so each event records the flag as it stood when the
            // action happened.
            putBoolean("login_flow_promote_emag_enabled", AuthenticationConfigHelper.isPromoteEmagEnabled())
        }
        // Every action shares this event name, so only the login_flow_action value tells the
        // actions apart.
        FdAppAnalytics.logEvent("login_flow", bundle)
    }

    /**
     * Apple, Facebook and Google clicks share the OtherSocialLoginFlowPage marker, so the same
     * page values are expected for all three providers and only the action string differs.
     */
    fun onAppleLoginClick(@OtherSocialLoginFlowPage loginPage: String) {
        val bundle = Bundle().apply {
            putString("login_flow_page", loginPage)
            putString("login_flow_action", "appleLoginClick")
            putString("x_client_id", DataManager.getInstance().clientId)
            putBoolean("login_flow_promote_emag_enabled", AuthenticationConfigHelper.isPromoteEmagEnabled())
        }
        FdAppAnalytics.logEvent("login_flow", bundle)
    }

    fun onContinueWithEmailClick() {
        val bundle = Bundle().apply {
            putString("login_flow_page", PageEmailInputScreen)
            putString("login_flow_action", "continueWithEmailClick")
            putString("x_client_id", DataManager.getInstance().clientId)
            putBoolean("login_flow_promote_emag_enabled", AuthenticationConfigHelper.isPromoteEmagEnabled())
        }
        FdAppAnalytics.logEvent("login_flow", bundle)
    }

    /**
     * Password registration is recorded against the email input page, the same page used by
     * onContinueWithEmailClick and onRegisterWithEmagAction.
     */
    fun onRegisterWithPasswordAction() {
        val bundle = Bundle().apply {
            putString("login_flow_page", PageEmailInputScreen)
            putString("login_flow_action", "registerWithPassword")
            putString("x_client_id", DataManager.getInstance().clientId)
            putBoolean("login_flow_promote_emag_enabled", AuthenticationConfigHelper.isPromoteEmagEnabled())
        }
        FdAppAnalytics.logEvent("login_flow", bundle)
    }

    /**
     * The page comes from the caller, so one action can be attributed to different screens; for
     * example, passing PageEmailInputScreen logs the page emailInputScreen.
     */
    fun onContinueWithPasswordClick(@ContinueWithPasswordFlowPage loginPage: String) {
        val bundle = Bundle().apply {
            putString("login_flow_page", loginPage)
            putString("login_flow_action", "continueWithPasswordClick")
            putString("x_client_id", DataManager.getInstance().clientId)
            putBoolean("login_flow_promote_emag_enabled", AuthenticationConfigHelper.isPromoteEmagEnabled())
        }
        FdAppAnalytics.logEvent("login_flow", bundle)
    }

    fun onFacebookLoginClick(@OtherSocialLoginFlowPage loginPage: String) {
        val bundle = Bundle().apply {
            putString("login_flow_page", loginPage)
            putString("login_flow_action", "facebookLoginClick")
            putString("x_client_id", DataManager.getInstance().clientId)
            putBoolean("login_flow_promote_emag_enabled", AuthenticationConfigHelper.isPromoteEmagEnabled())
        }
        FdAppAnalytics.logEvent("login_flow", bundle)
    }

    /**
     * Has its own EmagLoginFlowPage marker, separate from the social providers.
     * onUpsellToEmagLogin logs the same action with the fixed page cartGeniusUpsell.
     */
    fun onEmagLoginClick(@EmagLoginFlowPage loginPage: String) {
        val bundle = Bundle().apply {
            putString("login_flow_page", loginPage)
            putString("login_flow_action", "emagLoginClick")
            putString("x_client_id", DataManager.getInstance().clientId)
            putBoolean("login_flow_promote_emag_enabled", AuthenticationConfigHelper.isPromoteEmagEnabled())
        }
        FdAppAnalytics.logEvent("login_flow", bundle)
    }

    fun onGoogleLoginClick(@OtherSocialLoginFlowPage loginPage: String) {
        val bundle = Bundle().apply {
            putString("login_flow_page", loginPage)
            putString("login_flow_action", "googleLoginClick")
            putString("x_client_id", DataManager.getInstance().clientId)
            putBoolean("login_flow_promote_emag_enabled", AuthenticationConfigHelper.isPromoteEmagEnabled())
        }
        FdAppAnalytics.logEvent("login_flow", bundle)
    }

    /**
     * Success is logged against the generic entry point, not the page where login began, matching
     * the page that onAuthenticationStart uses.
     */
    fun onAuthenticationSuccess() {
        val bundle = Bundle().apply {
            putString("login_flow_page", PageGenericEntryPoint)
            putString("login_flow_action", "loginSuccess")
            putString("x_client_id", DataManager.getInstance().clientId)
            putBoolean("login_flow_promote_emag_enabled", AuthenticationConfigHelper.isPromoteEmagEnabled())
        }
        FdAppAnalytics.logEvent("login_flow", bundle)
    }

    /**
     * Builds two bundles with identical contents and logs one under each event name, so a single
     * start is counted under both login_flow_start and login_flow.
     */
    fun onAuthenticationStart() {
        val bundle1 = Bundle().apply {
            putString("login_flow_page", PageGenericEntryPoint)
            putString("login_flow_action", "loginStart")
            putString("x_client_id", DataManager.getInstance().clientId)
            putBoolean("login_flow_promote_emag_enabled", AuthenticationConfigHelper.isPromoteEmagEnabled())
        }
        FdAppAnalytics.logEvent("login_flow_start", bundle1)

        val bundle2 = Bundle().apply {
            putString("login_flow_page", PageGenericEntryPoint)
            putString("login_flow_action", "loginStart")
            putString("x_client_id", DataManager.getInstance().clientId)
            putBoolean("login_flow_promote_emag_enabled", AuthenticationConfigHelper.isPromoteEmagEnabled())
        }
        FdAppAnalytics.logEvent("login_flow", bundle2)
    }

    /**
     * Logs the same loginStart action as onAuthenticationStart, but only under login_flow and with
     * the page cartGeniusUpsell instead of the generic entry point.
     */
    fun onUpsellToLogin() {
        val bundle = Bundle().apply {
            putString("login_flow_page", "cartGeniusUpsell")
            putString("login_flow_action", "loginStart")
            putString("x_client_id", DataManager.getInstance().clientId)
            putBoolean("login_flow_promote_emag_enabled", AuthenticationConfigHelper.isPromoteEmagEnabled())
        }
        FdAppAnalytics.logEvent("login_flow", bundle)
    }

    fun onRegisterWithEmagAction() {
        val bundle = Bundle().apply {
            putString("login_flow_page", PageEmailInputScreen)
            putString("login_flow_action", "registerWithEmag")
            putString("x_client_id", DataManager.getInstance().clientId)
            putBoolean("login_flow_promote_emag_enabled", AuthenticationConfigHelper.isPromoteEmagEnabled())
        }
        FdAppAnalytics.logEvent("login_flow", bundle)
    }

    fun onUpsellToEmagLogin() {
        val bundle = Bundle().apply {
            putString("login_flow_page", "cartGeniusUpsell")
            putString("login_flow_action", "emagLoginClick")
            putString("x_client_id", DataManager.getInstance().clientId)
            putBoolean("login_flow_promote_emag_enabled", AuthenticationConfigHelper.isPromoteEmagEnabled())
        }
        FdAppAnalytics.logEvent("login_flow", bundle)
    }

    /**
     * Shares the account menu page with onAuthenticateClick, so the two account-menu actions
     * differ only in login_flow_action.
     */
    fun onAlreadyHaveAnAccountClick() {
        val bundle = Bundle().apply {
            putString("login_flow_page", PageAccountMenu)
            putString("login_flow_action", "alreadyHaveAccountClick")
            putString("x_client_id", DataManager.getInstance().clientId)
            putBoolean("login_flow_promote_emag_enabled", AuthenticationConfigHelper.isPromoteEmagEnabled())
        }
        FdAppAnalytics.logEvent("login_flow", bundle)
    }
}
