/*
 * Shows a configurable web onboarding flow in a WebView, with navigation controls chosen by
 * `GeniusOnboardingConfigHelper` flags. The view model publishes UI data, which loads URLs and
 * drives the refresh spinner. `GeniusWebViewClient` reports page start, page finish and
 * URL-override decisions back to the view model. View-model events hand off to auth through the
 * fragment listener, open external intents or log analytics steps. `clearHistoryOnNextPage` is
 * shared between `applyUiState` and `onPageFinished`, and `setupViews` must run before
 * `observeViewModel` because the observers touch the views.
 */
package com.cymerio.android.ui.genius

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import com.cymerio.android.R
import com.cymerio.android.databinding.GeniusAppFragmentBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.ui.genius.config.GeniusOnboardingConfigHelper
import com.cymerio.android.utils.IntentUtils
import com.cymerio.android.utils.SimpleWebViewDownloadListener
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.core.utils.Logger
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GeniusAppFragment : Hilt_GeniusAppFragment() {

    /**
     * Bound in `setupViews`, so every method that touches views must only run after
     * `onViewCreated`.
     */
    private lateinit var viewBinding: GeniusAppFragmentBinding
    /**
     * Set by `checkFragmentListenerImplementation` through a cast, so the host must implement
     * `GeniusAppFragmentListener` before any auth or close event fires.
     */
    private lateinit var fragmentListener: GeniusAppFragmentListener

    // Set when a new URL is loaded so that the next finished page clears the WebView history
    private var clearHistoryOnNextPage: Boolean = false

    private val viewModelLazy = viewModels<GeniusAppViewModel>()
    private val viewModel: GeniusAppViewModel
        get() = viewModelLazy.value

    private fun observeViewModel() {
        // Null UI data is ignored, so the WebView keeps whatever it last showed.
        viewModel.geniusUiDataLiveData.observe(viewLifecycleOwner) { uiData ->
            uiData?.let { applyUiState(it) }
        }
        // Logs step 3 without the flag when auth starts, and step 4 later logs with the flag once
        // `authCompleteEvent` arrives.
        viewModel.startAuthEvent.observe(viewLifecycleOwner) {
            fragmentListener.onGeniusAppToAuth()
            FdAppAnalytics.sendGeniusStep(FdAppAnalytics.GeniusStep.STEP_3, sendGeniusFlag = false)
        }
        viewModel.startViewIntentEvent.observe(viewLifecycleOwner) { uri ->
            IntentUtils.startExternalActivity(requireContext(), uri)
        }
        viewModel.authCompleteEvent.observe(viewLifecycleOwner) {
            FdAppAnalytics.sendGeniusStep(FdAppAnalytics.GeniusStep.STEP_4, sendGeniusFlag = true)
        }
    }

    /**
     * Loaded pages get JavaScript and DOM storage, and downloads from pages go to
     * `SimpleWebViewDownloadListener`.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupViews() {
        viewBinding = GeniusAppFragmentBinding.bind(requireContentRoot())

        viewBinding.geniusAppWebView.run {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = GeniusWebViewClient()
            setDownloadListener(SimpleWebViewDownloadListener(requireContext()))
        }

        viewBinding.geniusAppSwipeRefreshLayout.run {
            if (GeniusOnboardingConfigHelper.isGeniusAppPullToRefreshEnabled()) {
                isEnabled = true
                // A pull reloads the current page; the spinner is afterwards set only from
                // `uiData.isLoading` in `applyUiState`.
                setOnRefreshListener { reloadWebView() }
            } else {
                isEnabled = false
            }
        }

        viewBinding.geniusAppCloseButton.run {
            if (GeniusOnboardingConfigHelper.isGeniusAppFloatingNavigationEnabled()) {
                setVisible(true)
                setOnClickListener { onCloseClick() }
            } else {
                setVisible(false)
            }
        }

        viewBinding.geniusAppBackButton.run {
            if(GeniusOnboardingConfigHelper.isGeniusAppFloatingNavigationEnabled() &&
                GeniusOnboardingConfigHelper.isGeniusBackButtonAvailable()) {
                // Only a click listener is set here, not visibility; `updateBackButton` shows or
                // hides the button from `canGoBack`.
                setOnClickListener { onBackClick() }
            } else {
                setVisible(false)
            }
        }
    }

    private fun reloadWebView() {
        viewBinding.geniusAppWebView.reload()
    }

    private fun onCloseClick() {
        fragmentListener.onGeniusAppClose()
    }

    private fun onBackClick() {
        onBackPressed()
    }

    private fun postBackButtonUpdate() {
        // Defers the `canGoBack` check by 100 ms through the WebView's message queue instead of
        // reading it straight away.
        viewBinding.geniusAppWebView.postDelayed({
            updateBackButton()
        }, 100)
    }

    private fun updateBackButton() {
        val canGoBack = viewBinding.geniusAppWebView.canGoBack()

        // With floating navigation the in-page button follows WebView history; otherwise the
        // action bar's back control does. For example, right after history is cleared, `canGoBack`
        // is false and both are hidden.
        if (GeniusOnboardingConfigHelper.isGeniusAppFloatingNavigationEnabled()) {
            viewBinding.geniusAppBackButton.setVisible(canGoBack)
        } else {
            if (canGoBack) {
                actionBarFragment.showBack()
            } else {
                actionBarFragment.hideBack()
            }
        }
    }

    private fun applyUiState(uiData: GeniusAppUiData) {
        if (uiData.isLoadRequired) {
            // Set before `loadUrl` so the next finished page wipes older entries, and back
            // navigation cannot return to pages before the newly loaded URL.
            clearHistoryOnNextPage = true
            viewBinding.geniusAppWebView.loadUrl(uiData.url, uiData.headers)
        }
        viewBinding.geniusAppSwipeRefreshLayout.isRefreshing = uiData.isLoading
    }

    override fun checkFragmentListenerImplementation() {
        fragmentListener = getFragmentListener() as GeniusAppFragmentListener
    }

    override fun onActionBarClosePressed() {
        fragmentListener.onGeniusAppClose()
    }

    override fun onActionBarCreated() {
        postBackButtonUpdate()
    }

    override fun onBackPressed(): Boolean {
        // Returns true when the WebView consumed back by going one history step back; otherwise
        // the base class decides.
        if (GeniusOnboardingConfigHelper.isGeniusBackButtonAvailable() &&
            viewBinding.geniusAppWebView.canGoBack()) {
            viewBinding.geniusAppWebView.goBack()
            return true
        } else {
            return super.onBackPressed()
        }
    }

    override fun onGetActionBarFlags(): Int {
        // Floating navigation returns 0 for both flags and mode; otherwise fixed non-zero values
        // go to the base class.
        return if (GeniusOnboardingConfigHelper.isGeniusAppFloatingNavigationEnabled()) {
            0
        } else {
            11
        }
    }

    override fun onGetActionBarMode(): Int {
        return if (GeniusOnboardingConfigHelper.isGeniusAppFloatingNavigationEnabled()) {
            0
        } else {
            2
        }
    }

    override fun onGetActionBarTitle(): String {
        return getString(R.string.genius_onboarding_general_header)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    override fun onGetFragmentLayoutId(): Int {
        return R.layout.genius_app_fragment
    }

    companion object {
        fun newInstance(): GeniusAppFragment {
            // Step 2 is logged on each call of this factory, not when the fragment is constructed
            // directly.
            FdAppAnalytics.sendGeniusStep(FdAppAnalytics.GeniusStep.STEP_2, sendGeniusFlag = true)
            return GeniusAppFragment()
        }
    }

    interface GeniusAppFragmentListener {
        fun onGeniusAppToAuth()
        fun onGeniusAppClose()
    }

    /**
     * An inner class, so it can reach `viewModel` and `clearHistoryOnNextPage` of the enclosing
     * fragment.
     */
    private inner class GeniusWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            Logger.d("fd-genius", url)
            super.onPageStarted(view, url, favicon)
            viewModel.onPageStarted(url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            Logger.d("fd-genius", url)
            super.onPageFinished(view, url)
            viewModel.onPageFinished(url)

            // History clearing and back-button refresh only happen when the back-button feature is
            // on. Otherwise the clear flag stays set and history keeps growing.
            if (GeniusOnboardingConfigHelper.isGeniusBackButtonAvailable()) {
                if (clearHistoryOnNextPage) {
                    clearHistoryOnNextPage = false
                    view?.clearHistory()
                }

                postBackButtonUpdate()
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString()
            Logger.d("fd-genius", url)
            // The view model decides whether the WebView loads the URL; a null request passes a
            // null URL through.
            return viewModel.shouldOverrideUrlLoading(url)
        }
    }
}
