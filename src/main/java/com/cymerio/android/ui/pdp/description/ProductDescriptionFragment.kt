/*
 * Shows a product description, passed in as an HTML string, inside a WebView, and lets the back
 * key step through the WebView's history before leaving the screen. newInstance stores the
 * description under "arg_description". onViewCreated binds the content root, reads that argument
 * and loads it inline. onBackPressed checks the same binding to decide whether the WebView or the
 * base class handles back.
 */
package com.cymerio.android.ui.pdp.description

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cymerio.android.BaseFragment
import com.cymerio.android.R
import com.cymerio.android.databinding.ProductDescriptionFragmentBinding

class ProductDescriptionFragment : BaseFragment() {

    private var binding: ProductDescriptionFragmentBinding? = null

    /**
     * Returns true to consume back only when the WebView has history to go back through; when the
     * view is not bound yet or there is no history, it defers to the base class.
     */
    override fun onBackPressed(): Boolean {

        val binding = this.binding
        if (binding != null) {

            val webView: WebView? = binding.webView
            if (webView != null) {

                if (webView.canGoBack()) {

                    this.binding?.webView?.goBack()
                    return true
                }
            }
        }

        return super.onBackPressed()
    }

    override fun onGetActionBarMode(): Int = 2

    override fun onGetActionBarTitle(): String = getString(R.string.product_description)

    override fun onGetActionBarFlags(): Int = 9

    override fun onGetFragmentLayoutId(): Int = R.layout.product_description_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        binding = ProductDescriptionFragmentBinding.bind(requireContentRoot())

        arguments?.getString("arg_description")?.let { description ->
            binding?.webView?.let { webView ->
                webView.settings.javaScriptEnabled = true
                webView.webViewClient = WebViewClient()
                webView.webChromeClient = WebChromeClient()
                // With a null base URL and history URL, the string itself is rendered as UTF-8
                // HTML rather than fetched; if the argument is missing, nothing is loaded.
                webView.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null)
            }
        }
    }

    companion object {
        fun newInstance(description: String?): ProductDescriptionFragment {

            return ProductDescriptionFragment().apply {
                this.arguments = Bundle().apply {
                    // A null description leaves the key unset, so onViewCreated skips loading and
                    // the WebView stays blank.
                    description?.let { putString("arg_description", description) }
                }
            }
        }
    }
}
