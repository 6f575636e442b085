/*
 * Shared helpers for the login flow. They read the app id and deeplink scheme from the app's
 * manifest metadata, build the web authorization URL, fan one callback out to a set of callbacks,
 * open a URL in a browser and log only in debug mode.
 */
package ro.calmero.auth.internal.helper

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import androidx.core.content.ContextCompat
import ro.calmero.auth.AuthErrorCode
import ro.calmero.auth.AuthSettings
import ro.calmero.auth.Country
import ro.calmero.auth.EmagLoginCallback

@Throws(Exception::class)
internal fun getAppId(context: Context): String {
    // If the app declares no meta-data at all, the metaData access throws. A missing key becomes
    // an empty string, which require rejects. startLoginFlow turns either failure into error 100.
    val appId = context.packageManager.getApplicationInfo(
        context.packageName,
        PackageManager.GET_META_DATA,
    ).metaData.getString("ro.calmero.auth.APP_ID") ?: ""
    require(appId.isNotEmpty()) { "App id invalid" }
    return appId
}

@Throws(Exception::class)
internal fun getDeeplinkScheme(context: Context): String {
    val scheme = context.packageManager.getApplicationInfo(
        context.packageName,
        PackageManager.GET_META_DATA,
    ).metaData.getString("ro.calmero.auth.DEEPLINK_SCHEME") ?: ""
    require(scheme.isNotEmpty()) { "Deeplink scheme invalid" }
    return scheme
}

/**
 * The scopes are joined with spaces into a single scope parameter, which Uri.Builder encodes. For
 * example, scopes [a, b] give scope=a%20b. redirect_uri is the deeplink scheme followed by the
 * fixed callback host and path, and it is also percent-encoded.
 */
internal fun getWebAuthUrl(appId: String, scopes: Array<out String>, country: Country, deeplinkScheme: String): String {
    val redirectUri = String.format("%s://auth.acme.example/android-sdk/callback", deeplinkScheme)
    val baseUrl = Uri.parse(
        String.format(
            "https://%s/user/authorize?response_type=code&approval_prompt=auto",
            country.url,
        ),
    )
    return baseUrl
        .buildUpon()
        .appendQueryParameter("scope", scopes.joinToString(" "))
        .appendQueryParameter("client_id", appId)
        .appendQueryParameter("redirect_uri", redirectUri)
        .build()
        .toString()
}

/**
 * The returned object reads the given set on every call, so later results see callbacks added or
 * removed afterwards. Each callback receives the same token or error code, in the set's iteration
 * order.
 */
internal fun getWrapper(callbacks: Set<EmagLoginCallback>) = object : EmagLoginCallback {
    override fun onCompleted(authToken: String) {
        callbacks.forEach { it.onCompleted(authToken) }
    }

    override fun onError(@AuthErrorCode errorCode: Int) {
        callbacks.forEach { it.onError(errorCode) }
    }
}

/**
 * Exceptions such as ActivityNotFoundException are not caught here and propagate to the caller.
 */
internal fun launchInBrowser(context: Context, webUrl: String) {
    ContextCompat.startActivity(
        context,
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse(webUrl),
        ),
        null,
    )
}

/**
 * Logs only when debugMode is set. Any exception from Log.d is printed and swallowed, so logging
 * never interrupts the login flow.
 */
internal fun log(message: String, settings: AuthSettings) {
    if (settings.debugMode) {
        try {
            Log.d("Acme_AUTH", message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
