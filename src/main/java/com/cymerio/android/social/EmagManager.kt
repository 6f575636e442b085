/*
 * Singleton that runs the EmagAuthenticator login and passes its results to one listener.
 * updateAppId builds the authenticator from an app id and the current locale, and init calls it.
 * init must run before connectSocialAccount; until then the authenticator is null and the login
 * request is silently skipped. The hosting activity must forward onActivityResult so the
 * authenticator can finish the flow and call back onCompleted or onError.
 */
package com.cymerio.android.social

import android.content.Context
import android.content.Intent
import com.cymerio.android.BaseActivity
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.utils.SettingsUtils
import ro.calmero.auth.AuthSettings
import ro.calmero.auth.Country
import ro.calmero.auth.EmagAuthenticator
import ro.calmero.auth.EmagLoginCallback

object EmagManager : EmagLoginCallback {

    private var listener: FdSocialAccountListener? = null

    private var authenticator: EmagAuthenticator? = null

    private val appContext: Context
        get() {
            return FdApplication.getAppInstance().applicationContext
        }

    /**
     * A null argument keeps the previously registered listener, so results still go to the last
     * non-null listener given.
     */
    private fun setListener(listener: FdSocialAccountListener?) {
        if (listener != null) {
            this.listener = listener
        }
    }

    fun connectSocialAccount(
        activity: BaseActivity,
        listener: FdSocialAccountListener?
    ) {
        setListener(listener)
        // Does nothing if init or updateAppId has not run yet, because the authenticator is still
        // null.
        authenticator
            ?.loginWithScopes(activity, "openid", "user:info", "user:subscription")
    }

    fun disconnectSocialAccount() {
        // Intentionally empty
    }

    fun init() {
        updateAppId(null)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        authenticator?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCompleted(authToken: String) {
        // Passes provider code 4, the same code onError reports.
        listener?.onSocialConnectionSuccess(authToken, 4)
    }

    override fun onError(errorCode: Int) {
        listener?.onSocialConnectionFail(4, errorCode.toString())
    }

    /**
     * The stored id wins, and the config resource fills it and is saved when it is empty. A
     * non-empty, different newAppId then overrides it and is saved. For example, with stored empty
     * and config "A", updateAppId(null) uses and saves "A", and a later updateAppId("B") switches
     * to "B".
     */
    fun updateAppId(newAppId: String?) {
        val emagAppIdFromConfig = appContext.getString(R.string.emag_app_id)
        val localEmagAppId = FdSocialAccountUtils.getEmagAppId()
        var activeEmagAppId: String? = null
        if (localEmagAppId.isNullOrEmpty()) {
            activeEmagAppId = emagAppIdFromConfig
            FdSocialAccountUtils.setEmagAppId(emagAppIdFromConfig)
        } else {
            activeEmagAppId = localEmagAppId
        }

        if (!newAppId.isNullOrEmpty() && newAppId != activeEmagAppId) {
            activeEmagAppId = newAppId
            FdSocialAccountUtils.setEmagAppId(newAppId)
        }

        val authSettingsBuilder = AuthSettings.Builder()
            .withAppId(activeEmagAppId)
            .withDeeplinkScheme("com.cymerio")

        // Any locale other than these three leaves withCountry uncalled.
        when (SettingsUtils.getFdLocale()) {
            "ro_RO" -> {
                authSettingsBuilder.withCountry(Country.Romania)
            }
            "bg_BG" -> {
                authSettingsBuilder.withCountry(Country.Bulgaria)
            }
            "hu_HU" -> {
                authSettingsBuilder.withCountry(Country.Hungary)
            }
        }

        val authSettings = authSettingsBuilder.build()

        // Replaces any previous authenticator on every call, so the callback must be registered
        // again on the new instance.
        authenticator = EmagAuthenticator.create(authSettings)
        authenticator?.registerCallback(this)
    }
}
