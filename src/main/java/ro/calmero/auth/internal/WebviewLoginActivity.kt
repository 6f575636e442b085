/*
 * Runs a browser-based login inside a WebView and returns the outcome to the calling activity. A
 * caller builds the launch intent with getStartIntent, which carries the start URL and settings as
 * extras. onCreate clears all cookies first, and only then loads the start URL. A result code is
 * taken from the first navigation to the callback URL and returned with RESULT_OK. Closing the
 * screen, or pressing back with no page history, returns RESULT_CANCELED instead.
 */
package ro.calmero.auth.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import ro.calmero.auth.AuthSettings
import ro.calmero.auth.R
import ro.calmero.auth.internal.helper.getCodeFrom
import ro.calmero.auth.internal.helper.log

internal class WebviewLoginActivity : Activity() {

    /**
     * Read lazily from the extra; if it is missing or not an AuthSettings, AuthSettings.default is
     * used.
     */
    private val settings: AuthSettings by lazy {
        intent?.extras?.getSerializable("keySettings") as? AuthSettings ?: AuthSettings.default
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview_login)

        actionBar?.let {
            it.setHomeAsUpIndicator(R.drawable.ic_action_close)
            it.setDisplayHomeAsUpEnabled(true)
            it.title = null
        }

        // A missing extra gives an empty string, which is still passed to loadUrl once cookies are
        // cleared.
        val startUrl = intent?.extras?.getString("keyStartUrl") ?: ""
        log("Attepting webview login", settings)
        log(startUrl, settings)

        val webview = findViewById<WebView>(R.id.webviewLogin)
        webview.settings.javaScriptEnabled = true
        webview.settings.setSupportMultipleWindows(false)

        webview.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                val urlStr = request.url.toString()
                // This is a substring test on the full URL, so any scheme or query string still
                // matches; getCodeFrom extracts the code from that URL.
                if (urlStr.contains("://auth.acme.example/android-sdk/callback")) {
                    val code = getCodeFrom(urlStr)
                    log("Webview redirect url detected. Parsing for result code and returning the result", settings)
                    val data = Intent().apply {
                        putExtra("result_code", code)
                    }
                    // The result must be set before finish() so the caller receives it.
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true)

        // Loading waits for this callback, so the login page never sees cookies left from an
        // earlier session.
        CookieManager.getInstance().removeAllCookies(CookiesClearedCallback(webview, this, startUrl))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                cancelLogin()
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        val webview = findViewById<WebView>(R.id.webviewLogin)

        when {
            // Back first steps through the WebView's history; the login is cancelled only when
            // there is none left.
            webview.canGoBack() -> webview.goBack()
            else -> {
                cancelLogin()
                super.onBackPressed()
            }
        }
    }

    /**
     * Only sets the cancelled result with error_code 200; each caller finishes the activity
     * itself.
     */
    private fun cancelLogin() {
        log("Webview login flow cancelled by user", settings)
        Intent().also { data ->
            data.putExtra("error_code", 200)
            setResult(Activity.RESULT_CANCELED, data)
        }
    }

    /**
     * Callback that loads the start url once the cookies are cleared.
     */
    class CookiesClearedCallback(private val view: WebView, activity: WebviewLoginActivity, private val url: String) : ValueCallback<Boolean> {
        /**
         * Loads whether or not any cookies were actually removed.
         */
        override fun onReceiveValue(value: Boolean?) {
            view.loadUrl(url)
        }
    }

    companion object {

        /**
         * These extra keys must match the ones read in onCreate and in the settings delegate.
         */
        fun getStartIntent(context:Context, url: String, settings: AuthSettings): Intent {
            return Intent(context, WebviewLoginActivity::class.java).apply {
                putExtra("keyStartUrl", url)
                putExtra("keySettings", settings)
            }
        }

    }
}
