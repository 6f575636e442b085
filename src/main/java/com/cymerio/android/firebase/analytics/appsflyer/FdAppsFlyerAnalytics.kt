/*
 * Sends the app's shopping, search, login and consent-driven tracking events to the AppsFlyer SDK
 * from one singleton object. Each send method fills a HashMap keyed by AppsFlyer parameter names
 * and calls logEvent with the application context. Custom events pass through
 * logEventWithUserParams, which adds customer fields read from DataManager and the two user
 * properties held in this object's fields. setupAndStartOrStop applies consent and then starts or
 * stops the SDK, so init is expected to have run first. Product list impressions are gathered by
 * FdAppsFlyerProductListImpressionsTracker and flushed by sendProductListImpressions.
 */
package com.cymerio.android.firebase.analytics.appsflyer

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerConsent
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import com.cymerio.android.FdApplication
import com.cymerio.android.content.DataManager
import com.cymerio.android.content.database.DbManager
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.repositories.consent.data.TrackingPermission
import com.cymerio.android.section.shop.bo.ShoppingCartBo
import com.cymerio.apicalls.models.CartListResponseData
import com.cymerio.apicalls.models.CartProductItem
import com.cymerio.apicalls.models.CatalogItem
import com.cymerio.apicalls.models.ProductDetails
import com.cymerio.apicalls.models.SummaryInfoItem
import kotlin.jvm.JvmStatic
import kotlin.math.max
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FdAppsFlyerAnalytics {

    /**
     * Used only by the coroutine in the context-only setupAndStartOrStop, where it just prints the
     * failure. For example, if the database returns no permission list, the !! throws and the
     * trace lands here, so consent is never applied.
     */
    private val exceptionHandler =
        CoroutineExceptionHandler { _, exception -> exception.printStackTrace() }
    /**
     * Stays null until setBnplStatusUserProperty is called, and while null addUserParams leaves
     * the BNPL key out. It lives only in memory and reaches only events sent through
     * logEventWithUserParams.
     */
    private var bnplUserType: String? = null
    /**
     * Holds "yes", "no" or "N/A" once set; null before the first call, in which case the
     * filter-profile key is omitted.
     */
    private var filterProfileType: String? = null

    /**
     * Initializes the SDK with the application context rather than an activity.
     */
    @JvmStatic
    fun init() {
        initSdk(getAppContext())
    }

    /**
     * Applies the provided consent status to AppsFlyer and starts or stops tracking.
     *
     * @param isAppsFlyerLogGranted True if provided consent to apps flyer data collection.
     */
    @JvmStatic
    fun setupAndStartOrStop(isAppsFlyerLogGranted: Boolean) {
        // Uses the foreground activity context when one is known, otherwise the application
        // context.
        setupAndStartOrStop(isAppsFlyerLogGranted, getActiveContext())
    }

    /**
     * Reads consent from the database asynchronously, so the SDK state changes some time after
     * this call returns.
     */
    @JvmStatic
    @Deprecated("use setupAndStartOrStop(isAppsFlyerLogGranted: Boolean)")
    fun setupAndStartOrStop() {
        setupAndStartOrStop(getActiveContext())
    }

    @JvmStatic
    fun setupAndStartOrStop(
        isAppsFlyerLogGranted: Boolean,
        context: Context
    ) {
        // Advertising identifiers are collected only while consent is granted.
        AppsFlyerLib.getInstance().setDisableAdvertisingIdentifiers(!isAppsFlyerLogGranted)

        // The user is always marked as subject to GDPR; both consent flags follow the single
        // granted value, so partial consent cannot be expressed here.
        AppsFlyerLib.getInstance().setConsentData(
            AppsFlyerConsent.forGDPRUser(
                isAppsFlyerLogGranted,
                isAppsFlyerLogGranted
            )
        )

        // stop(false) clears any earlier stop(true), so start can resume tracking after consent is
        // granted again.
        if (isAppsFlyerLogGranted) {
            AppsFlyerLib.getInstance().stop(false, context)
            AppsFlyerLib.getInstance().start(context, "YOUR_APPSFLYER_DEV_KEY")
        } else {
            // stop(true) halts all SDK tracking until a later stop(false).
            AppsFlyerLib.getInstance().stop(true, context)
        }
    }

    /**
     * Consent counts as granted only if some permission has id "appsflyer_log" and is active. An
     * empty list therefore gives false and stops the SDK. The database read runs on the IO
     * dispatcher and the result is applied on Main.
     */
    @Deprecated("use setupAndStartOrStop(isAppsFlyerLogGranted: Boolean, context: Context)")
    fun setupAndStartOrStop(context: Context) {
        CoroutineScope(Dispatchers.IO + exceptionHandler)
            .launch {
                val trackingPermissions: List<TrackingPermission> =
                    DbManager.getInstance().trackingPermissions!!
                val hasAppsFlyerLogPermission =
                    trackingPermissions.any { it.id == "appsflyer_log" && it.isActive }

                withContext(Dispatchers.Main) {
                    setupAndStartOrStop(
                        hasAppsFlyerLogPermission,
                        context
                    )
                }
            }
    }

    fun setBnplStatusUserProperty(bnplClientFlagValue: String) {
        bnplUserType = bnplClientFlagValue
    }

    /**
     * Maps the tri-state input to a string: null gives "N/A", true gives "yes", false gives "no".
     */
    fun setFilterProfileUserProperty(hasProfileFilters: Boolean?) {
        filterProfileType = if (hasProfileFilters == null) {
            "N/A"
        } else {
            if (hasProfileFilters)
                "yes"
            else
                "no"
        }
    }

    /**
     * Hands the RecyclerView to the impressions tracker, which gathers the items later flushed by
     * sendProductListImpressions.
     */
    fun registerProductImpressionTracker(
        recyclerView: RecyclerView,
        listName: String,
        countImpressionOnLayout: Boolean,
        countImpressionsImmediately: Boolean
    ) {
        FdAppsFlyerProductListImpressionsTracker.registerProductImpressionTracker(
            recyclerView,
            listName,
            countImpressionOnLayout,
            countImpressionsImmediately
        )
    }

    /**
     * Same as the shorter overload, but also passes the list's sort, search query and URL to the
     * tracker; any of them may be null.
     */
    fun registerProductImpressionTracker(
        recyclerView: RecyclerView,
        listName: String,
        sort: String?,
        searchQuery: String?,
        listUrl: String?,
        countImpressionOnLayout: Boolean,
        countImpressionsImmediately: Boolean
    ) {
        FdAppsFlyerProductListImpressionsTracker.registerProductImpressionTracker(
            recyclerView,
            listName,
            sort,
            searchQuery,
            listUrl,
            countImpressionOnLayout,
            countImpressionsImmediately
        )
    }

    /**
     * For items already paired with their list positions instead of read from a RecyclerView.
     */
    fun registerProductImpressionTracker(items: List<FdAppAnalytics.ItemIndexed>, listName: String) {
        FdAppsFlyerProductListImpressionsTracker.registerProductImpressionTracker(items, listName)
    }

    /**
     * The SDK is asked to hash the email with SHA-256 before sending it; both arguments may be
     * null.
     */
    fun setUser(email: String?, customerUserId: String?) {
        AppsFlyerLib.getInstance()
            .setUserEmails(AppsFlyerProperties.EmailsCryptType.SHA256, email)

        AppsFlyerLib.getInstance()
            .setCustomerUserId(customerUserId)

    }

    /**
     * Log add to cart event.
     */
    fun sendAddToCart(productDetails: ProductDetails) {
        val eventValues: HashMap<String, Any> = HashMap()

        addProductDetailsParams(productDetails, eventValues)

        AppsFlyerLib.getInstance().logEvent(
            getAnalyticsContext(),
            AFInAppEventType.ADD_TO_CART,
            eventValues
        )
    }

    /**
     * Log add to cart event.
     */
    fun sendAddToCart(productDetailsIndexed: FdAppAnalytics.ItemIndexed) {
        val eventValues: HashMap<String, Any> = HashMap()

        // Unlike the ProductDetails overload, the price is a Double and a null classification
        // becomes an empty string.
        addIndexedProductParams(productDetailsIndexed, eventValues)

        AppsFlyerLib.getInstance().logEvent(
            getAnalyticsContext(),
            AFInAppEventType.ADD_TO_CART,
            eventValues
        )
    }

    /**
     * Log add to wishlist event.
     */
    fun sendAddToWishlist(productDetails: ProductDetails) {
        val eventValues: HashMap<String, Any> = HashMap()

        addProductDetailsParams(productDetails, eventValues)

        AppsFlyerLib.getInstance().logEvent(
            getAnalyticsContext(),
            AFInAppEventType.ADD_TO_WISH_LIST,
            eventValues
        )
    }

    /**
     * Log Application Init event.
     */
    fun sendAppInitializedEvent() {
        // Carries no event-specific values, only the user fields added by addUserParams.
        logEventWithUserParams(FdAppsFlyerCustomEvents.APP_INIT_EVENT.eventType, HashMap())
    }

    /**
     * Builds four parallel lists, so index i in each describes the same cart line. For example,
     * two products give two ids, two prices, two quantities and two classifications. The ids are
     * parent product ids, and currency is a single value for the whole event.
     */
    fun sendBeginCheckout(products: List<CartProductItem>) {
        val idList: ArrayList<Any> = ArrayList()
        val priceList: ArrayList<Any> = ArrayList()
        val quantityList: ArrayList<Any> = ArrayList()
        val classificationList: ArrayList<Any> = ArrayList()

        for (product in products) {
            idList.add(product.parentProductId)
            priceList.add(product.productPrice)
            quantityList.add(product.productQuantity)
            classificationList.add(product.classification)
        }

        val eventValues: HashMap<String, Any> = HashMap()
        eventValues[AFInAppEventParameterName.CONTENT_ID] = idList
        eventValues[AFInAppEventParameterName.PRICE] = priceList
        eventValues[AFInAppEventParameterName.QUANTITY] = quantityList
        eventValues[AFInAppEventParameterName.CURRENCY] = DataManager.getCurrency()
        eventValues[AFInAppEventParameterName.CONTENT_TYPE] = classificationList

        AppsFlyerLib.getInstance().logEvent(
            getAnalyticsContext(),
            AFInAppEventType.INITIATED_CHECKOUT,
            eventValues
        )
    }

    /**
     * A null product list still logs the event, with empty id, price and quantity lists and only
     * the revenue filled in.
     */
    fun sendCancelOrderEvent(
        orderValueTotal: Double,
        products: List<FdAppAnalytics.CancelOrderProduct>?
    ) {
        val contentIdArray: ArrayList<Any?> = ArrayList()
        val priceArray: ArrayList<Any?> = ArrayList()
        val quantityArray: ArrayList<Any> = ArrayList()


        if (products != null) {
            for (item in products) {
                contentIdArray.add(item.parentProductId)
                priceArray.add(item.productPrice)
                quantityArray.add(item.productQuantity)
            }
        }

        // revenue is sent negated for a cancelled order
        val eventValues: HashMap<String, Any> = HashMap()
        eventValues[AFInAppEventParameterName.CONTENT_ID] = contentIdArray
        eventValues[AFInAppEventParameterName.PRICE] = priceArray
        // For example, an orderValueTotal of 49.9 is logged as revenue -49.9.
        eventValues[AFInAppEventParameterName.REVENUE] = (- orderValueTotal)
        eventValues[AFInAppEventParameterName.QUANTITY] = quantityArray
        eventValues[AFInAppEventParameterName.CURRENCY] = DataManager.getCurrency()

        AppsFlyerLib.getInstance()
            .logEvent(
                getAnalyticsContext(),
                FdAppsFlyerCustomEvents.CANCEL_PURCHASE_EVENT.eventType,
                eventValues
            )
    }

    fun sendCartView(cartData: CartListResponseData) {
        val eventType = FdAppsFlyerCustomEvents.VIEW_CART_EVENT.eventType
        val idList: ArrayList<Any> = ArrayList()

        // Only ids are sent, taken from the merged product list ShoppingCartBo builds from the
        // cart response.
        for (item in ShoppingCartBo.getAllProductsMerged(cartData)) {
            idList.add(item.parentProductId)
        }

        val eventValues: HashMap<String, Any> = HashMap()
        eventValues[AFInAppEventParameterName.CONTENT_ID] = idList

        logEventWithUserParams(eventType, eventValues)
    }

    fun sendCatalogItemClick(item: CatalogItem) {
        // Logged as a custom event with the catalog item id as content id, plus user fields.
        val eventType = FdAppsFlyerCustomEvents.VIEW_CATEGORY_EVENT.eventType

        val eventValues: HashMap<String, Any> = HashMap()
        eventValues[AFInAppEventParameterName.CONTENT_ID] = item.itemId

        logEventWithUserParams(eventType, eventValues)
    }


    /**
     * Log complete register event.
     */
    fun sendCompleteRegisterEvent() {
        logEventWithUserParams(AFInAppEventType.COMPLETE_REGISTRATION, HashMap())
    }

    /**
     * Log login event.
     */
    fun sendLoginEvent() {
        logEventWithUserParams(AFInAppEventType.LOGIN, HashMap())
    }


    fun sendProductListImpressions() {
        // The tracker supplies the collected products as bundles keyed by product id; its first
        // argument is ignored here. Each bundle is read through the keys item_id, item_price and
        // item_type.
        FdAppsFlyerProductListImpressionsTracker.sendProductListImpressions { _, bundleProducts ->

            val ids = ArrayList<Any?>()
            val prices = ArrayList<Any?>()
            val types = ArrayList<Any?>()

            if (bundleProducts.isNotEmpty()) {
                for (productId in bundleProducts.keys) {
                    val bundle = bundleProducts[productId]
                    // A null bundle is skipped in all three lists at once, which keeps ids, prices
                    // and types aligned by index.
                    if (bundle != null) {
                        ids.add(bundle.getString("item_id"))
                        prices.add(bundle.getDouble("item_price"))
                        types.add(bundle.getString("item_type"))
                    }
                }
            }

            val eventValues: HashMap<String, Any> = HashMap()
            eventValues[AFInAppEventParameterName.CONTENT_ID] = ids
            eventValues[AFInAppEventParameterName.PRICE] = prices
            eventValues[AFInAppEventParameterName.CURRENCY] = DataManager.getCurrency()
            eventValues[AFInAppEventParameterName.CONTENT_TYPE] = types

            AppsFlyerLib.getInstance().logEvent(getAnalyticsContext(), AFInAppEventType.LIST_VIEW, eventValues)
        }
    }

    /**
     * Log purchase event.
     */
    fun sendPurchaseEvent(
        products: List<CartProductItem>?,
        summaryInfo: ArrayList<SummaryInfoItem>?,
        orderId: Long
    ) {
        val contentIdArray: ArrayList<Any> = ArrayList()
        val priceArray: ArrayList<Any> = ArrayList()
        val quantityArray: ArrayList<Any> = ArrayList()

        if (products != null) {
            for (item in products) {
                contentIdArray.add(item.parentProductId)
                priceArray.add(item.productPrice)
                quantityArray.add(item.productQuantity)
            }
        }

        // Revenue is the TOTAL value, falling back to ORDER TOTAL when TOTAL is zero
        val totalValue: Double = FdAppAnalytics.getValueFromSummaryInfoItem(summaryInfo, "TOTAL")
        // For example, if TOTAL is 0.0 and ORDER TOTAL is 120.5, revenue is 120.5. If TOTAL is
        // 99.0, it is used even when ORDER TOTAL differs.
        val orderTotalValue: Double = if (totalValue == 0.0) FdAppAnalytics.getValueFromSummaryInfoItem(summaryInfo, "ORDER TOTAL") else totalValue

        val eventValues: HashMap<String, Any> = HashMap()
        eventValues[AFInAppEventParameterName.CONTENT_ID] = contentIdArray
        eventValues[AFInAppEventParameterName.PRICE] = priceArray
        eventValues[AFInAppEventParameterName.QUANTITY] = quantityArray
        eventValues[AFInAppEventParameterName.REVENUE] = orderTotalValue
        // The same order id fills both the order id and the receipt id.
        eventValues[AFInAppEventParameterName.ORDER_ID] = orderId
        eventValues[AFInAppEventParameterName.RECEIPT_ID] = orderId
        eventValues[AFInAppEventParameterName.CURRENCY] = DataManager.getCurrency()

        AppsFlyerLib.getInstance()
            .logEvent(getAnalyticsContext(), AFInAppEventType.PURCHASE, eventValues)
    }

    /**
     * Log push notification opened event.
     */
    fun sendPushNotificationOpened() {
        // Logged under a literal event name with no values and no user fields.
        AppsFlyerLib.getInstance().logEvent(
            getAnalyticsContext(),
            "af_opened_from_push_notification",
            HashMap()
        )
    }

    /**
     * Log search event.
     */
    fun sendSearchEvent(query: String, numberOfSearchResults: Int?) {
        val eventValues: HashMap<String, Any> = HashMap()
        eventValues[AFInAppEventParameterName.SEARCH_STRING] = query

        // The result count is added only when known; a count of 0 is still sent.
        numberOfSearchResults?.also {
            eventValues[FdAppsFlyerParameters.NUMBER_OF_SEARCH_RESULTS.paramName] = it
        }

        AppsFlyerLib.getInstance().logEvent(getAnalyticsContext(), AFInAppEventType.SEARCH, eventValues)
    }

    /**
     * Log view product event.
     */
    fun sendViewProduct(productDetails: ProductDetails) {
        val eventValues: HashMap<String, Any> = HashMap()

        addProductDetailsParams(productDetails, eventValues)

        AppsFlyerLib.getInstance().logEvent(getAnalyticsContext(), AFInAppEventType.CONTENT_VIEW, eventValues)
    }

    private fun addProductDetailsParams(
        productDetails: ProductDetails,
        eventValues: HashMap<String, Any>
    ) {
        // Negative prices are clamped to zero, so -1.5f is sent as 0.0f. Quantity is always 1
        // because this describes a single product.
        eventValues[AFInAppEventParameterName.PRICE] = max(productDetails.productPrice, 0.0f)
        eventValues[AFInAppEventParameterName.CONTENT_TYPE] = productDetails.classification
        eventValues[AFInAppEventParameterName.CONTENT_ID] = productDetails.productId
        eventValues[AFInAppEventParameterName.CURRENCY] = DataManager.getCurrency()
        eventValues[AFInAppEventParameterName.QUANTITY] = 1

    }

    private fun addIndexedProductParams(
        productDetailsIndexed: FdAppAnalytics.ItemIndexed,
        eventValues: HashMap<String, Any>
    ) {
        eventValues[AFInAppEventParameterName.PRICE] = max(productDetailsIndexed.price, 0.0)
        eventValues[AFInAppEventParameterName.CONTENT_TYPE] = productDetailsIndexed.classification ?: ""
        eventValues[AFInAppEventParameterName.CONTENT_ID] = productDetailsIndexed.id
        eventValues[AFInAppEventParameterName.CURRENCY] = DataManager.getCurrency()
        eventValues[AFInAppEventParameterName.QUANTITY] = 1
    }

    /**
     * Modifies the caller's map in place before logging, so any key the caller already set that
     * shares a name with a user parameter is overwritten.
     */
    private fun logEventWithUserParams(eventName: String, eventValues: HashMap<String, Any>) {
        addUserParams(eventValues)

        AppsFlyerLib.getInstance().logEvent(getAnalyticsContext(), eventName, eventValues)
    }

    private fun addUserParams(eventValues: HashMap<String, Any>) {
        val noData = "N/A"

        // For a signed-in user, the cluster id is set only when a customer object exists, genius
        // status falls back to "N/A", and the cohort key is left out when it is null or empty.
        // Signed-out users always get fixed values for all three keys.
        if (DataManager.getInstance().isAuthenticated) {
            DataManager.getInstance().currentCustomer?.also { customer ->
                eventValues[FdAppsFlyerParameters.CLUSTER_ID.paramName] = customer.clusterId
            }

            eventValues[FdAppsFlyerParameters.GENIUS_USER_TYPE.paramName] =
                (DataManager.getInstance().currentCustomer?.geniusStatus ?: noData)
            DataManager.getInstance().currentCustomer?.currentCohort?.also {
                if (it.isNotEmpty()) {
                    eventValues[FdAppsFlyerParameters.USER_COHORT.paramName] = it
                }
            }
        } else {
            eventValues[FdAppsFlyerParameters.CLUSTER_ID.paramName] = 900
            eventValues[FdAppsFlyerParameters.GENIUS_USER_TYPE.paramName] = noData
            eventValues[FdAppsFlyerParameters.USER_COHORT.paramName] = noData
        }

        // Both stored properties are added regardless of sign-in state, but only after their
        // setters have been called.
        bnplUserType?.also {
            eventValues[FdAppsFlyerParameters.BNPL_USER_TYPE.paramName] = it
        }

        filterProfileType?.also {
            eventValues[FdAppsFlyerParameters.USER_HAS_FILTER_PROFILE.paramName] = it
        }
    }


    /** Return current activity context if possible. */
    private fun getActiveContext(): Context {
        // Falls back to the application context when no activity is in the foreground.
        return FdApplication.getAppInstance().activeActivityContext ?: getAppContext()
    }

    // app context
    private fun getAppContext(): Context {
        return FdApplication.getAppInstance()
    }

    /**
     * Events are always logged with the application context, so no activity reference is passed to
     * the SDK.
     */
    internal fun getAnalyticsContext(): Context {
        return getAppContext()
    }

    /**
     *  Initializes the AppsFlyer SDK.
     */
    private fun initSdk(context: Context) {
        // Passing a null conversion listener means no attribution callbacks are received.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, context)
    }

}
