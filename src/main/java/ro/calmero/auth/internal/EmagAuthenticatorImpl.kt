/*
 * Runs the login. It resolves the app id and deeplink scheme, then tries to open the native login
 * handler with a custom-scheme view intent, and falls back on an in-app webview when no activity
 * handles that intent. Results return either through the fragment's result launcher or through
 * onActivityResult. They are parsed and passed to every registered callback through getWrapper.
 * Codes published by CodeCallback reach the same callbacks through codeObserver. startLogin saves
 * the web auth URL and context, so that if parsing throws, login continues in the external
 * browser.
 */
package ro.calmero.auth.internal

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import ro.calmero.auth.AuthSettings
import ro.calmero.auth.EmagAuthenticator
import ro.calmero.auth.EmagLoginCallback
import ro.calmero.auth.internal.helper.FragmentActivityWrapper
import ro.calmero.auth.internal.helper.deliverParsedResponse
import ro.calmero.auth.internal.helper.getAppId
import ro.calmero.auth.internal.helper.getDeeplinkScheme
import ro.calmero.auth.internal.helper.getWebAuthUrl
import ro.calmero.auth.internal.helper.getWrapper
import ro.calmero.auth.internal.helper.launchInBrowser
import ro.calmero.auth.internal.helper.log

class EmagAuthenticatorImpl(
    private val settings: AuthSettings,
    fragment: Fragment? = null,
) : EmagAuthenticator {

    /**
     * This launcher exists only when a fragment is passed at construction, and
     * registerForActivityResult must run before that fragment is started. When it is null, the
     * wrapper starts activities directly and results arrive in onActivityResult.
     */
    private val nativeLauncher: ActivityResultLauncher<Intent>? = fragment?.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        log("Login result received, parsing data", settings)
        // Parsing throws for error 599. The browser fallback then uses the URL and context saved
        // by the last startLogin; if none were saved, nothing happens.
        try {
            deliverParsedResponse(result.resultCode, result.data, getWrapper(callbacks), settings)
        } catch (e: Exception) {
            log("Native app is in blackout. Fallback on browser", settings)
            webAuthUrl?.let { context?.let { c -> launchInBrowser(c, it) } }
        }
    }

    init {
        log("Acme auth initialised with DEBUG mode on", settings)
        log("Country login set to: ${settings.country}", settings)
    }

    /**
     * Both are set by startLogin and read only on the browser fallback path.
     */
    private var context: Context? = null
    private var webAuthUrl: String? = null
    /**
     * Callbacks are kept in a set, so a callback registered twice is still called once per result.
     */
    private val callbacks = mutableSetOf<EmagLoginCallback>()
    /**
     * Sends codes published through CodeCallback into the same parsing as activity results; a null
     * or empty code becomes error 201.
     */
    private val codeObserver: CodeCallback.Observer = object : CodeCallback.Observer {
        override fun onEvent(code: String?) {
            deliverParsedResponse(code, getWrapper(callbacks), settings)
        }
    }

    override fun loginWithScopes(fragment: Fragment, vararg scopes: String) {
        startLoginFlow(
            FragmentActivityWrapper(
                fragment = fragment,
                launcher = nativeLauncher,
            ),
            scopes,
        )
    }

    override fun loginWithScopes(activity: Activity, vararg scopes: String) {
        startLoginFlow(
            FragmentActivityWrapper(
                activity = activity,
                launcher = nativeLauncher,
            ),
            scopes,
        )
    }

    /**
     * A failure here is reported to every callback as error 100 instead of being thrown. That
     * covers a failed app id or scheme lookup, an empty scopes array, and an exception from
     * startLogin, including one from its webview fallback.
     */
    fun startLoginFlow(activityWrapper: FragmentActivityWrapper, scopes: Array<out String>) {
        log("Login flow started", settings)
        try {
            // A value from settings takes precedence; only a null one is looked up in the manifest
            // metadata, and that lookup throws when the entry is missing or empty.
            val appId = settings.appId ?: getAppId(activityWrapper.context)
            require(scopes.isNotEmpty()) { "Cannot login without at least one scope" }
            val deeplinkScheme = settings.depplinkScheme ?: getDeeplinkScheme(activityWrapper.context)
            require(scopes.isNotEmpty()) { "Cannot login without at least one scope" }
            log("App id = $appId", settings)
            log("Deeplink scheme = $deeplinkScheme", settings)
            log("Scopes = ${scopes.joinToString(", ")}", settings)
            startLogin(activityWrapper, appId, deeplinkScheme, scopes)
        } catch (e: Exception) {
            getWrapper(callbacks).onError(100)
            log("Login flow cancelled with error code 100", settings)
        }
    }

    /**
     * The web URL is built before the native attempt, so it is ready if the native result later
     * reports that the app cannot be used. If no activity handles the native intent, the same URL
     * opens in WebviewLoginActivity under the same request code 1776.
     */
    fun startLogin(activityWrapper: FragmentActivityWrapper, appId: String, deeplinkScheme: String, scopes: Array<out String>) {
        webAuthUrl = getWebAuthUrl(appId, scopes, settings.country, deeplinkScheme)
        context = activityWrapper.context
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("acme-auth://login"),
            )
            intent.putExtra("app_id", appId)
            intent.putExtra("auth_scope", scopes)
            activityWrapper.startActivityForResult(intent, 1776)
            log("Native app login request valid. Waiting for result", settings)
        } catch (e: ActivityNotFoundException) {
            log("Could not start native app login. Fallback on webview", settings)
            val webAuthUrl = getWebAuthUrl(appId, scopes, settings.country, deeplinkScheme)
            activityWrapper.startActivityForResult(WebviewLoginActivity.getStartIntent(activityWrapper.context, webAuthUrl, settings), 1776)
        }
    }

    /**
     * Handles results that were not delivered through the launcher. Request 1776 is handled only
     * when data is present; request 1779 is handled even with null data. With null data,
     * deliverParsedResponse reports 201 for RESULT_OK and 502 for RESULT_CANCELED.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if ((requestCode == 1776 && data != null) ||
            requestCode == 1779
        ) {
            log("Login result received, parsing data", settings)
            val wrapper = getWrapper(callbacks)
            try {
                deliverParsedResponse(resultCode, data, wrapper, settings)
            } catch (e: Exception) {
                log("Native app is in blackout. Fallback on browser", settings)
                webAuthUrl?.let { context?.let { c -> launchInBrowser(c, it) } }
            }
        }
    }

    /**
     * Each registration attaches codeObserver to CodeCallback; the return value tells only whether
     * the callback set changed.
     */
    override fun registerCallback(callback: EmagLoginCallback): Boolean {
        CodeCallback.addObserver(codeObserver)
        return callbacks.add(callback)
    }

    /**
     * Detaches codeObserver from CodeCallback and returns whether the callback was in the set.
     */
    override fun removeCallback(callback: EmagLoginCallback): Boolean {
        CodeCallback.removeObserver(codeObserver)
        return callbacks.remove(callback)
    }
}
