/*
 * Drives a screen that loads the customer genius-app page with request headers, and exposes each
 * state as an immutable GeniusAppUiData snapshot through LiveData. Page callbacks switch the
 * loading flags. shouldOverrideUrlLoading sends intercepted URLs to handlers that either emit
 * one-shot events or rebuild the URL. Customer-received and auth-canceled events from the default
 * EventBus rebuild the URL and headers and set isLoadRequired; the registration made in init must
 * be undone in onCleared. Every state change runs on viewModelScope and replaces uiData before
 * publishing it.
 */
package com.cymerio.android.ui.genius

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.events.AuthCanceledEvent
import com.cymerio.android.events.CustomerReceivedEvent
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.android.ui.genius.config.GeniusOnboardingConfigHelper
import com.cymerio.android.utils.SettingsUtils
import com.cymerio.apicalls.volley.FdApiRequest
import com.cymerio.apicalls.volley.RequestManager
import com.hadilq.liveevent.LiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@HiltViewModel
class GeniusAppViewModel @Inject constructor() : BaseViewModel() {

    private val uiDataLiveData = MutableLiveData<GeniusAppUiData>()

    /**
     * Value for the genius query parameter. It is taken from a redirect URL before auth and
     * cleared when auth is canceled; while it is null the parameter is left out.
     */
    private var geniusParam: String? = null

    /**
     * Starts with isLoadRequired true so the first published snapshot asks for a load; geniusParam
     * is still null here, so the initial URL has no genius parameter.
     */
    private var uiData = GeniusAppUiData(buildGeniusUrl(), buildHeaders(), true)

    private val _startAuthEvent = LiveEvent<Unit>()
    val startAuthEvent: LiveData<Unit> = _startAuthEvent

    private val _startViewIntentEvent = LiveEvent<String>()
    val startViewIntentEvent: LiveData<String> = _startViewIntentEvent

    private val _authCompleteEvent = LiveEvent<Unit>()
    val authCompleteEvent: LiveData<Unit> = _authCompleteEvent

    val geniusUiDataLiveData: LiveData<GeniusAppUiData> = uiDataLiveData

    init {
        // viewModelScope dispatches on the main thread, where LiveData.value may be set.
        viewModelScope.launch {
            uiDataLiveData.value = uiData
        }

        //Start listening to EventBus
        EventBus.getDefault().register(this)
    }

    /**
     * Returns the JSON for the fd parameter, or null when the config flag is off. A missing token,
     * country or client id just leaves its key out, so an enabled flag with none of them yields an
     * empty JSON object string.
     */
    private fun buildFdParamJson(): String? {
        if (GeniusOnboardingConfigHelper.isGeniusAppFdParamEnabled()) {
            val root = JSONObject()
            RequestManager.getInstance().getToken()?.let {
                root.put("a", it)
            }
            SettingsUtils.getCurrentCountry()?.let {
                root.put("c", it.lowercase())
            }
            RequestManager.getInstance().clientId?.let {
                root.put("v", it)
            }
            return root.toString()
        }
        return null
    }

    private fun buildHeaders(): Map<String, String> {
        val hashMap = mutableMapOf<String, String>()
        // Copied first so the fixed headers below overwrite any entry of the same name; null
        // values are skipped rather than stored.
        RequestManager.getInstance().additionalHeadersMap?.let {
            hashMap.putAll(it)
        }
        RequestManager.getInstance().token?.let {
            hashMap["x-mobile-api-auth-hash"] = it
        }
        RequestManager.getInstance().deviceInfo?.let {
            hashMap["x-mobile-api-device-info"] = it
        }
        RequestManager.getInstance().versionName?.let {
            hashMap["x-mobile-app-version"] = it
        }
        RequestManager.getInstance().locale?.let {
            hashMap["x-mobile-app-locale"] = it
        }
        RequestManager.getInstance().userAgent?.let {
            hashMap["User-Agent"] = it
        }
        RequestManager.getInstance().customerCacheGroup?.let {
            hashMap["X-Customer-Cache-Group"] = it
        }
        RequestManager.getInstance().getxExp()?.let {
            hashMap["X-exp"] = it
        }
        RequestManager.getInstance().clientId?.let {
            hashMap["X-client-id"] = it
        }
        return hashMap
    }

    /**
     * Example: with geniusParam "x" and the fd flag off, the result is the base API URL followed
     * by /customer/genius-app?genius=x. With the flag on, an fd parameter holding the JSON is
     * appended after it.
     */
    private fun buildGeniusUrl(): String {
        var uri = Uri.parse("${FdApiRequest.getBaseApiUrl()}/customer/genius-app")
        geniusParam?.let {
            uri = uri.buildUpon().appendQueryParameter("genius", it).build()
        }
        val fdParamJson = buildFdParamJson()
        if (fdParamJson != null) {
            uri = uri.buildUpon().appendQueryParameter("fd", buildFdParamJson()).build()
        }
        return uri.toString()
    }

    fun onPageStarted(url: String?) {
        viewModelScope.launch {
            // Clearing isLoadRequired here keeps an observer that reloads on that flag from
            // loading the same snapshot again.
            uiData = uiData.copy(isLoadRequired = false, isLoading = true)
            uiDataLiveData.value = uiData
        }
    }

    fun onPageFinished(url: String?) {
        viewModelScope.launch {
            uiData = uiData.copy(isLoadRequired = false, isLoading = false)
            uiDataLiveData.value = uiData
        }
    }

    fun shouldOverrideUrlLoading(url: String?): Boolean {
        // Handlers are tried in order with a short-circuit or, so a URL that matches several is
        // handled only by the first; true means one of them claimed it.
        return handleAppGooGlLink(url) || handleEmagRedirect(url) || handleGeniusAppReload(url)
    }

    override fun onCleared() {
        // Stop listening to EventBus
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    //region Handlers
    private fun handleAppGooGlLink(url: String?): Boolean {
        if (url != null && url.lowercase().contains("app.goo.gl")) {
            // Hands the URL to the view as a one-shot event.
            _startViewIntentEvent.value = url
            return true
        }
        return false
    }

    private fun handleEmagRedirect(url: String?): Boolean {
        // Returns true at once, while the genius parameter is stored and the auth event is emitted
        // later in a coroutine. The stored value is used when CustomerReceivedEvent rebuilds the
        // URL.
        if (url != null && url.contains("redirect-to-emag")) {
            viewModelScope.launch {
                Uri.parse(url).getQueryParameter("genius")?.let {
                    geniusParam = it
                }
                _startAuthEvent.value = Unit
            }
            return true
        }
        return false
    }

    private fun handleGeniusAppReload(url: String?): Boolean {
        var result = false
        // Matches any URL containing the genius-app path, including one built by buildGeniusUrl,
        // and replaces the load with a freshly built URL and headers.
        if (url != null && url.contains("/customer/genius-app")) {
            result = true
            viewModelScope.launch {
                uiData = uiData.copy(
                    url = buildGeniusUrl(),
                    headers = buildHeaders(),
                    isLoadRequired = true
                )
                uiDataLiveData.value = uiData
            }
        }
        return result
    }
    //endregion

    //region Events
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(e: CustomerReceivedEvent) {
        // Rebuilds the URL and headers so the current token and any stored genius parameter are
        // used, publishes the snapshot, then signals that auth is complete.
        viewModelScope.launch {
            uiData = uiData.copy(
                url = buildGeniusUrl(),
                headers = buildHeaders(),
                isLoadRequired = true
            )
            uiDataLiveData.value = uiData
            _authCompleteEvent.value = Unit
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(e: AuthCanceledEvent) {
        viewModelScope.launch {
            // Cleared before rebuilding so the reloaded page no longer carries the genius
            // parameter from the abandoned redirect.
            geniusParam = null
            uiData = uiData.copy(
                url = buildGeniusUrl(),
                headers = buildHeaders(),
                isLoadRequired = true
            )
            uiDataLiveData.value = uiData
        }
    }
    //endregion

    companion object
}
