/*
 * Shows a checkout web page in a bottom sheet that is fully expanded, cannot be dragged and skips
 * the collapsed state. It reports how the checkout went to analytics and to whoever listens on
 * GENIUS_UPSELL_WEBVIEW_REQUEST_KEY. The URL and discount go into GeniusAppLiteViewModel, whose
 * LiveData gives the URL and headers the WebView loads; the view model also decides which
 * navigations are intercepted. The page's JavaScript calls CheckoutJsBridge, which forwards each
 * event to a CheckoutListener that sends a funnel step and, on cancel, closes the sheet.
 * paymentSucceeded is the shared state: a success event sets it, cancel then chooses the purchased
 * result, and onDismiss skips the refresh-cart result.
 */
package com.cymerio.android.ui.genius.lite

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.cymerio.android.ViewBindingBottomSheetDialogFragment
import com.cymerio.android.databinding.GeniusAppLiteFragmentBottomSheetBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4
import com.cymerio.android.utils.extensions.setOnClickWithDebounce
import com.cymerio.core.utils.Logger

class GeniusAppLiteBottomSheetFragment :
    ViewBindingBottomSheetDialogFragment<GeniusAppLiteFragmentBottomSheetBinding>() {
    companion object {
        private const val ARG_INITIAL_URL = "arg_initial_url"
        private const val ARG_DISCOUNT = "arg_discount"
        private const val ARG_CUSTOMER_TYPE = "arg_customer_type"
        private const val ARG_ANALYTICS_DISCOUNT_MESSAGE = "arg_analytics_discount_message"
        private const val TAG_GENIUS = "fd-genius"

        const val GENIUS_APP_LITE_URL_CHECK = "fastCheckout"
        /**
         * Both results share this request key. The key inside the result bundle tells the listener
         * which outcome it got, and its value is the same string.
         */
        const val GENIUS_UPSELL_WEBVIEW_REQUEST_KEY = "genius_upsell_request"
        const val GENIUS_UPSELL_WEBVIEW_REFRESH_CART_RESULT = "genius_upsell_webview_refresh_cart"
        const val GENIUS_UPSELL_WEBVIEW_PURCHASED_RESULT = "genius_upsell_webview_purchased"

        fun newInstance(
            link: String,
            discountValue: Float?,
            clientType: String?,
            analyticsDiscountMessage: String?
        ): GeniusAppLiteBottomSheetFragment {
            val fragment = GeniusAppLiteBottomSheetFragment()
            val bundle = Bundle()
            bundle.putString(ARG_INITIAL_URL, link)
            // A Bundle cannot hold a null float, so a missing discount is stored as -1f. Every
            // later read of ARG_DISCOUNT sees -1f rather than null.
            bundle.putFloat(ARG_DISCOUNT, discountValue ?: -1f)
            bundle.putString(ARG_CUSTOMER_TYPE, clientType)
            bundle.putString(ARG_ANALYTICS_DISCOUNT_MESSAGE, analyticsDiscountMessage)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val viewModel: GeniusAppLiteViewModel by viewModels()
    /**
     * Starts false and is set only by a success event from the page. It is never reset, so a later
     * cancel or dismiss in this instance still treats the purchase as done.
     */
    private var paymentSucceeded: Boolean = false

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> GeniusAppLiteFragmentBottomSheetBinding =
        GeniusAppLiteFragmentBottomSheetBinding::inflate

    override fun isDraggable(): Boolean {
        return false
    }

    override fun isSkipCollapsed(): Boolean {
        return true
    }

    override fun isShowFull(): Boolean {
        return true
    }

    override fun forceRoundedCornersWhenExpanded(): Boolean {
        return true
    }

    override fun onBackPressed(): Boolean {
        // Back is counted the same way as the close button: it sends STEP_5_2 and then dismisses.
        val customerType: String? = arguments?.getString(ARG_CUSTOMER_TYPE)
        val discountMessage: String? = arguments?.getString(ARG_ANALYTICS_DISCOUNT_MESSAGE)
        FdFirebaseAnalyticsGa4.sendGeniusFastStep(
            FdAppAnalytics.GeniusFastStep.STEP_5_2,
            customerType,
            discountMessage,
            arguments?.getFloat(ARG_DISCOUNT)
        )
        dismiss()
        return super.onBackPressed()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // onDismiss runs for every way the sheet closes: back, the close button or a cancel event
        // from the page. Unless a success event came first, the listener is asked to refresh the
        // cart.
        if (!paymentSucceeded) {
            // Tell the parent to refresh the cart
            val result = Bundle()
            result.putString(
                GENIUS_UPSELL_WEBVIEW_REFRESH_CART_RESULT,
                GENIUS_UPSELL_WEBVIEW_REFRESH_CART_RESULT
            )
            setFragmentResult(
                GENIUS_UPSELL_WEBVIEW_REQUEST_KEY,
                result
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding.geniusAppLiteWebView) {
            // The page needs JavaScript enabled to call the bridge registered below. DOM storage
            // is turned on for the page's own scripts.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = GeniusWebViewClient()
            // The listener is an anonymous object inside the fragment, so it can read arguments,
            // set paymentSucceeded and call dismiss().
            val listener = object : CheckoutListener {
                override fun onSuccessEvent() {
                    // Success does not close the sheet. It only sets this flag, which the later
                    // cancel event and onDismiss read to choose the outcome.
                    paymentSucceeded = true
                    val customerType: String? = arguments?.getString(ARG_CUSTOMER_TYPE)
                    val discountMessage: String? = arguments?.getString(ARG_ANALYTICS_DISCOUNT_MESSAGE)
                    FdFirebaseAnalyticsGa4.sendGeniusFastStep(
                        FdAppAnalytics.GeniusFastStep.STEP_4_2,
                        customerType,
                        discountMessage,
                        arguments?.getFloat(ARG_DISCOUNT)
                    )
                }

                override fun onCancelEvent() {
                    // A cancel after a success means the sheet is closing on a finished purchase,
                    // so it sends STEP_5_1 and the purchased result. A cancel without one sends
                    // STEP_5_2 and no result here. onDismiss then sends the refresh-cart result
                    // because the flag is still false.
                    if (paymentSucceeded) {
                        val customerType: String? = arguments?.getString(ARG_CUSTOMER_TYPE)
                        val discountMessage: String? = arguments?.getString(ARG_ANALYTICS_DISCOUNT_MESSAGE)
                        FdFirebaseAnalyticsGa4.sendGeniusFastStep(
                            FdAppAnalytics.GeniusFastStep.STEP_5_1,
                            customerType,
                            discountMessage,
                            arguments?.getFloat(ARG_DISCOUNT)
                        )

                        // Tell the parent that the purchase went through
                        val result = Bundle()
                        result.putString(
                            GENIUS_UPSELL_WEBVIEW_PURCHASED_RESULT,
                            GENIUS_UPSELL_WEBVIEW_PURCHASED_RESULT
                        )
                        setFragmentResult(
                            GENIUS_UPSELL_WEBVIEW_REQUEST_KEY,
                            result
                        )

                    } else {
                        val customerType: String? = arguments?.getString(ARG_CUSTOMER_TYPE)
                        val discountMessage: String? = arguments?.getString(ARG_ANALYTICS_DISCOUNT_MESSAGE)
                        FdFirebaseAnalyticsGa4.sendGeniusFastStep(
                            FdAppAnalytics.GeniusFastStep.STEP_5_2,
                            customerType,
                            discountMessage,
                            arguments?.getFloat(ARG_DISCOUNT)
                        )
                    }
                    // Either branch closes the sheet, which triggers onDismiss. After a purchase
                    // the flag stops onDismiss from also sending the refresh-cart result.
                    dismiss()
                }

                // Error and pending events only send a funnel step (STEP_4_3 and STEP_4_1), and
                // the sheet stays open.
                override fun onErrorEvent() {
                    val customerType: String? = arguments?.getString(ARG_CUSTOMER_TYPE)
                    val discountMessage: String? = arguments?.getString(ARG_ANALYTICS_DISCOUNT_MESSAGE)
                    FdFirebaseAnalyticsGa4.sendGeniusFastStep(
                        FdAppAnalytics.GeniusFastStep.STEP_4_3,
                        customerType,
                        discountMessage,
                        arguments?.getFloat(ARG_DISCOUNT)
                    )
                }

                override fun onPendingEvent() {
                    val customerType: String? = arguments?.getString(ARG_CUSTOMER_TYPE)
                    val discountMessage: String? = arguments?.getString(ARG_ANALYTICS_DISCOUNT_MESSAGE)
                    FdFirebaseAnalyticsGa4.sendGeniusFastStep(
                        FdAppAnalytics.GeniusFastStep.STEP_4_1,
                        customerType,
                        discountMessage,
                        arguments?.getFloat(ARG_DISCOUNT)
                    )
                }
            }
            // Page scripts reach the bridge as a global object with this name, for example
            // AndroidWebInterface.postCheckoutSuccess(). It is added before the observer below
            // triggers loadUrl, so the first page load can already see it.
            addJavascriptInterface(CheckoutJsBridge(listener), "AndroidWebInterface")
        }

        viewBinding.closeImageView.setOnClickWithDebounce { view ->
            onCloseClick(view)
        }

        // A missing URL argument becomes an empty string. The discount goes in with the same -1f
        // value used in newInstance.
        viewModel.initViewModel(
            arguments?.getString(ARG_INITIAL_URL) ?: "",
            arguments?.getFloat(ARG_DISCOUNT) ?: -1f
        )

        // The observer is tied to the view lifecycle. Each value it gets reloads the WebView with
        // that URL and its headers, so the view model controls every top-level load.
        viewModel.getGeniusUiDataLiveData().observe(viewLifecycleOwner) { uiData ->
            viewBinding.geniusAppLiteWebView.loadUrl(uiData.url, uiData.headers)
        }
        val customerType: String? = arguments?.getString(ARG_CUSTOMER_TYPE)
        val discountMessage: String? = arguments?.getString(ARG_ANALYTICS_DISCOUNT_MESSAGE)
        // STEP_3 is sent each time the view is created, so a recreated view sends it again.
        FdFirebaseAnalyticsGa4.sendGeniusFastStep(
            FdAppAnalytics.GeniusFastStep.STEP_3,
            customerType,
            discountMessage,
            arguments?.getFloat(ARG_DISCOUNT)
        )
    }

    private fun onCloseClick(view: View) {
        val customerType: String? = arguments?.getString(ARG_CUSTOMER_TYPE)
        val discountMessage: String? = arguments?.getString(ARG_ANALYTICS_DISCOUNT_MESSAGE)
        FdFirebaseAnalyticsGa4.sendGeniusFastStep(
            FdAppAnalytics.GeniusFastStep.STEP_5_2,
            customerType,
            discountMessage,
            arguments?.getFloat(ARG_DISCOUNT)
        )
        dismiss()
    }

    /**
     * This is an inner class so it can reach viewModel. When shouldOverrideUrlLoading returns
     * true, the WebView does not load that URL itself. A null request gives a null URL, and the
     * view model decides what happens with it.
     */
    private inner class GeniusWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString()
            Logger.d(TAG_GENIUS, url)
            return viewModel.shouldOverrideUrlLoading(url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            Logger.d(TAG_GENIUS, url)
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            Logger.d(TAG_GENIUS, url)
            super.onPageFinished(view, url)
        }
    }

    private interface CheckoutListener {
        fun onSuccessEvent()
        fun onCancelEvent()
        fun onErrorEvent()
        fun onPendingEvent()
    }

    private class CheckoutJsBridge(private val listener: CheckoutListener) {
        @JavascriptInterface
        fun postCheckoutSuccess() {
            Logger.d("success event in webview received")
            listener.onSuccessEvent()
        }

        @JavascriptInterface
        fun postCheckoutCancel() {
            Logger.d("cancel event in webview received")
            listener.onCancelEvent()
        }

        @JavascriptInterface
        fun postCheckoutError() {
            Logger.d("error event in webview received")
            listener.onErrorEvent()
        }

        @JavascriptInterface
        fun postCheckoutPending() {
            Logger.d("pending event in webview received")
            listener.onPendingEvent()
        }
    }
}
