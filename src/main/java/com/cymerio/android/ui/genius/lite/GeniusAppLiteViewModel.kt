package com.cymerio.android.ui.genius.lite

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.cymerio.android.ui.BaseViewModel
import com.cymerio.apicalls.volley.FdApiRequest
import com.cymerio.apicalls.volley.RequestManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * ViewModel for Genius App Lite screen
 * Handles URL processing and header management for WebView
 */
@HiltViewModel
class GeniusAppLiteViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Any value that is not above zero, including this default, means no fastCheckoutDiscount
     * header is sent.
     */
    private var discount: Float = -1f
    private val geniusUiData = MutableLiveData<GeniusAppLiteUiData>()

    fun getGeniusUiDataLiveData(): LiveData<GeniusAppLiteUiData> = geniusUiData

    /**
     * Initialize the ViewModel with the relative URL and the discount
     * @param url The URL relative to the base API URL
     * @param discount Discount sent as the fastCheckoutDiscount header when positive
     */
    fun initViewModel(url: String, discount: Float) {
        this.discount = discount
        // The relative url is appended as is, with no separator added, so it must fit the base
        // URL's trailing slash or lack of one.
        val base = FdApiRequest.getBaseApiUrl() + url
        viewModelScope.launch {
            geniusUiData.value = GeniusAppLiteUiData(
                base,
                if (discount > 0) buildHeaders().plus("fastCheckoutDiscount" to discount.toString()) else buildHeaders()
            )
        }
    }

    /**
     * Handle URL loading - check if the URL contains genius-app and update headers if needed
     * @param url The URL being loaded
     * @return true if the URL is on the base API host and contains "/customer/genius-app", false otherwise
     */
    fun shouldOverrideUrlLoading(url: String?): Boolean {
        return refreshForUrl(url)
    }

    private fun refreshForUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        // Auth headers go only to the base API host. The path fragment may match anywhere in the
        // string, including the query.
        val needsAuth = isBaseApiHost(url) && url.contains("/customer/genius-app")
        if (!needsAuth) return false

        viewModelScope.launch {
            val currentValue = geniusUiData.value
            geniusUiData.value = currentValue?.copy(
                url = url,
                headers = if (discount > 0) buildHeaders().plus("fastCheckoutDiscount" to discount.toString()) else buildHeaders()
            )
        }
        // True means the caller should drop this load, because the same url comes back through the
        // LiveData with freshly built headers.
        return needsAuth
    }

    private fun isBaseApiHost(url: String): Boolean {
        val target = Uri.parse(url)
        val base = Uri.parse(FdApiRequest.getBaseApiUrl())
        // A relative or host-less url, or a base URL without a host, never counts as the base
        // host.
        val host = target.host ?: return false
        val baseHost = base.host ?: return false
        // The scheme must match too, so an http link to the same host gets no headers when the
        // base is https. A missing scheme matches only a missing base scheme.
        return host.equals(baseHost, ignoreCase = true) &&
            target.scheme.equals(base.scheme, ignoreCase = true)
    }

    /**
     * Rebuilt on every call so a token changed since the last load is picked up. The fixed headers
     * are set after the extra headers and replace any with the same name. Null values are left
     * out.
     */
    private fun buildHeaders(): MutableMap<String, String> {
        val headers = mutableMapOf<String, String>()
        RequestManager.getInstance().additionalHeadersMap?.let { headers.putAll(it) }
        RequestManager.getInstance().token?.let { headers["x-mobile-api-auth-hash"] = it }
        RequestManager.getInstance().deviceInfo?.let { headers["x-mobile-api-device-info"] = it }
        RequestManager.getInstance().versionName?.let { headers["x-mobile-app-version"] = it }
        RequestManager.getInstance().locale?.let { headers["x-mobile-app-locale"] = it }
        RequestManager.getInstance().userAgent?.let { headers["User-Agent"] = it }
        RequestManager.getInstance().customerCacheGroup?.let { headers["X-Customer-Cache-Group"] = it }
        RequestManager.getInstance().getxExp()?.let { headers["X-exp"] = it }
        RequestManager.getInstance().clientId?.let { headers["X-client-id"] = it }
        return headers
    }

    companion object
}
