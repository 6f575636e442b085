/*
 * Builds analytics events and posts them as JSON to the endpoint named in Firebase Remote Config.
 * init() gathers app, device, advertising ID, locale, OS and user-agent data on an IO coroutine,
 * then the public IP, and publishes the result as baseParams. Each send method builds one event
 * map with an event name, a timestamp, the customer id when known, and product data. sendEvent
 * merges that map with baseParams and posts it from a background coroutine. List impressions and
 * tracker registration are passed to FdCriteoProductListImpressionsTracker, which calls back with
 * the products to send.
 */
package com.cymerio.android.firebase.analytics.criteo

import android.os.Build
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.cymerio.android.BuildConfig
import com.cymerio.android.FdApplication
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.section.shop.bo.ShoppingCartBo
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.SettingsUtils
import com.cymerio.android.utils.extensions.capitalize
import com.cymerio.apicalls.models.CartListResponseData
import com.cymerio.apicalls.models.CartProductItem
import com.cymerio.apicalls.models.Child
import com.cymerio.apicalls.models.ProductDetails
import com.cymerio.apicalls.volley.FdApi
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FdCriteoAnalytics {
    /**
     * Read once when the object is first touched, so events sent before init() finishes use
     * whatever Remote Config held at that moment; init() reads it again at its end.
     */
    internal var endpoint: String = FirebaseRemoteConfig.getInstance().getString("criteo_endpoint")
    /**
     * Written by init()'s IO coroutine and read by sendEvent on callers' threads. Every update
     * assigns a whole new map instead of changing the old one, so a reader sees either the
     * previous map or the complete new one.
     */
    @Volatile
    internal var baseParams: HashMap<String, Any> = hashMapOf()

    /**
     * Goes into the base payload as "account"; every value is "N/A" when SettingsUtils has no
     * locale.
     */
    internal fun getLocaleParams(): HashMap<String, String> {
        //Country and language codes are both taken from the first two characters of the app locale.
        return hashMapOf(
            Pair("an", "com.cymerio.android"),
            Pair("app_name", "com.cymerio.android"),
            Pair("cn", SettingsUtils.getFdLocale()?.substring(0, 2) ?: "N/A"),
            Pair("country_code", SettingsUtils.getFdLocale()?.substring(0, 2) ?: "N/A"),
            Pair("ln", SettingsUtils.getFdLocale()?.substring(0, 2) ?: "N/A"),
            Pair("language_code", SettingsUtils.getFdLocale()?.substring(0, 2) ?: "N/A")
        )
    }

    /**
     * getAdvertisingIdInfo blocks, so it runs on Dispatchers.IO. If it throws, the exception ends
     * init()'s coroutine before baseParams is set, and the handler logs it.
     */
    internal suspend fun getAdvertisingParams(): HashMap<String, String> {
        //Android GAID
        return withContext(Dispatchers.IO) {
            hashMapOf(
                Pair("gaid", AdvertisingIdClient.getAdvertisingIdInfo(FdApplication.getAppInstance()).id ?: "N/A")
            )
        }
    }

    internal fun getAppParams(): HashMap<String, String> {
        //Bundle Name
        val bundleSuffix = FirebaseRemoteConfig.getInstance().getString("analytics_bundle_id_suffix")
        var bundleName = "com.cymerio.android"
        // The suffix is appended with no separator, so a suffix of ".dev" gives
        // "com.cymerio.android.dev".
        if(bundleSuffix.isNotEmpty()) bundleName += bundleSuffix
        // app_language and app_country both hold the first two characters of the same locale
        // string, e.g. "en" for a locale beginning "en".
        return hashMapOf(
            Pair("app_id", bundleName),
            Pair("app_name", bundleName),
            Pair("app_version", BuildConfig.VERSION_NAME),
            Pair("app_language", SettingsUtils.getFdLocale()?.substring(0, 2) ?: "N/A"),
            Pair("app_country", SettingsUtils.getFdLocale()?.substring(0, 2) ?: "N/A")
        )
    }

    /**
     * A new GregorianCalendar holds the current moment in the default time zone, so each event is
     * stamped when it is built, not when it is sent.
     */
    internal fun getTimestamp(): String {
        //yyyy-MM-dd'T'HH:mm:ssZ
        return FormattingUtils.getDateTime(GregorianCalendar(), "yyyy-MM-dd'T'HH:mm:ssZ")
    }

    /**
     * os_version is the numeric API level (e.g. "34"), not the release name.
     */
    internal fun getDeviceParams(): HashMap<String, String> {
        //The platform on which the application runs.
        //Device make
        //Device version number
        return hashMapOf(
            Pair("platform", "android"),
            Pair("os_name", "android"),
            Pair("os_version", Build.VERSION.SDK_INT.toString()),
            Pair("device_model", Build.MODEL),
            Pair("device_manufacturer", Build.MANUFACTURER)
        )
    }

    internal fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The case-insensitive prefix check stops the manufacturer from appearing twice:
        // manufacturer "ACME" and model "acme X1" give the model alone, while "ACME" and "X1" give
        // the capitalized manufacturer, a space and "X1".
        if(model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) return model.capitalize()
        else return (manufacturer.capitalize() + " " + model)
    }

    internal fun getOsParams(): HashMap<String, String> {
        //Device version number
        return hashMapOf(
            Pair("os", "Android"),
            Pair("version", Build.VERSION.SDK_INT.toString())
        )
    }

    internal fun getUserAgent(): String {
        // The http.agent property is read as set in this process; a fixed fallback string is used
        // only when it is absent.
        return System.getProperty("http.agent") ?: "Android - 7.8.1"
    }

    /**
     * Shared by init() and sendEvent; uncaught failures in their root coroutines are printed here
     * instead of reaching the thread's default handler.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }
    /**
     * Fire-and-forget: each call launches its own IO coroutine, and the request and its get() run
     * there, so the calling thread never waits for the network.
     */
    internal fun sendEvent(eventParams: Map<String, Any>) {
        val params = hashMapOf<String, Any>()
        val combinedParams = hashMapOf<String, Any>()
        // baseParams is read once and copied, so a swap by init() during this call cannot mix
        // fields from two versions.
        combinedParams.putAll(baseParams)
        // Each request carries exactly one event, e.g. data =
        // {"app_info":{...},"ua":"...","events":[{"event":"login","timestamp":"..."}]}.
        combinedParams["events"] = mutableListOf(eventParams)
        params["data"] = Gson().toJson(combinedParams)
        try {
            CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                FdApi.sendToCriteoAnalytics(params, endpoint).get()
            }
        }
        catch (e: java.lang.Exception){
            //Sending is not critical, so failures are ignored.
        }
    }

    /**
     * Each call starts a new lookup and replaces baseParams again, so repeated calls repeat the ID
     * and IP requests.
     */
    fun init() {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val params = hashMapOf<String, Any>()
            params["app_info"] = getAppParams()
            params["device_info"] = getDeviceParams()
            params["id"] = getAdvertisingParams()
            params["account"] = getLocaleParams()
            params["site_type"] = "aa"
            params["version"] = "s2s_v1.0.0"
            params["source"] = "criteo"
            params["os"] = getOsParams()
            params["device_model"] = getDeviceName()
            params["ua"] = getUserAgent()
            // The map is published before the IP lookup finishes, and a copy with "ip" added then
            // replaces it. Events sent in between carry every base field except "ip". Events sent
            // before this line carry no base fields at all.
            baseParams = params
            // Any failure gives ip the text "error : " plus the exception, so after this step the
            // "ip" key is always present. A null response makes !! throw, and the same catch
            // handles that.
            val ip = try{
                FdApi.makeGenericRequest(
                    Request.Method.GET,
                    "https://api.ipify.org",
                    hashMapOf()).get()!!
            } catch (e: Exception){
                "error : $e" }
            // A new map is built instead of adding "ip" to the published one, because sendEvent
            // may be copying that map on another thread.
            baseParams = HashMap(params).apply { this["ip"] = ip }
            // Events sent from here on use the endpoint value Remote Config holds now.
            endpoint = FirebaseRemoteConfig.getInstance().getString("criteo_endpoint")
        }
    }

    //Events
    private enum class CriteoEvent(val eventName: String){
        VIEW_HOME("viewHome"),
        VIEW_LISTING("viewListing"),
        VIEW_PRODUCT("viewProduct"),
        /**
         * Only eventName goes on the wire, so this constant sends "viewBasket"; renaming a
         * constant leaves the payload unchanged, but editing the string changes what is reported.
         */
        VIEW_CART("viewBasket"),
        COMPLETE_REGISTRATION("completeRegistration"),
        LOGIN("login"),
        BEGIN_CHECKOUT("beginCheckout"),
        ADD_PAYMENT_INFO("addPaymentInfo"),
        TRACK_TRANSACTION("trackTransaction"),
        ADD_TO_CART("addToCart"),
        ADD_TO_WISHLIST("addToWishList"),
        CANCEL_TRANSACTION("cancelTransaction"),
    }

    fun sendEnterHome(customerId: Long?){
        val params = hashMapOf<String, Any>()
        // The same id goes under both "ci" and "customer_id"; a null id leaves out both keys, and
        // the event is still sent. Every customer-aware method below follows this pattern.
        customerId?.let {
            params["ci"] = customerId.toString()
            params["customer_id"] = customerId.toString()
        }
        params["event"] = CriteoEvent.VIEW_HOME.eventName
        params["timestamp"] = getTimestamp()
        sendEvent(params)
    }

    fun sendProductListImpressions(
        customerId: Long?
    ){
        // The tracker decides when to fire this callback and may fire it several times, producing
        // one viewListing event per call.
        FdCriteoProductListImpressionsTracker.sendProductListImpressions { listParams, products ->
            val params = hashMapOf<String, Any>()
            customerId?.let {
                params["ci"] = customerId.toString()
                params["customer_id"] = customerId.toString()
            }
            params["event"] = CriteoEvent.VIEW_LISTING.eventName
            params["timestamp"] = getTimestamp()
            // Map keys are dropped; each value is turned into text through toLong(), so the list
            // holds bare id strings, not the product maps used in cart events.
            params["product"] = products.entries.map {
                it.value.toLong().toString()
            }
            sendEvent(params)
        }
    }

    fun sendProductDetailsView(
        productDetails: ProductDetails,
        categoryId: Long,
        customerId: Long?
    ){
        val params = hashMapOf<String, Any>()
        customerId?.let {
            params["ci"] = customerId.toString()
            params["customer_id"] = customerId.toString()
        }
        params["event"] = CriteoEvent.VIEW_PRODUCT.eventName
        params["timestamp"] = getTimestamp()
        // The product is the raw productId value alone, not a list of maps with price and
        // quantity.
        params["product"] = productDetails.productId
        sendEvent(params)
    }

    fun sendCartView(
        cartData: CartListResponseData,
        customerId: Long?
    ){
        val params = hashMapOf<String, Any>()
        customerId?.let {
            params["ci"] = customerId.toString()
            params["customer_id"] = customerId.toString()
        }
        params["event"] = CriteoEvent.VIEW_CART.eventName
        params["timestamp"] = getTimestamp()
        // "N/A" is sent when no current currency is set.
        params["currency"] = SettingsUtils.getCurrentCurrency()?.currencyCode ?: "N/A"
        // Ids come from parentProductId, so a cart line for a variant is reported under its parent
        // product's id.
        params["product"] = ShoppingCartBo.getAllProductsMerged(cartData).map {
            val productParams = hashMapOf<String, Any>()
            productParams["id"] = it.parentProductId.toString()
            productParams["price"] = it.productPrice
            productParams["quantity"] = it.productQuantity
            productParams
        }
        sendEvent(params)
    }

    fun sendRegister(){
        val params = hashMapOf<String, Any>()
        params["event"] = CriteoEvent.COMPLETE_REGISTRATION.eventName
        params["timestamp"] = getTimestamp()
        sendEvent(params)
    }

    fun sendLogin(){
        val params = hashMapOf<String, Any>()
        params["event"] = CriteoEvent.LOGIN.eventName
        params["timestamp"] = getTimestamp()
        sendEvent(params)
    }

    /**
     * Same payload shape as sendCartView, but reported as beginCheckout.
     */
    fun sendCheckoutBegin(
        cartData: CartListResponseData,
        customerId: Long?
    ){
        val params = hashMapOf<String, Any>()
        customerId?.let {
            params["ci"] = customerId.toString()
            params["customer_id"] = customerId.toString()
        }
        params["event"] = CriteoEvent.BEGIN_CHECKOUT.eventName
        params["timestamp"] = getTimestamp()
        params["currency"] = SettingsUtils.getCurrentCurrency()?.currencyCode ?: "N/A"
        params["product"] = ShoppingCartBo.getAllProductsMerged(cartData).map {
            val productParams = hashMapOf<String, Any>()
            productParams["id"] = it.parentProductId.toString()
            productParams["price"] = it.productPrice
            productParams["quantity"] = it.productQuantity
            productParams
        }
        sendEvent(params)
    }

    fun sendSelectedPaymentInfo(
        cartData: CartListResponseData,
        selectedPaymentName: String,
        customerId: Long?
    ){
        // The payload holds only the event name, timestamp and customer ids.
        val params = hashMapOf<String, Any>()
        customerId?.let {
            params["ci"] = customerId.toString()
            params["customer_id"] = customerId.toString()
        }
        params["event"] = CriteoEvent.ADD_PAYMENT_INFO.eventName
        params["timestamp"] = getTimestamp()
        sendEvent(params)
    }

    fun sendCheckoutComplete(
        products: List<CartProductItem>?,
        orderId: Long,
        customerId: Long?
    ){
        val params = hashMapOf<String, Any>()
        customerId?.let {
            params["ci"] = customerId.toString()
            params["customer_id"] = customerId.toString()
        }
        params["event"] = CriteoEvent.TRACK_TRANSACTION.eventName
        params["timestamp"] = getTimestamp()
        // Here "id" is the order id, while the product entries use parent product ids.
        params["id"] = orderId.toString()
        params["currency"] = SettingsUtils.getCurrentCurrency()?.currencyCode ?: "N/A"
        params["product"] = products?.map {
            val productParams = hashMapOf<String, Any>()
            productParams["id"] = it.parentProductId.toString()
            productParams["price"] = it.productPrice
            productParams["quantity"] = it.productQuantity
            productParams
        } ?: mutableListOf<HashMap<String, Any>>()
        sendEvent(params)
    }

    fun sendWishlistAdd(
        productDetails: ProductDetails,
        productChild: Child?,
        categoryId: Long,
        customerId: Long?
    ){
        val params = hashMapOf<String, Any>()
        customerId?.let {
            params["ci"] = customerId.toString()
            params["customer_id"] = customerId.toString()
        }
        params["event"] = CriteoEvent.ADD_TO_WISHLIST.eventName
        params["timestamp"] = getTimestamp()
        params["currency"] = SettingsUtils.getCurrentCurrency()?.currencyCode ?: "N/A"
        params["product"] = mutableListOf(
            hashMapOf<String, Any>().apply {
                this["id"] = productDetails.productId.toString()
                // The variant's price is used when a child is given, otherwise the product's own
                // price; quantity is fixed at 1 because a single item is added.
                this["price"] = if (productChild != null) productChild.childPrice else productDetails.productPrice
                this["quantity"] = 1
            }
        )
        sendEvent(params)
    }

    fun sendCartAdd(
        productDetails: ProductDetails,
        productChild: Child?,
        categoryId: Long,
        customerId: Long?
    ){
        val params = hashMapOf<String, Any>()
        customerId?.let {
            params["ci"] = customerId.toString()
            params["customer_id"] = customerId.toString()
        }
        params["event"] = CriteoEvent.ADD_TO_CART.eventName
        params["timestamp"] = getTimestamp()
        params["currency"] = SettingsUtils.getCurrentCurrency()?.currencyCode ?: "N/A"
        params["product"] = mutableListOf(
            hashMapOf<String, Any>().apply {
                // Unlike cart and checkout lines, the id here is productId, not a parent id.
                this["id"] = productDetails.productId.toString()
                this["price"] = if (productChild != null) productChild.childPrice else productDetails.productPrice
                this["quantity"] = 1
            }
        )
        sendEvent(params)
    }

    fun registerProductImpressionTracker(
        recyclerView: RecyclerView,
        listName: String,
        sort: String?,
        searchQuery: String?,
        listUrl: String?,
        countImpressionOnLayout: Boolean,
        countImpressionsImmediately: Boolean
    ){
        // Passes everything through unchanged; the tracker owns the scroll and layout logic and
        // later calls sendProductListImpressions' callback.
        FdCriteoProductListImpressionsTracker.registerProductImpressionTracker(
            recyclerView,
            listName,
            sort,
            searchQuery,
            listUrl,
            countImpressionOnLayout,
            countImpressionsImmediately)
    }

    fun registerProductImpressionTracker(
        recyclerView: RecyclerView,
        listName: String,
        countImpressionOnLayout: Boolean,
        countImpressionsImmediately: Boolean
    ){
        // Overload without sort, search query or list URL; the tracker supplies its own handling
        // for them.
        FdCriteoProductListImpressionsTracker.registerProductImpressionTracker(
            recyclerView,
            listName,
            countImpressionOnLayout,
            countImpressionsImmediately)
    }

    fun registerProductImpressionTracker(
        items: List<FdAppAnalytics.ItemIndexed>,
        listName: String
    ){
        // Registers items already indexed by the caller rather than observing a RecyclerView.
        FdCriteoProductListImpressionsTracker.registerProductImpressionTracker(items, listName)
    }

    /**
     * Same event as the ProductDetails overload, but id and price are taken from the indexed item
     * as they are.
     */
    fun sendWishlistAdd(
        item: FdAppAnalytics.ItemIndexed,
        listName: String,
        customerId: Long?
    ){
        val params = hashMapOf<String, Any>()
        customerId?.let {
            params["ci"] = customerId.toString()
            params["customer_id"] = customerId.toString()
        }
        params["event"] = CriteoEvent.ADD_TO_WISHLIST.eventName
        params["timestamp"] = getTimestamp()
        params["currency"] = SettingsUtils.getCurrentCurrency()?.currencyCode ?: "N/A"
        params["product"] = mutableListOf(
            hashMapOf<String, Any>().apply {
                this["id"] = item.id
                this["price"] = item.price
                this["quantity"] = 1
            }
        )
        sendEvent(params)
    }

    /**
     * Same payload as the ProductDetails overload, with id and price taken from the indexed item.
     */
    fun sendCartAdd(item: FdAppAnalytics.ItemIndexed, customerId: Long?){
        val params = hashMapOf<String, Any>()
        customerId?.let {
            params["ci"] = customerId.toString()
            params["customer_id"] = customerId.toString()
        }
        params["event"] = CriteoEvent.ADD_TO_CART.eventName
        params["timestamp"] = getTimestamp()
        params["currency"] = SettingsUtils.getCurrentCurrency()?.currencyCode ?: "N/A"
        params["product"] = mutableListOf(
            hashMapOf<String, Any>().apply {
                this["id"] = item.id
                this["price"] = item.price
                this["quantity"] = 1
            }
        )
        sendEvent(params)
    }

    fun sendCancelOrderEvent(orderId: Long, value: Double, reason: String?, products: List<FdAppAnalytics.CancelOrderProduct>?, customerId: Long?){
        val params = hashMapOf<String, Any>()
        customerId?.let {
            params["ci"] = customerId.toString()
            params["customer_id"] = customerId.toString()
        }
        params["event"] = CriteoEvent.CANCEL_TRANSACTION.eventName
        params["timestamp"] = getTimestamp()
        params["id"] = orderId.toString()
        params["currency"] = SettingsUtils.getCurrentCurrency()?.currencyCode ?: "N/A"
        params["product"] = products?.map {
            // The map allows null values because the fallbacks below cover only id and price.
            hashMapOf<String, Any?>().apply {
                // The id falls back from parentProductId to productId, then to an empty string;
                // e.g. a null parent id with productId 55 reports 55. A missing price becomes 0f.
                this["id"] = it.parentProductId ?: it.productId ?: ""
                this["price"] = it.productPrice ?: 0f
                this["quantity"] = it.productQuantity
            }
        } ?: mutableListOf<HashMap<String, Any>>()
        sendEvent(params)
    }
}
