package ro.calmero.auth

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import ro.calmero.auth.internal.EmagAuthenticatorImpl

/**
 * Starts a login with the given scopes and reports its end to the registered callbacks.
 */
interface EmagAuthenticator {
    fun loginWithScopes(fragment: Fragment, vararg scopes: String)

    fun loginWithScopes(activity: Activity, vararg scopes: String)

    /**
     * Hand on the host's onActivityResult, so a result of the login reaches the callbacks.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun registerCallback(callback: EmagLoginCallback): Boolean

    fun removeCallback(callback: EmagLoginCallback): Boolean

    companion object {
        @JvmStatic
        fun create(settings: AuthSettings): EmagAuthenticator = EmagAuthenticatorImpl(settings)
    }
}
