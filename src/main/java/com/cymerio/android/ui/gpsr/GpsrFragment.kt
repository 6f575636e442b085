/*
 * Hosts a WebView that loads the URL given in its arguments, sending headers built from
 * RequestManager and the current customer, and decides per link whether to open a native app, a
 * PDF viewer, an intent: target or the page itself. Page start and finish drive the
 * pull-to-refresh spinner and show the action bar close button only while the WebView has back
 * history. A file upload from the page stores its callback in a field, launches a chooser, and the
 * launcher's result sends the picked URIs back and clears the field. WebView state is copied into
 * a field in onDestroyView so onSaveInstanceState can still write it after the binding is gone,
 * and onViewCreated restores from that state before falling back to loading the URL.
 */
package com.cymerio.android.ui.gpsr

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.cymerio.android.BaseFragment
import com.cymerio.android.R
import com.cymerio.android.databinding.GpsrFragmentBinding
import com.cymerio.android.utils.IntentUtils
import com.cymerio.android.utils.SimpleWebViewDownloadListener
import com.cymerio.apicalls.volley.RequestManager
import java.net.URISyntaxException

/**
 * Fullscreen WebView fragment used by the GPSR flow.
 */
class GpsrFragment : BaseFragment() {

    /**
     * The host implements this and gets the fragment's tag when the action bar close button is
     * pressed.
     */
    interface GpsrFragmentListener {
        fun onGpsrClose(tag: String?)
    }

    private var binding: GpsrFragmentBinding? = null
    /**
     * Set in checkFragmentListenerImplementation; the cast throws if the listener does not
     * implement GpsrFragmentListener.
     */
    private lateinit var fragmentListener: GpsrFragmentListener
    /**
     * Snapshot of WebView history taken while the view still exists, read later when no binding is
     * left.
     */
    private var savedWebViewState: Bundle? = null
    /**
     * Pending upload request from the page; it is set in onShowFileChooser and cleared once the
     * chooser result is delivered.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Registered as a property initializer so registration happens when the fragment is
     * constructed, before it is created, as the Activity Result API requires.
     */
    private val fileChooserLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uris = if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                val clipData: ClipData? = data?.clipData
                // A multi-file pick arrives in clipData and a single pick in data; picking two
                // files gives clipData.itemCount 2 and an array of two URIs.
                when {
                    data == null -> null
                    clipData != null -> Array(clipData.itemCount) { index -> clipData.getItemAt(index).uri }
                    data.data != null -> arrayOf(data.data!!)
                    else -> null
                }
            } else {
                null
            }

            // A null value tells the WebView the upload was cancelled; the field is then cleared
            // so a later chooser starts fresh.
            filePathCallback?.onReceiveValue(uris)
            filePathCallback = null
        }

    override fun checkFragmentListenerImplementation() {
        fragmentListener = getFragmentListener() as GpsrFragmentListener
    }

    override fun onGetActionBarMode(): Int = 2

    override fun onGetActionBarFlags(): Int = 9

    override fun onGetFragmentLayoutId(): Int = R.layout.gpsr_fragment

    /**
     * A missing title yields an empty action bar title.
     */
    override fun onGetActionBarTitle(): String =
        arguments?.getString(BUNDLE_KEY_TITLE).orEmpty()

    override fun onActionBarBackPressed() {
        requireBaseActivity().onBackPressed()
    }

    override fun onActionBarClosePressed() {
        fragmentListener.onGpsrClose(tag)
    }

    override fun onActionBarCreated() {
        updateCloseButton()
    }

    /**
     * Back first walks the WebView's own history and only leaves the fragment when there is none.
     */
    override fun onBackPressed(): Boolean =
        if (binding?.gpsrWebView?.canGoBack() == true) {
            binding?.gpsrWebView?.goBack()
            true
        } else {
            super.onBackPressed()
        }

    override fun onDestroyView() {
        // Must run before binding is cleared, because saveWebViewState reaches the WebView through
        // binding.
        savedWebViewState = Bundle().also { saveWebViewState(it) }
        binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // With no binding the view is gone, so the snapshot from onDestroyView is copied instead.
        if (binding == null) {
            savedWebViewState?.let { outState.putAll(it) }
        } else {
            saveWebViewState(outState)
        }
        super.onSaveInstanceState(outState)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each setting uses a safe call, so a null gpsrWebView skips all setup without failing.
        binding = GpsrFragmentBinding.bind(requireContentRoot()).apply {
            gpsrWebView?.settings?.javaScriptEnabled = true
            gpsrWebView?.settings?.domStorageEnabled = true
            gpsrWebView?.settings?.allowFileAccess = true

            if (GpsrConfigHelper.areZoomControlsEnabled()) {
                gpsrWebView?.settings?.setSupportZoom(true)
                gpsrWebView?.settings?.setBuiltInZoomControls(true)
                gpsrWebView?.settings?.setDisplayZoomControls(true)
            }

            if (GpsrConfigHelper.isWebviewTextZoomValueSetEnabled()) {
                // Text zoom is a percentage; 100 keeps page text at its default size.
                gpsrWebView?.settings?.setTextZoom(100)
            }

            gpsrWebView?.setDownloadListener(SimpleWebViewDownloadListener(requireContext()))
            gpsrWebView?.setWebChromeClient(object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    // The callback is kept for fileChooserLauncher, and returning true tells the
                    // WebView the app will answer it.
                    this@GpsrFragment.filePathCallback = filePathCallback
                    openFileChooser()
                    return true
                }
            })
            gpsrWebView?.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Spinner and close button are only touched while resumed.
                    if (isResumed) {
                        this@GpsrFragment.binding?.gpsrSwipeRefreshLayout?.isRefreshing = false
                        updateCloseButton()
                    }
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    this@GpsrFragment.binding?.gpsrSwipeRefreshLayout?.isRefreshing = true
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // Without a URL or a context the default WebView handling applies.
                    val uri = request?.url ?: return super.shouldOverrideUrlLoading(view, request)
                    val context = gpsrWebView?.context ?: return super.shouldOverrideUrlLoading(view, request)

                    // A native intent for the URI takes priority over every other case.
                    IntentUtils.getNativeIntent(context, uri)?.let { nativeIntent ->
                        startActivity(nativeIntent)
                        return true
                    }

                    val navigationUrl = uri.toString()
                    // If neither PDF route opens the link, control falls through to the default
                    // handling at the end.
                    if (IntentUtils.isPdfUrl(navigationUrl, GpsrConfigHelper.isOnlyExtensionCheckEnabledForPdfLinks())) {
                        val opened = if (GpsrConfigHelper.isOpenPdfWithGoogleDriveEnabled()) {
                            IntentUtils.openPdfWithOnlineInGoogleDrive(
                                request.url.toString(),
                                this@GpsrFragment.binding?.gpsrWebView
                            )
                        } else {
                            IntentUtils.openPdfWithExternalNativeApp(uri, context)
                        }

                        if (opened) {
                            return true
                        }
                    } else if (uri.scheme == "http" || uri.scheme == "https") {
                        // For http and https the WebView's default decision applies.
                        return super.shouldOverrideUrlLoading(view, request)
                    } else if (uri.scheme == "intent") {
                        // A malformed intent: URI is swallowed: returning true loads nothing.
                        val intent = try {
                            Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                        } catch (e: URISyntaxException) {
                            return true
                        }
                        // Clearing component and selector makes the intent resolve by its action,
                        // data, categories and package rather than by an explicit class.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                        val packageName = intent.`package`
                        var started = false

                        // Only an intent that names an installed package is started. Otherwise the
                        // page's "browser_fallback_url" is loaded in this WebView when it is an
                        // http or https URL, and otherwise nothing is loaded.
                        if (packageName != null && IntentUtils.isPackageInstalled(context, packageName)) {
                            try {
                                startActivity(intent)
                                started = true
                            } catch (e: ActivityNotFoundException) {
                                // Handled below through the fallback URL.
                            }
                        }

                        if (!started) {
                            if (fallbackUrl.isNullOrEmpty()) {
                                // The default result is ignored; returning true below means the
                                // WebView loads nothing.
                                super.shouldOverrideUrlLoading(view, request)
                            } else if (Uri.parse(fallbackUrl).scheme.let { it.equals("http", true) || it.equals("https", true) }) {
                                view?.loadUrl(fallbackUrl)
                            }
                        }

                        return true
                    } else {
                        // Any other scheme goes to super, but returning true stops the WebView
                        // from loading it.
                        super.shouldOverrideUrlLoading(view, request)
                        return true
                    }

                    // Reached only for a PDF link neither route could open.
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }

            // Refresh reloads the argument URL, so it returns to the first page rather than
            // reloading the current one.
            gpsrSwipeRefreshLayout?.setOnRefreshListener { reloadPage() }
        }

        // Saved instance state wins over the field, and both are used only when saving state is
        // enabled in config.
        val restoreState = savedInstanceState ?: savedWebViewState
        if (restoreState != null && GpsrConfigHelper.isSaveInstanceStateEnabled()) {
            restoreWebViewState(restoreState)
        } else {
            loadArgumentUrl()
        }
    }

    private fun reloadPage() {
        loadArgumentUrl()
    }

    private fun loadArgumentUrl() {
        // A missing or empty URL leaves the WebView unloaded.
        val url = arguments?.getString(BUNDLE_KEY_URL).orEmpty()
        if (url.isNotEmpty()) {
            binding?.gpsrWebView?.loadUrl(url, buildRequestHeaders())
        }
    }

    private fun buildRequestHeaders(): Map<String, String> {
        // Insertion order is kept, and a null value from RequestManager just omits that header.
        val headers = linkedMapOf<String, String>()
        val requestManager = RequestManager.getInstance()

        requestManager.token?.let { headers["mobile-api-auth-hash"] = it }
        requestManager.deviceInfo?.let { headers["x-mobile-api-device-info"] = it }
        requestManager.versionName?.let { headers["x-mobile-app-version"] = it }
        requestManager.locale?.let { headers["x-mobile-app-locale"] = it }
        requestManager.userAgent?.let { headers["User-Agent"] = it }
        requestManager.customerCacheGroup?.let { headers["X-Customer-Cache-Group"] = it }
        requestManager.getxExp()?.let { headers["X-exp"] = it }
        requestManager.clientId?.let { headers["X-client-id"] = it }

        // When a customer is present customer_id is always sent, while name and email are sent
        // only if non-null.
        dataManager?.currentCustomer?.let { customer ->
            headers["customer_id"] = customer.customerId.toString()
            customer.fullName?.let { headers["customer_name"] = it }
            customer.email?.let { headers["customer_email"] = it }
        }

        // Product ids are copied from the argument URL's query into headers; a URL with
        // product_id=42 adds the header product_id: 42.
        val uri = arguments?.getString(BUNDLE_KEY_URL)?.let { Uri.parse(it) }
        uri?.getQueryParameter("parent_product_id")?.let { headers["parent_product_id"] = it }
        uri?.getQueryParameter("product_id")?.let { headers["product_id"] = it }

        return headers
    }

    private fun openFileChooser() {
        // Any MIME type is offered, and multi-select follows config.
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*"
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, GpsrConfigHelper.allowUploadMultipleFiles())
        }

        // The chooser's result arrives in fileChooserLauncher's callback.
        fileChooserLauncher.launch(
            Intent.createChooser(intent, dataManager.getLocalization(R.string.file_chooser))
        )
    }

    private fun restoreWebViewState(savedInstanceState: Bundle?) {
        // The config flag is checked again here, so any caller respects it.
        if (savedInstanceState != null && GpsrConfigHelper.isSaveInstanceStateEnabled()) {
            binding?.gpsrWebView?.restoreState(savedInstanceState)
        }
    }

    private fun saveWebViewState(outState: Bundle?) {
        if (outState != null && GpsrConfigHelper.isSaveInstanceStateEnabled()) {
            binding?.gpsrWebView?.saveState(outState)
        }
    }

    private fun updateCloseButton() {
        // Close is shown only while there is WebView history to leave behind.
        if (binding?.gpsrWebView?.canGoBack() == true) {
            actionBarFragment.showClose()
        } else {
            actionBarFragment.hideClose()
        }
    }

    companion object {
        private const val BUNDLE_KEY_TITLE = "arg_title"
        private const val BUNDLE_KEY_URL = "arg_url"

        @JvmStatic
        fun newInstance(url: String, title: String?): GpsrFragment =
            GpsrFragment().apply {
                arguments = Bundle().apply {
                    if (title != null) {
                        putString(BUNDLE_KEY_TITLE, title)
                    }
                    putString(BUNDLE_KEY_URL, url)
                }
            }
    }
}
