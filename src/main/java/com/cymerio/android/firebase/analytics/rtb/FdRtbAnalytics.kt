/*
 * Sends RTB analytics events, each as a parameter map posted through FdApi. init() fills the
 * partner key and the shared parameters on a background coroutine. Every event method then goes
 * through sendAnalytics. That method copies the shared parameters and adds a "tag" built from the
 * key, the event name and the comma-joined values. Product list impressions are collected by
 * FdRtbProductListImpressionsTracker and reported back here through a callback. Events sent before
 * init's coroutine finishes carry no shared parameters and the "N/A" key.
 */
package com.cymerio.android.firebase.analytics.rtb

import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.FdApplication
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.section.shop.bo.ShoppingCartBo
import com.cymerio.android.utils.SettingsUtils
import com.cymerio.apicalls.models.CartListResponseData
import com.cymerio.apicalls.models.CartProductItem
import com.cymerio.apicalls.models.CatalogItem
import com.cymerio.apicalls.models.Child
import com.cymerio.apicalls.models.ProductDetails
import com.cymerio.apicalls.volley.FdApi
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

// ## RTB ANALYTICS ##

object FdRtbAnalytics {

    /**
     * init replaces this map as a whole rather than changing it, and sendAnalytics copies it into
     * a new map on every call.
     */
    private var sharedParams: MutableMap<String, Any> = HashMap()
    /**
     * Stays "N/A" until init's coroutine runs, and also for unsupported locales, so such tags
     * start with "N/A_".
     */
    private var rtbKey = "N/A"

    private val exceptionHandler =
        CoroutineExceptionHandler { _: CoroutineContext, throwable: Throwable ->
            throwable.printStackTrace()
        }

    // The advertising id lookup blocks, so it runs on the IO dispatcher
    private suspend fun loadAdvertisingId(): String = withContext(Dispatchers.IO){
        // A null advertising id becomes "N/A", so the "ck" parameter is never null.
        AdvertisingIdClient.getAdvertisingIdInfo(FdApplication.getAppInstance()).id
            ?: "N/A"
    }

    private fun getRtbKey(): String{
        // Maps the app locale to a partner key, e.g. "hu_HU" gives "RTB_PARTNER_ID_HU"; any other
        // locale gives "N/A".
        return when (SettingsUtils.getFdLocale()) {
            "ro_RO" -> "RTB_PARTNER_ID_RO"
            "hu_HU" -> "RTB_PARTNER_ID_HU"
            "bg_BG" -> "RTB_PARTNER_ID_BG"
            else -> "N/A"
        }
    }

    fun init() {
        // If the advertising id lookup throws, exceptionHandler prints the error and sharedParams
        // keeps its previous value.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            rtbKey = getRtbKey()
            // The map is fully built before it is assigned, so sendAnalytics sees either the old
            // map or the complete new one.
            sharedParams = HashMap<String, Any>().apply {
                put("type", "none")
                put("ckt", "AAID")
                put("ck", loadAdvertisingId())
            }
        }
    }

    // # Event Names
    private enum class AnalyticsEvent(val eventName: String){
        VIEW_HOME("home"),
        VIEW_CATEGORY("category2"),
        VIEW_PRODUCT("offer"),
        VIEW_LISTING("listing"),
        WISHLIST("wishlist"),
        VIEW_CART("basketstatus"),
        ADD_TO_CART("basketadd"),
        BEGIN_CHECKOUT("startorder"),
        COMPLETE_CHECKOUT("orderstatus2")
    }
    //#

    private fun sendEvent(eventName: String){
        // A null list makes the tag just the key and event name.
        sendAnalytics(eventName to null)
    }

    private fun sendEventWithParam(eventName: String, eventParam: Any?){
        // The value is always wrapped in a one-element list; a null value is appended to the tag
        // as "null".
        sendAnalytics(eventName to arrayListOf(eventParam))
    }

    // Use this as it accepts a collection of params. If you don't have any use sendEvent()
    // Null value of pParams is fully acceptable as it matches the Pair definition
    internal fun sendAnalytics(pParams: Pair<String, List<*>?>) {
        val params: HashMap<String, Any> = HashMap()

        params.putAll(sharedParams)

        // Example: key "RTB_PARTNER_ID_RO" and event "basketadd" give
        // "RTB_PARTNER_ID_RO_basketadd".
        val paramsPrefix = rtbKey + "_" + pParams.first

        // With values [12, 34] the tag becomes "RTB_PARTNER_ID_RO_basketadd_12,34"; a null or
        // empty list leaves just the prefix.
        val wholeTag = pParams.second
                .takeIf { !it.isNullOrEmpty() }
                ?.let {
                    var paramsSuffix = "_"

                    it.forEachIndexed { c, v ->
                        if (c != 0) paramsSuffix += ","
                        paramsSuffix += v
                    }

                    paramsPrefix + paramsSuffix
                }
                ?: paramsPrefix

        params["tag"] = wholeTag

        try {
            // The catch only covers starting the coroutine; errors thrown while sending go to
            // exceptionHandler instead.
            CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                FdApi.sendToRtbAnalytics(params).get()
            }
        } catch (ignore: Exception) {}
    }

    // ## -- PRODUCT LIST IMPRESSIONS
    fun registerProductImpressionTracker(recyclerView: RecyclerView, listName: String,
                                         sort: String?, searchQuery: String?, listUrl: String?,
                                         countImpressionOnLayout: Boolean, countImpressionsImmediately: Boolean){
        FdRtbProductListImpressionsTracker
            .registerProductImpressionTracker(
                recyclerView, listName, sort, searchQuery, listUrl,
                countImpressionOnLayout, countImpressionsImmediately
            )
    }

    fun registerProductImpressionTracker(
        recyclerView: RecyclerView,
        listName: String,
        countImpressionOnLayout: Boolean,
        countImpressionsImmediately: Boolean
    ) {
        FdRtbProductListImpressionsTracker
            .registerProductImpressionTracker(
                recyclerView, listName,
                countImpressionOnLayout, countImpressionsImmediately
            )
    }

    fun registerProductImpressionTracker(items: List<FdAppAnalytics.ItemIndexed>, listName: String){
        FdRtbProductListImpressionsTracker
            .registerProductImpressionTracker(items, listName)
    }

    fun sendProductListImpressions() {
        FdRtbProductListImpressionsTracker
            .sendProductListImpressions { listParams, products ->

                val newRemoteConfig = FirebaseRemoteConfig.getInstance()
                // A value of 0 stops the send entirely, a negative value keeps every product, and
                // a positive value caps how many are sent.
                val thresholdLong = newRemoteConfig.getLong("rtb_products_threshold")

                if (thresholdLong == 0L) return@sendProductListImpressions

                val paramsNames = ArrayList(products.keys)

                if (thresholdLong > 0){
                    // Example: with a threshold of 3 and 5 product keys, the last 2 are dropped,
                    // keeping the first 3 in the keys' order.
                    while (paramsNames.size > thresholdLong){
                        paramsNames.removeLast()
                    }
                }

                // Only a list named exactly "Wishlist" is reported as a wishlist event; every
                // other list is reported as a listing.
                if (listParams.name == "Wishlist") {
                    sendAnalytics(AnalyticsEvent.WISHLIST.eventName to paramsNames)
                }else{
                    sendAnalytics(AnalyticsEvent.VIEW_LISTING.eventName to paramsNames)
                }
            }
    }
    // ## -----


    // ## -- CART
    fun sendCartAdd(productDetails: ProductDetails, productChild: Child?, categoryId: Long) {
        // The tag carries only the product id.
        sendEventWithParam(AnalyticsEvent.ADD_TO_CART.eventName, productDetails.productId)
    }
    fun sendCartAdd(item: FdAppAnalytics.ItemIndexed) {
        sendEventWithParam(AnalyticsEvent.ADD_TO_CART.eventName, item.id)
    }
    fun sendWishlistAdd(item: FdAppAnalytics.ItemIndexed, listName: String) {
        sendEventWithParam(AnalyticsEvent.WISHLIST.eventName, item.id)
    }

    fun sendWishlistAdd(productDetails: ProductDetails, productChild: Child?, categoryId: Long) {
        sendEventWithParam(AnalyticsEvent.WISHLIST.eventName, productDetails.productId)
    }


    fun sendCartView(cartData: CartListResponseData) {
        // Sends the parent product id of each merged cart product as the event's values.
        sendAnalytics(
            AnalyticsEvent.VIEW_CART.eventName to
                    ShoppingCartBo.getAllProductsMerged(cartData).map{ it.parentProductId }
        )
    }

    fun sendCheckoutBegin(cartData: CartListResponseData) {
        // Sends the event with no values, so the tag ends at the event name.
        sendEvent(AnalyticsEvent.BEGIN_CHECKOUT.eventName)
    }

    // ## -----


    // ## - Clicks -
    // Catalog Item Click
    fun sendCatalogItemClick(item: CatalogItem) {
        sendEventWithParam(AnalyticsEvent.VIEW_CATEGORY.eventName, item.itemId)
    }

    fun sendCheckoutComplete(products: List<CartProductItem>?, orderId: Long, orderValue: Double) {
        // Example: an orderValue of 99.5, an orderId of 7 and parents 1 and 2 give "99.5_7_1,2";
        // with null products the result is "99.5_7_".
        var allPrds = "${orderValue}_$orderId" +"_"

        if (products != null) {

            // from index 1+, add a ',' before prd (except the 1st index)
            products.forEachIndexed {i, p ->
                if (i != 0) allPrds += ","
                allPrds += p.parentProductId
            }
        }

        // The whole string is sent as one value, so it follows "_orderstatus2_" in the tag
        // unchanged.
        sendEventWithParam(AnalyticsEvent.COMPLETE_CHECKOUT.eventName, allPrds)
    }

    fun sendEnterHome() {
        sendEvent(AnalyticsEvent.VIEW_HOME.eventName)
    }

    fun sendProductDetailsView(productDetails: ProductDetails, categoryId: Long) {
        // The tag carries only the product id; categoryId is not part of it.
        sendEventWithParam(AnalyticsEvent.VIEW_PRODUCT.eventName, productDetails.productId)
    }
    // ## -----

}
