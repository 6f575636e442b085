/*
 * Turns app actions such as filters, search, cart and checkout steps, promotions, profile flows,
 * consent changes and notifications into Firebase Analytics events and user properties, using
 * static companion methods that mostly end in logEvent or setUserProperty. Cart, wishlist,
 * checkout, click and impression events describe products with item bundles from buildItemBundle,
 * and select_item params are cached by product id so later cart, wishlist and detail events can
 * report the list the product was picked from. Product impressions collect per ListParams in
 * process-wide maps, fed by RecyclerView listeners or by explicit registration, and are sent only
 * when sendProductListImpressions flushes them. logEvent mirrors params into the data layer for
 * event names already present there, then strips null values before logging. trackReferrer picks
 * at most one campaign_details source per call, from the opened URI, an app link target or the
 * activity referrer.
 */
package com.cymerio.android.firebase.analytics.ga4

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import androidx.annotation.Size
import androidx.collection.LruCache
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.facebook.applinks.AppLinkData
import com.cymerio.android.FdApplication
import com.cymerio.android.content.DataManager
import com.cymerio.android.ems.EmsUtils
import com.cymerio.android.firebase.FdFirebaseFirestore
import com.cymerio.android.firebase.analytics.BundleBuilder
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter
import com.cymerio.android.firebase.analytics.ItemIndexedAdapter
import com.cymerio.android.firebase.analytics.ListParams
import com.cymerio.android.firebase.config.TrackingConfigHelper
import com.cymerio.android.repositories.aichat.config.AiChatConfigHelper
import com.cymerio.android.repositories.consent.data.TrackingPermission
import com.cymerio.android.section.shop.bo.ShoppingCartBo
import com.cymerio.android.ui.genius.config.GeniusOnboardingConfigHelper
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.SettingsUtils
import com.cymerio.apicalls.models.CartListResponseData
import com.cymerio.apicalls.models.CartProductItem
import com.cymerio.apicalls.models.CatalogItem
import com.cymerio.apicalls.models.CatalogTextItem
import com.cymerio.apicalls.models.CatalogUrlItem
import com.cymerio.apicalls.models.Category
import com.cymerio.apicalls.models.Child
import com.cymerio.apicalls.models.Customer
import com.cymerio.apicalls.models.FavProductItem
import com.cymerio.apicalls.models.ProductDetails
import com.cymerio.apicalls.models.Sort
import com.cymerio.apicalls.models.SummaryInfoItem
import com.cymerio.apicalls.models.Voucher
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.firebase.analytics.ConsentBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.appindexing.AndroidAppUri
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap
import kotlin.math.max

/**
 * GA4
 */
class FdFirebaseAnalyticsGa4 {
    companion object {
        /**
         * Holds the select_item params of recently clicked products, keyed by item id, so
         * getListNameByProduct, getListTypeByProduct and getListDetailByProduct can attribute
         * later events; the least recently used entry is evicted once the configured size is
         * reached.
         */
        private val productSelectItemCache: LruCache<String, Bundle> =
            LruCache(TrackingConfigHelper.productSelectItemCacheSize())

        /**
         * Pending product impressions: for each list, a map from item uniqueId to its item bundle.
         * The inner maps are created once by getImpressionsForList and are only cleared, never
         * replaced, because listeners keep references to them.
         */
        private val impressionsByList: HashMap<ListParams, HashMap<Long, Bundle>> = HashMap()
        /**
         * Weak keys let a RecyclerView be garbage collected with its entry; these three maps
         * remember which listener was added to each view so a later registration can remove it
         * before adding a new one.
         */
        private val scrollListeners: WeakHashMap<RecyclerView, RecyclerView.OnScrollListener> = WeakHashMap()
        private val touchListeners: WeakHashMap<RecyclerView, RecyclerView.OnItemTouchListener> = WeakHashMap()
        private val layoutListeners: WeakHashMap<RecyclerView, View.OnLayoutChangeListener> = WeakHashMap()

        /**
         * Running counts of classification pairs, sub-classification pairs and tag ids seen in
         * view_item_list impressions; nothing in this file resets them, so counts add up over all
         * lists logged in the process.
         */
        private val productInfoClassifications = HashMap<Pair<String, String>, Int>()
        private val productInfoSubClassifications = HashMap<Pair<String, String>, Int>()
        private val productInfoTagIds = HashMap<String, Int>()

        /**
         * Category id to Category pairs supplied by setCategoryMap and searched linearly by
         * getTagName; empty until setCategoryMap is called.
         */
        private var categories: List<Pair<Long, Category>> = ArrayList()

        const val EVENT_PARAM_VALUE_MAX_LENGTH = 100

        /**
         * Optionally clears the data layer entries for three impression event names before logging
         * AppInit; because logEvent only mirrors events whose key already exists, removing these
         * keys stops those events from being written to the data layer until something adds the
         * keys back.
         */
        fun sendAppInit(
            initStatus: String?
        ) {
            if (FirebaseRemoteConfig.getInstance().getBoolean("clear_data_layer_impression_data_on_init_enabled")) {
                DataManager.getDataLayer().remove("select_content")
                DataManager.getDataLayer().remove("view_item")
                DataManager.getDataLayer().remove("view_item_list")
            }

            val params = Bundle()
            params.putString("status", initStatus)
            logEvent("AppInit", params)
        }

        /**
         * Logs one FilterSelected event per value, capped at 20, then one Filter summary. For
         * values ["red", "blue"] it sends two FilterSelected events with code "red" and "blue",
         * and a Filter event with value "red + blue" and quantity 2.
         */
        fun sendFilterApply(filterType: String, values: List<String>) {

            // This single bundle is reused for every FilterSelected event, with its code
            // overwritten on each pass of the loop.
            val selectedFilter = Bundle()
            selectedFilter.putString("type", filterType)
            val selectedFiltersValueBuilder = java.lang.StringBuilder()
            var analyticsLimit = 0
            for (filterValue in values) {
                if (selectedFiltersValueBuilder.isNotEmpty()) {
                    selectedFiltersValueBuilder.append(" + ")
                }

                selectedFiltersValueBuilder.append(filterValue)

                // at most 20 FilterSelected events are sent
                if (analyticsLimit < 20) {
                    selectedFilter.putString("code", filterValue)
                    logEvent("FilterSelected", selectedFilter)
                    analyticsLimit++
                }
            }

            val params = Bundle()
            params.putString("type", filterType)
            params.putString(
                "value",
                FdAppAnalytics.getShortString(selectedFiltersValueBuilder.toString())
            )
            // Quantity counts every value, including those past the 20-event cap.
            params.putInt("quantity", values.size)
            logEvent("Filter", params)
        }

        /**
         * Same flow as the list overload, but each value is sent with its map key as
         * classification; null value lists are skipped.
         */
        fun sendFilterApply(filterType: String?, filters: Map<String, List<String>>) {
            val keys: Set<String> = filters.keys

            val selectedFilter = Bundle()
            selectedFilter.putString("type", filterType)

            val selectedFiltersValueBuilder = java.lang.StringBuilder()
            var analyticsLimit = 0

            for (key in keys) {
                val filterValues = filters[key]
                if (filterValues != null) {
                    for (filterValue in filterValues) {
                        if (selectedFiltersValueBuilder.isNotEmpty()) {
                            selectedFiltersValueBuilder.append(" + ")
                        }

                        selectedFiltersValueBuilder.append(filterValue)

                        // at most 20 FilterSelected events are sent
                        if (analyticsLimit < 20) {
                            selectedFilter.putString("classification", key)
                            selectedFilter.putString("sub_classification", filterValue)
                            logEvent("FilterSelected", selectedFilter)
                            analyticsLimit++
                        }
                    }
                }
            }

            val params = Bundle()
            params.putString("type", filterType)
            params.putString(
                "value",
                FdAppAnalytics.getShortString(selectedFiltersValueBuilder.toString())
            )
            // Here quantity is the number of FilterSelected events sent, so it never exceeds 20
            // even when more values were selected.
            params.putInt("quantity", analyticsLimit)
            logEvent("Filter", params)
        }

        /**
         * Range filter: min and max are sent as numbers and also joined into value, so min 100 and
         * max 500 give "100_500", with the current currency attached.
         */
        fun sendFilterApply(filterType: String, min: Long, max: Long) {

            val params = Bundle()
            params.putString("type", filterType)
            params.putLong("min", min)
            params.putLong("max", max)
            params.putString(FirebaseAnalytics.Param.CURRENCY, DataManager.getCurrency())
            params.putString("value", min.toString() + "_" + max.toString())
            logEvent("Filter", params)
        }

        /**
         * Builds a purchase_refund event; items holds one bundle per product with parent id, name
         * and quantity, and is omitted entirely when products is null.
         */
        fun sendCancelOrderEvent(orderId: Long, value: Double, reason: String?, products: List<FdAppAnalytics.CancelOrderProduct>?) {
            val params = Bundle()

            if (products != null) {
                val productsArray = ArrayList<Bundle>()
                for (product in products) {
                    val itemBuilder = BundleBuilder()
                    itemBuilder.putString(FirebaseAnalytics.Param.ITEM_ID, product.parentProductId)
                    itemBuilder.putString(FirebaseAnalytics.Param.ITEM_NAME, product.productName)
                    itemBuilder.bundle.putInt(FirebaseAnalytics.Param.QUANTITY, product.productQuantity)
                    productsArray.add(itemBuilder.bundle)
                }

                params.putParcelableArrayList("items", productsArray)
            }

            params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, java.lang.Long.toString(orderId))

            if (reason != null) {
                params.putString("message", reason)
            }

            // A value of exactly 0.0 leaves out both value and currency.
            if (value != 0.0) {
                params.putDouble(FirebaseAnalytics.Param.VALUE, value)
                params.putString(FirebaseAnalytics.Param.CURRENCY, DataManager.getCurrency())
            }

            logEvent("purchase_refund", params)
        }

        /**
         * The result count is added only when known; a null count produces no
         * number_of_search_results parameter.
         */
        fun sendSearchEvent(searchTerm: String, numberOfSearchResults: Int?) {

            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm)
            if (numberOfSearchResults != null) {
                params.putInt("number_of_search_results", numberOfSearchResults)
            }
            logEvent(FirebaseAnalytics.Event.SEARCH, params)
        }

        @JvmStatic
        fun sendListingRedirect(query: String?, contentUrl: String?) {
            val params = Bundle()
            params.putString("searchQuery", query)
            params.putString("contentUrl", contentUrl)
            logEvent("searchRedirect", params)
        }

        fun sendPreviousScreenSlugEvent(previousScreenSlug: String?) {
            val params = Bundle()
            params.putString("prev", FdAppAnalytics.getShortString(previousScreenSlug))
            logEvent("previous_screen", params)
        }

        @JvmStatic
        fun sendFirebaseInstallationIdErrorEvent(
            errorParam: String, deviceManufacturer: String, sdkInt: Int
        ) {
            // Sent only when remote tracking config enables it; otherwise the call does nothing.
            if (TrackingConfigHelper.isTrackFirebaseInstallationIdErrorEnabled()) {
                val params = Bundle()
                params.putString("x_client_id", DataManager.getInstance().clientId)
                params.putString("firebase_installation_id_error_action", errorParam)
                params.putString("firebase_installation_id_error_device_manufacturer", deviceManufacturer)
                params.putString("firebase_installation_id_error_os_version", sdkInt.toString())
                logEvent("firebase_installation_id_error", params)
            }
        }

        /**
         * Each argument that is null is left out, so with every argument null the event carries no
         * parameters of its own.
         */
        fun sendAssistantInteractionEvent(
            assistantTouchPoint: FdAppAnalytics.AssistantTouchPoint?,
            assistantOnboarding: FdAppAnalytics.AssistantOnboarding?,
            assistantConversation: FdAppAnalytics.AssistantConversation?,
            assistantConversationId: Long?,
            assistantConversationLength: Int?
        ) {
            val params = Bundle()

            if (assistantTouchPoint != null) {
                params.putString("assistant_touchpoint", assistantTouchPoint.touchPoint)
            }

            if (assistantOnboarding != null) {
                params.putString("assistant_onboarding", assistantOnboarding.onboarding)
            }

            if (assistantConversation != null) {
                params.putString("assistant_conversation", assistantConversation.step)
            }

            if (assistantConversationId != null) {
                params.putLong("conversation_id", assistantConversationId)
            }

            if (assistantConversationLength != null) {
                params.putInt("conversation_length", assistantConversationLength)
            }

            logEvent("assistant_interaction", params)
        }

        /**
         * Always reports the step and client id; the touch point is added when given, and the
         * current genius status only when sendGeniusFlag is true.
         */
        fun sendGeniusStep(
            step: FdAppAnalytics.GeniusStep,
            touchPoint: FdAppAnalytics.GeniusTouchPoint? = null,
            sendGeniusFlag: Boolean = false
        ) {
            val params = Bundle()
            params.putString("genius_app_flow_step", step.step)
            params.putString("genius_app_x_client_id", DataManager.getInstance().clientId)
            if (touchPoint != null) {
                params.putString("genius_app_flow_touchpoint", touchPoint.touchPoint)
            }
            // geniusStatus reads the current customer at call time, giving "N/A" when nobody is
            // signed in.
            if (sendGeniusFlag) {
                params.putString("genius_app_genius_flag", geniusStatus)
            }
            logEvent("genius_app_flow", params)
        }

        @JvmStatic
        fun sendGeniusFastStep(
            step: FdAppAnalytics.GeniusFastStep,
            clientType: String? = null,
            discountMessage: String? = null,
            discountValue: Float?,
            errorMessage: String? = null
        ) {
            // The whole event is skipped unless the upsell card is enabled by config; inside, each
            // optional argument is added only when not null.
            if (GeniusOnboardingConfigHelper.showGeniusUpsellCard()) {
                val params = Bundle()
                params.putString("genius_app_flow_step", step.step)
                params.putString("genius_app_x_client_id", DataManager.getInstance().clientId)

                if (clientType != null) {
                    params.putString("client_type", clientType)
                }

                if (discountMessage != null) {
                    params.putString("analytics_message", discountMessage)
                }

                if (discountValue != null) {
                    params.putFloat("discount_value", discountValue)
                }

                if (errorMessage != null) {
                    params.putString("error_message", errorMessage)
                }

                logEvent("genius_app_flow_fast", params)
            }
        }

        @JvmStatic
        fun sendDsaInfo(screenName: String, sourceName: String) {
            val params = BundleBuilder()
            params.putString("dsa_info_screen_name", screenName)
            params.putString("dsa_info_source_name", sourceName)
            logEvent("dsa_info_clicked", params.bundle)
        }

        /**
         * Packs the password flow into the generic FdCustomEvent: param 1 names the feature, 2 the
         * source, 3 the step, 4 an optional message and 5 the add-password flag, with the ints
         * widened to Long.
         */
        fun sendChangePassword(changePasswordSource: String, changePasswordStep: Int, message: String?, isAddPassword: Int) {
            val bundle = Bundle()
            bundle.putString("fd_custom_param_1", "SetPassword")
            bundle.putString("fd_custom_param_2", changePasswordSource)
            bundle.putLong("fd_custom_param_3", changePasswordStep.toLong())
            if (message != null) {
                bundle.putString("fd_custom_param_4", message)
            }
            bundle.putLong("fd_custom_param_5", isAddPassword.toLong())
            logEvent("FdCustomEvent", bundle)
        }

        fun logHomeFeedbackWidgetActionEvent(question: String?, action: String?) {
            val params = Bundle()
            params.putString("question", question)
            params.putString("action", action)
            logEvent("home_feedback_widget_action", params)
        }

        fun logOpenBeemActionEvent() {
            logEvent("openBeem", null)
        }

        /**
         * Each permission becomes its own parameter named by its id with "1" or "0"; if two
         * permissions share an id, the later one wins.
         */
        fun logTrackingConsentHandled(tp: FdAppAnalytics.TrackingConsentTouchPoint, permissions: List<TrackingPermission>?) {
            val params = Bundle()
            params.putString("touch_point", tp.touchPoint)
            if (permissions != null) {
                for (permission in permissions) {
                    params.putString(permission.id, if (permission.isActive) "1" else "0")
                }
            }
            logEvent("tracking_consent_handled", params)
        }

        fun sendAddVoucher(screen: FdAppAnalytics.AddedVoucherSource, success: Boolean) {
            val params = Bundle()
            params.putString("source", screen.sourceName)
            if (success) {
                params.putString("added_voucher_success", "success")
            } else {
                params.putString("added_voucher_success", "fail")
            }
            logEvent("add_voucher", params)
        }

        /**
         * Promotion impression tracking is handled by FdFirebasePromotionAnalyticsGa4; these
         * overloads only forward to it.
         */
        fun sendPromotionListImpressions() {
            FdFirebasePromotionAnalyticsGa4.sendPromotionListImpressions()
        }

        fun registerPromotionImpressionTracker(
            viewPager: ViewPager2, listName: String, countImpressionOnLayout: Boolean, promotionLocation: String?
        ) {
            FdFirebasePromotionAnalyticsGa4.registerPromotionImpressionTracker(
                viewPager, listName, countImpressionOnLayout, promotionLocation
            )
        }

        fun registerPromotionImpressionTracker(
            recyclerView: RecyclerView, listName: String, countImpressionOnLayout: Boolean, promotionLocation: String?
        ) {
            FdFirebasePromotionAnalyticsGa4.registerPromotionImpressionTracker(
                recyclerView, listName, countImpressionOnLayout, promotionLocation
            )
        }

        fun registerPromotionImpressionTracker(
            items: List<FdAppAnalytics.PromoIndexed>, listName: String, promotionLocation: String?
        ) {
            FdFirebasePromotionAnalyticsGa4.registerPromotionImpressionTracker(items, listName, promotionLocation)
        }

        /**
         * Registers a fixed list of items directly, with no listeners, under a ListParams that has
         * no sort, query or URL.
         */
        fun registerProductImpressionTracker(
            items: List<FdAppAnalytics.ItemIndexed>, listName: String, listType: String, listDetail: String
        ) {
            // Items are indexed by their position in the given list, so the first item is reported
            // with index 1.
            registerImpressions(items, getImpressionsForList(ListParams(listName, null, null, null, listType, listDetail)))
        }

        fun registerProductImpressionTracker(
            recyclerView: RecyclerView,
            listName: String,
            listType: String,
            listDetail: String,
            countImpressionOnLayout: Boolean,
            countImpressionsImmediately: Boolean
        ) {
            registerProductImpressionTracker(
                recyclerView, listName, null, null, null, listType, listDetail,
                countImpressionOnLayout, countImpressionsImmediately
            )
        }

        /**
         * Attaches touch, scroll and optional layout listeners that copy completely visible items
         * into the impressions map for these ListParams; the map is only sent when
         * sendProductListImpressions runs.
         */
        fun registerProductImpressionTracker(
            recyclerView: RecyclerView,
            listName: String,
            sort: String?,
            searchQuery: String?,
            listUrl: String?,
            listType: String,
            listDetail: String,
            countImpressionOnLayout: Boolean,
            countImpressionsImmediately: Boolean
        ) {
            // The listeners capture this map, so registering the same view again with different
            // ListParams switches which list receives its impressions.
            val impressions = getImpressionsForList(ListParams(listName, sort, searchQuery, listUrl, listType, listDetail))
            val listener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Collecting only when scrolling settles avoids counting items that merely
                    // flew past during a fling.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        collectVisibleImpressions(recyclerView, impressions)
                    }
                }
            }
            // Returning false lets touches still reach the list's children. Each call replaces the
            // touch, scroll and layout listeners registered earlier for the same view.
            val touchListener = object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    collectVisibleImpressions(rv, impressions)
                    return false
                }
            }
            // WeakHashMap.put returns the listener stored earlier for this view, which is removed
            // so impressions are not collected twice per event.
            touchListeners.put(recyclerView, touchListener)?.let { previousTouchListener ->
                recyclerView.removeOnItemTouchListener(previousTouchListener)
            }
            recyclerView.addOnItemTouchListener(touchListener)
            // only one scroll listener is kept per RecyclerView
            scrollListeners.put(recyclerView, listener)?.let { previousListener ->
                recyclerView.removeOnScrollListener(previousListener)
            }
            recyclerView.addOnScrollListener(listener)
            // The old layout listener is removed whether or not a new one is added, so a call with
            // countImpressionOnLayout false drops layout-based counting for the view.
            layoutListeners.remove(recyclerView)?.let { previousLayoutListener ->
                recyclerView.removeOnLayoutChangeListener(previousLayoutListener)
            }
            if (countImpressionOnLayout) {
                val layoutListener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                    collectVisibleImpressions(v as RecyclerView, impressions)
                }
                layoutListeners[recyclerView] = layoutListener
                recyclerView.addOnLayoutChangeListener(layoutListener)
            }
            // Counts what is already on screen without waiting for a touch, scroll or layout
            // change.
            if (countImpressionsImmediately) {
                collectVisibleImpressions(recyclerView, impressions)
            }
        }

        /**
         * payment_option is reported only when isCod is known, as CashOnDelivery or CreditCard.
         */
        fun sendOrderPlaced(isCod: Boolean?) {
            val params = Bundle()
            if (isCod != null) {
                params.putString("payment_option", if (isCod) "CashOnDelivery" else "CreditCard")
            }
            logEvent("orderPlaced", params)
        }

        /**
         * Converts install conversion data into an install event, filling defaults for missing
         * install time, media source and campaign.
         */
        fun sendInstall(conversionData: Map<String, Any?>) {
            val params = Bundle()

            // A missing install_time becomes the current time in epoch milliseconds, written as
            // text.
            params.putString(
                "install_time", if (conversionData["install_time"] == null) "" + Date().time else conversionData["install_time"].toString()
            )
            params.putString("click_time", conversionData["click_time"].toString())
            // Missing media_source and campaign are both reported as "organic".
            params.putString(
                "media_source", if (conversionData["media_source"] == null) {
                    "organic"
                } else conversionData["media_source"].toString()
            )

            params.putString(
                FirebaseAnalytics.Param.CAMPAIGN, if (conversionData["campaign"] == null) {
                    "organic"
                } else conversionData["campaign"].toString()
            )
            params.putString("install_type", conversionData["af_status"].toString())

            logEvent("install", params)
        }

        fun sendLogin(signMethod: String?) {
            val params = Bundle()
            params.putString("method", signMethod)
            logEvent("login", params)
        }

        fun sendRegister(signMethod: String?) {
            val params = Bundle()
            params.putString("method", signMethod)
            logEvent("sign_up", params)
        }

        fun sendSocialDisconnect(method: String?) {
            val params = Bundle()
            params.putString("method", method)
            logEvent("SocialDisconnect", params)
        }


        fun sendCardSave() {
            logEvent("add_card_info", null)
        }

        fun sendFeedback(feedback: String?) {
            val params = Bundle()
            params.putString("content", feedback)
            logEvent("Feedback", params)
        }

        fun sendViewFilter(filter: String, accessMode: String) {
            val params = Bundle()
            params.putString("filter", filter)
            params.putString("access_mode", accessMode)
            logEvent("view_filter", params)
        }

        fun sendCloseFilters(location: String, closeMode: String) {
            val params = Bundle()
            params.putString("location", location)
            params.putString("close_mode", closeMode)
            logEvent("close_filters", params)
        }

        fun sendFilterSearch(location: String) {
            val params = Bundle()
            params.putString("location", location)
            logEvent("filter_search", params)
        }

        fun sendDeleteFilters(filter: String, deleteMode: String) {
            val params = Bundle()
            params.putString("filter", filter)
            params.putString("delete_mode", deleteMode)
            logEvent("delete_filters", params)
        }

        /**
         * Locale.ROOT keeps the lowercase sort name the same on every device locale.
         */
        fun sendSortSelected(sort: Sort) {
            val params = Bundle()
            val sortValue: String = sort.name.lowercase(Locale.ROOT)
            params.putString("sort", sortValue)
            logEvent("Sorting", params)
        }

        /**
         * Sends add_to_cart for a list item with quantity forced to 1; value equals the item
         * bundle's price, and the caller's list name, type, detail and source screen describe
         * where it was added from.
         */
        fun sendCartAdd(
            item: FdAppAnalytics.ItemIndexed, listName: String, listType: String, listDetail: String, sourceScreenName: String
        ) {
            val analyticsItem = buildItemBundle(item).apply {
                putInt(FirebaseAnalytics.Param.QUANTITY, 1)
            }

            val valueParams = Bundle().apply {
                putBundle("items", analyticsItem)
                putString(FirebaseAnalytics.Param.CURRENCY, DataManager.getCurrency())
                // Bundle.getDouble returns 0.0 when no price was stored, so value is then 0.
                putDouble(
                    FirebaseAnalytics.Param.VALUE,
                    analyticsItem.getDouble(FirebaseAnalytics.Param.PRICE)
                )
                putString("item_list_name", listName)
                putString("item_list_type", listType)
                putString("item_list_detail", listDetail)
                putString("item_list_source", sourceScreenName)
            }

            logEvent("add_to_cart", valueParams)
        }

        /**
         * Like sendCartAdd for a list item, but the list name is also written inside the item
         * bundle and the event is add_to_wishlist.
         */
        fun sendWishlistAdd(
            item: FdAppAnalytics.ItemIndexed, listName: String, listType: String, listDetail: String, sourceScreenName: String
        ) {
            val analyticsItem = buildItemBundle(item).apply {
                putInt(FirebaseAnalytics.Param.QUANTITY, 1)
                putString("item_list_name", listName)
            }

            val valueParams = Bundle().apply {
                putString("item_list_name", listName)
                putBundle("items", analyticsItem)
                putString(FirebaseAnalytics.Param.CURRENCY, DataManager.getCurrency())
                putDouble(
                    FirebaseAnalytics.Param.VALUE,
                    analyticsItem.getDouble(FirebaseAnalytics.Param.PRICE)
                )
                putString("item_list_type", listType)
                putString("item_list_detail", listDetail)
                putString("item_list_source", sourceScreenName)
            }

            logEvent("add_to_wishlist", valueParams)
        }

        /**
         * Adds a product from its detail screen; the list name, type and detail come from the
         * cached select_item params for this product, or fall back when it was never clicked in a
         * list.
         */
        fun sendCartAdd(
            productDetails: ProductDetails, productChild: Child?, categoryId: Long, sourceScreenName: String
        ) {
            // The product is converted to an ItemIndexed so buildItemBundle can be reused for it.
            val item: FdAppAnalytics.ItemIndexed = FdFirebaseAnalyticsConverter.getItem(productDetails, categoryId)
            val analyticsItem = buildItemBundle(item).apply {
                putInt(FirebaseAnalytics.Param.QUANTITY, 1)
                // The list name is looked up in productSelectItemCache by item id.
                putString(
                    "item_list_name",
                    FdAppAnalytics.getShortString(getListNameByProduct(item.id))
                )

                // populate param from productChild
                if (productChild != null) {
                    // A selected child variant overrides the parent's price and variant, and adds
                    // its availability and consignment values.
                    putDouble(FirebaseAnalytics.Param.PRICE, productChild.childPrice.toDouble())
                    putString(FirebaseAnalytics.Param.ITEM_VARIANT, productChild.skuVariant)
                    productChild.availabilityId?.let { putString("item_availability_id", it) }
                    // putString returns Unit, which is not null, so the run branch executes only
                    // when isConsignment is null and then writes "N/A".
                    productChild.isConsignment?.let {
                        putString("item_is_consignment", if (it) "yes" else "no")
                    } ?: run {
                        putString("item_is_consignment", "N/A")
                    }
                }
            }

            val valueParams = Bundle().apply {
                putBundle("items", analyticsItem)
                putString(FirebaseAnalytics.Param.CURRENCY, DataManager.getCurrency())
                // value is read back from the item bundle after the child override, so it reflects
                // the child's price when one was chosen.
                putDouble(
                    FirebaseAnalytics.Param.VALUE,
                    analyticsItem.getDouble(FirebaseAnalytics.Param.PRICE)
                )
                putString(
                    "item_list_name",
                    FdAppAnalytics.getShortString(getListNameByProduct(item.id))
                )
                putString(
                    "item_list_type",
                    FdAppAnalytics.getShortString(getListTypeByProduct(item.id))
                )
                putString(
                    "item_list_detail",
                    FdAppAnalytics.getShortString(getListDetailByProduct(item.id))
                )
                putString("item_list_source", sourceScreenName)
            }

            logEvent("add_to_cart", valueParams)
        }

        /**
         * Wishlist counterpart of the detail-screen sendCartAdd; list values come from the
         * select_item cache, here without getShortString applied.
         */
        fun sendWishlistAdd(
            productDetails: ProductDetails, productChild: Child?, categoryId: Long, sourceScreenName: String
        ) {
            val item: FdAppAnalytics.ItemIndexed = FdFirebaseAnalyticsConverter.getItem(productDetails, categoryId)
            val analyticsItem = buildItemBundle(item).apply {
                putInt(FirebaseAnalytics.Param.QUANTITY, 1)
                putString("item_list_name", getListNameByProduct(item.id))

                // populate param from productChild
                if (productChild != null) {
                    putDouble(FirebaseAnalytics.Param.PRICE, productChild.childPrice.toDouble())
                    putString(FirebaseAnalytics.Param.ITEM_VARIANT, productChild.skuVariant)
                    productChild.availabilityId?.let { putString("item_availability_id", it) }
                    productChild.isConsignment?.let {
                        putString("item_is_consignment", if (it) "yes" else "no")
                    } ?: run {
                        putString("item_is_consignment", "N/A")
                    }
                }
            }

            val valueParams = Bundle().apply {
                putString("item_list_name", getListNameByProduct(item.id))
                putBundle("items", analyticsItem)
                putString(FirebaseAnalytics.Param.CURRENCY, DataManager.getCurrency())
                putDouble(
                    FirebaseAnalytics.Param.VALUE,
                    analyticsItem.getDouble(FirebaseAnalytics.Param.PRICE)
                )
                putString("item_list_type", getListTypeByProduct(item.id))
                putString("item_list_detail", getListDetailByProduct(item.id))
                putString("item_list_source", sourceScreenName)
            }

            logEvent("add_to_wishlist", valueParams)
        }

        /**
         * The removed item keeps the quantity from the cart item, and value is the bundle's price.
         */
        fun sendCartRemove(item: CartProductItem) {
            val analyticsItem =
                buildItemBundle(FdFirebaseAnalyticsConverter.getItem(item))
            val valueParams = Bundle()
            valueParams.putBundle("items", analyticsItem)
            valueParams.putString(FirebaseAnalytics.Param.CURRENCY, DataManager.getCurrency())
            valueParams.putDouble(
                FirebaseAnalytics.Param.VALUE,
                analyticsItem.getDouble(FirebaseAnalytics.Param.PRICE)
            )
            logEvent("remove_from_cart", valueParams)
        }

        /**
         * Quantity is forced to 1 and list attribution comes from the select_item cache; no
         * item_list_source is sent.
         */
        fun sendWishlistRemove(favItem: FavProductItem) {
            val item =
                FdFirebaseAnalyticsConverter.getItem(favItem)
            val analyticsItem = buildItemBundle(item).apply {
                putInt(FirebaseAnalytics.Param.QUANTITY, 1)
                putString("item_list_name", getListNameByProduct(item.id))
            }

            val valueParams = Bundle().apply {
                putBundle("items", analyticsItem)
                putString(FirebaseAnalytics.Param.CURRENCY, DataManager.getCurrency())
                putDouble(
                    FirebaseAnalytics.Param.VALUE,
                    analyticsItem.getDouble(FirebaseAnalytics.Param.PRICE)
                )
                putString("item_list_type", getListTypeByProduct(item.id))
                putString("item_list_detail", getListDetailByProduct(item.id))
            }

            logEvent("remove_from_wishlist", valueParams)
        }

        /**
         * value is the TOTAL summary line of the cart, and items are the merged cart products,
         * indexed from 1 in merge order.
         */
        fun sendCartView(cartData: CartListResponseData) {
            val valueParams = Bundle()
            // TOTAL is looked up by name in the cart summary items.
            val price: Double = FdAppAnalytics.getValueFromSummaryInfoItem(cartData.summaryInfo, "TOTAL")
            val analyticsItemList = ShoppingCartBo.getAllProductsMerged(cartData)
            valueParams.putString(FirebaseAnalytics.Param.CURRENCY, DataManager.getCurrency())
            valueParams.putDouble(FirebaseAnalytics.Param.VALUE, price)
            valueParams.putParcelableArrayList("items", toItemBundleList(analyticsItemList))
            logEvent("view_cart", valueParams)
        }

        fun sendCheckoutBegin(cartData: CartListResponseData) {
            val valueParams = Bundle()
            val analyticsItemList = ShoppingCartBo.getAllProductsMerged(cartData)
            valueParams.putParcelableArrayList("items", toItemBundleList(analyticsItemList))

            val price: Double = FdAppAnalytics.getValueFromSummaryInfoItem(cartData.summaryInfo, "TOTAL")
            valueParams.putString(FirebaseAnalytics.Param.CURRENCY, DataManager.getCurrency())
            valueParams.putDouble(FirebaseAnalytics.Param.VALUE, price)
            logEvent("begin_checkout", valueParams)
        }

        fun sendSelectedShippingInfo(cartData: CartListResponseData, selectedShippingInfo: String) {
            val params = Bundle()
            val price: Double = FdAppAnalytics.getValueFromSummaryInfoItem(cartData.summaryInfo, "TOTAL")
            val items = ShoppingCartBo.getAllProductsMerged(cartData)
            params.putString(FirebaseAnalytics.Param.CURRENCY, DataManager.getCurrency())
            params.putDouble(FirebaseAnalytics.Param.VALUE, price)
            params.putString(FirebaseAnalytics.Param.SHIPPING_TIER, selectedShippingInfo)
            params.putParcelableArrayList("items", toItemBundleList(items))
            logEvent("add_shipping_info", params)
        }

        fun sendSelectedPaymentInfo(
            cartData: CartListResponseData, selectedPaymentType: String, isUserSelected: Boolean
        ) {
            val params = Bundle()

            val price: Double = FdAppAnalytics.getValueFromSummaryInfoItem(cartData.summaryInfo, "TOTAL")
            val items = ShoppingCartBo.getAllProductsMerged(cartData)
            params.putString(FirebaseAnalytics.Param.CURRENCY, DataManager.getCurrency())
            params.putDouble(FirebaseAnalytics.Param.VALUE, price)
            params.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, selectedPaymentType)
            params.putString("checkout_option", if (isUserSelected) "user_selected_option" else "auto_selected_option")
            params.putParcelableArrayList("items", toItemBundleList(items))
            logEvent("add_payment_info", params)
        }

        /**
         * Builds the purchase event from the ordered products, summary lines, first voucher, VAT
         * and payment type, and can mirror it to Firestore.
         */
        fun sendCheckoutComplete(
            products: List<CartProductItem>?, vouchers: ArrayList<Voucher>?, summaryInfo: ArrayList<SummaryInfoItem>?, paymentType: String?, orderId: Long, vat: Float
        ) {
            val params = Bundle()
            // Config chooses whether items goes in as a Parcelable array or as an ArrayList; both
            // hold the same indexed bundles.
            if (TrackingConfigHelper.useParcelableArrayForItemsEnabled()) {
                params.putParcelableArray("items", toItemBundleArray(products) as Array<Parcelable?>)

            } else {
                params.putParcelableArrayList("items", toItemBundleList(products))
            }

            params.putString(FirebaseAnalytics.Param.CURRENCY, DataManager.getCurrency())
            params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, java.lang.Long.toString(orderId))

            // When no TOTAL line yields a value, ORDER TOTAL is tried; a value that is really 0.0
            // also triggers this second lookup.
            var price: Double = FdAppAnalytics.getValueFromSummaryInfoItem(summaryInfo, "TOTAL")
            if (price == 0.0) {
                price = FdAppAnalytics.getValueFromSummaryInfoItem(summaryInfo, "ORDER TOTAL")
            }
            params.putDouble(FirebaseAnalytics.Param.VALUE, price)

            // add coupon param (get first available voucher for that )
            if (vouchers != null && vouchers.size >= 1) {
                // Only the first voucher is reported as the coupon, however many were applied.
                val voucher = vouchers[0]
                params.putString(FirebaseAnalytics.Param.COUPON, FdAppAnalytics.getShortString(voucher.name))
            }

            // Shipping comes from the Shipping_fee summary line, while tax is the vat argument.
            val shipping: Double = FdAppAnalytics.getValueFromSummaryInfoItem(summaryInfo, "Shipping_fee")
            params.putDouble(FirebaseAnalytics.Param.SHIPPING, shipping)
            params.putDouble(FirebaseAnalytics.Param.TAX, vat.toDouble())
            if (paymentType != null) {
                params.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, paymentType)
            }
            logEvent("purchase", params)
            // The same params bundle that was just logged, with nulls already removed, is written
            // to Firestore when the remote flag is on.
            if (FirebaseRemoteConfig.getInstance().getBoolean("enable_firestore_tracking_purchase_event")) {
                FdFirebaseFirestore.writePurchaseEvent(orderId, params)
            }
        }

        fun sendCheckoutProgress(step: Int, option: String?) {
            val params = Bundle()
            params.putInt("checkout_step", step)
            params.putString("checkout_option", option)
            logEvent("checkout_progress", params)
        }

        /**
         * Logs select_item for a product tapped in a list and caches its params, which later
         * detail, cart and wishlist events read back to attribute the product to this list.
         */
        fun sendProductClick(
            item: FdAppAnalytics.ItemIndexed, index: Int, listName: String, listType: String, listDetail: String
        ) {
            val analyticsItem = buildItemBundle(item).apply {
                // The click position is zero-based, so index 0 is reported as 1; it is stored as a
                // Long and replaces the Int index set by buildItemBundle.
                putLong(FirebaseAnalytics.Param.INDEX, (index + 1).toLong())
                putString("item_list_name", FdAppAnalytics.requireListName(listName))
            }

            val valueParams = Bundle().apply {
                putBundle("items", analyticsItem)
                putString("item_list_name", FdAppAnalytics.requireListName(listName))
                putString("item_list_type", listType)
                putString("item_list_detail", listDetail)
            }

            // Cached by item id rather than uniqueId, so a later click on the same product from
            // another list replaces the attribution.
            productSelectItemCache.put(item.id, valueParams)
            logEvent("select_item", valueParams)
        }

        /**
         * Sends a ViewRecommendation event for a recommended product with the source as list name;
         * unlike sendProductClick, nothing is cached.
         */
        fun sendProductRecommendationClick(item: FdAppAnalytics.ItemIndexed, source: String) {
            val analyticsItem = buildItemBundle(item).apply {
                putInt(FirebaseAnalytics.Param.QUANTITY, 1)
                putString("item_list_name", FdAppAnalytics.requireListName(source))
            }

            val valueParams = Bundle().apply {
                putBundle("items", analyticsItem)
                putString(FirebaseAnalytics.Param.CURRENCY, DataManager.getCurrency())
                putDouble(
                    FirebaseAnalytics.Param.VALUE,
                    analyticsItem.getDouble(FirebaseAnalytics.Param.PRICE)
                )
            }

            logEvent("ViewRecommendation", valueParams)
        }

        fun sendWishlistView(favCount: Int) {
            val params = Bundle()
            params.putInt(FirebaseAnalytics.Param.QUANTITY, favCount)
            logEvent("view_wishlist", params)
        }

        /**
         * Describes a tapped catalog entry; text items add their title and URL items their url,
         * and other kinds send neither.
         */
        fun sendCatalogItemClick(item: CatalogItem) {
            val params = Bundle()
            // tagId is resolved to a category name through getTagName, giving "Unknown" when no
            // category matches.
            params.putString("item_category", getTagName(item.tagId))
            params.putString("content_type", "Product Catalog")
            params.putString("type", getItemTypeName(item.itemType))
            params.putString("item_id", item.itemId.toString())
            if (item is CatalogTextItem) {
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, item.title)
            }
            if (item is CatalogUrlItem) {
                params.putString("url", item.url)
            }
            params.putString("tag_id", item.tagId.toString())
            logEvent("select_content", params)
        }

        fun sendEnterHome() {
            logEvent("enter_home", null)
        }

        fun sendNotificationChanged(status: String?) {
            val params = Bundle()
            params.putString("status", status)
            logEvent("NotificationChanged", params)
        }

        fun sendLocation(status: String?) {
            val params = Bundle()
            params.putString("status", status)
            logEvent("Location", params)
        }

        /**
         * Logs an event with no parameters; the name must be 1 to 40 characters.
         */
        fun sendEvent(@Size(min = 1, max = 40) event: String) {
            logEvent(event, null)
        }

        fun sendShare(linkType: String?) {
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.MEDIUM, linkType)
            logEvent(FirebaseAnalytics.Event.SHARE, params)
        }

        /**
         * Sets the user id and user properties from the signed-in customer, and clears several
         * genius properties by setting them to null.
         */
        fun setCustomer(customer: Customer) {

            // setup user id
            FdAppAnalytics.getInstance().setUserId(customer.customerId.toString())
            setUserProperty("fd_user_id", customer.customerId.toString())

            // setup user cluster
            setUserProperty("fd_user_cluster", customer.clusterId.toString())

            // setup user domain
            val email = customer.email
            if (email != null) {
                // The domain keeps the "@", so "user@host" gives "@host"; an address that starts
                // with "@" or has none is skipped.
                val indexAt = email.indexOf("@")
                if (indexAt > 0 && indexAt < email.length) {
                    val domain = email.substring(indexAt)
                    setUserProperty("fd_user_domain", domain)
                }
            }

            // setup gender
            customer.genderVariants?.let { genders ->
                for (g in genders) {
                    // The first gender variant whose value equals the customer's gender supplies
                    // the property; no match leaves fd_gender unset.
                    if (customer.gender == g.value) {
                        setUserProperty("fd_gender", g.name)
                        break
                    }
                }
            }

            // now is in seconds, the unit passed to getElapsedDays along with lastLogin and
            // lastPurchase.
            val now = System.currentTimeMillis() / 1000
            setUserProperty("fd_first_login", customer.firstLogin)
            setUserProperty("fd_first_purchase", customer.firstPurchase)
            setUserProperty("fd_last_login", FormattingUtils.getElapsedDays(now, customer.lastLogin))
            setUserProperty("fd_last_purchase", FormattingUtils.getElapsedDays(now, customer.lastPurchase))
            setUserProperty("fd_orders", customer.orders)
            setGeniusStatusUserProperty()
            setAssistantStatusUserProperty()

            // cohort
            if (customer.currentCohort != null && (customer.currentCohort?.length ?: 0) != 0) {
                // A null or empty cohort clears fd_cohort by setting it to null.
                setUserProperty("fd_cohort", customer.currentCohort)
            } else {
                setUserProperty("fd_cohort", null)
            }

            if (TrackingConfigHelper.sendUserTypeDebugInfoEnabled()) {
                sendUserDebugInfo(customer)
            }

            // These calls null out the genius cluster and tier properties on every customer
            // update.
            setGeniusClusterUserProperty()
            setUserProperty("fd_genius_tier", null)
        }

        @JvmStatic
        fun sendViewProductDescription(childProductId: Long) {
            val params = Bundle()
            params.putLong("product_id", childProductId)
            logEvent("view_product_description", params)
        }

        fun sendProductListingSwitchLayoutMode(selectedProductView: String?) {
            val params = Bundle()
            params.putString("selected_product_view", selectedProductView)
            logEvent("preferred_view", params)
        }

        fun sendDressingRoomToggleEvent(bnplPage: String?, isActive: Boolean) {
            val params = Bundle()
            params.putString("bnpl_page", bnplPage)
            params.putString("bnpl_toggle_state", if (isActive) "ON" else "OFF")
            logEvent("bnpl_toggle", params)
        }

        fun sendNotificationReceive(message: String, deepLink: String?, image: String?) {
            val params = BundleBuilder()
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, message)
            params.putString("url", deepLink)
            params.putString("image_url", image)
            logEvent("NotificationReceive", params.bundle)
        }

        /**
         * Logs NotificationOpen with a shortened message and URI when present, then passes the
         * intent to EmsUtils.trackMessageOpen.
         */
        fun sendNotificationOpen(intent: Intent, message: String?, uri: Uri?) {
            val params = Bundle()
            if (message != null) {
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, FdAppAnalytics.getShortString(message))
            }
            if (uri != null) {
                params.putString("url", FdAppAnalytics.getShortString(uri.toString()))
            }

            logEvent("NotificationOpen", params)
            EmsUtils.trackMessageOpen(intent)
        }

        fun sendViewInstallPrompt() {
            logEvent("ViewInstallPrompt", null)
        }

        fun sendProfileApplyEvent(profileId: Long? = null, appliedStatus: FdAppAnalytics.MyProfileAppliedStatus) {
            val params = Bundle()
            params.putString("toggle_status", appliedStatus.status)
            profileId?.let { params.putLong("profile_id", it) }
            logEvent("my_preferences_use_profile", params)
        }

        fun sendProfileDeleteEvent(touchPoint: FdAppAnalytics.MyProfileTouchPoint, profileId: Long? = null) {
            val params = Bundle()
            params.putString("my_profile_flow_touchpoint", touchPoint.touchPoint)
            profileId?.let { params.putLong("profile_id", it) }
            logEvent("my_preference_deleted_profile", params)
        }

        /**
         * Logs a step of the profile creation flow; a filter key is appended after a space, so
         * step "filter" with key "size" becomes "filter size".
         */
        fun sendProfileCreateStep(
            step: FdAppAnalytics.MyProfileCreateFlowStep, touchPoint: FdAppAnalytics.MyProfileTouchPoint, profileId: Long? = null, filterKey: String? = null
        ) {
            val params = Bundle()
            if (filterKey != null) {
                params.putString("my_profile_flow_step", "${step.step} $filterKey")
            } else {
                params.putString("my_profile_flow_step", step.step)
            }
            params.putString("my_profile_flow_touchpoint", touchPoint.touchPoint)
            profileId?.let { params.putLong("profile_id", it) }

            logEvent("my_preferences_create_profile", params)
        }

        fun sendProfileUpdateStep(
            step: FdAppAnalytics.MyProfileUpdateFlowStep, touchPoint: FdAppAnalytics.MyProfileTouchPoint, profileId: Long? = null, filterKey: String? = null
        ) {
            val params = Bundle()
            if (filterKey != null) {
                params.putString("my_profile_flow_step", "${step.step} $filterKey")
            } else {
                params.putString("my_profile_flow_step", step.step)
            }
            params.putString("my_profile_flow_touchpoint", touchPoint.touchPoint)
            profileId?.let { params.putLong("profile_id", it) }

            logEvent("my_preferences_update_profile", params)
        }

        fun sendProfileBannerUpdateStep(step: FdAppAnalytics.MyProfileBannerUpdateFlowStep, profileId: Long? = null) {
            val params = Bundle()
            params.putString("my_profile_flow_step", step.step)
            profileId?.let { params.putLong("profile_id", it) }

            logEvent("my_preferences_update_profile_fast_flow", params)
        }

        /**
         * Promotions that are not clickable produce no select_promotion event.
         */
        fun sendPromoClick(promo: FdAppAnalytics.PromoIndexed, index: Int, promotionLocation: String?) {
            if (promo.isClickable) {
                logEvent("select_promotion", getPromoBundle(promo, index, promotionLocation))
            }
        }

        fun sendPromoView(promo: FdAppAnalytics.PromoIndexed, index: Int, promotionLocation: String?) {
            val promoBundle = getPromoBundle(promo, index, promotionLocation)
            // An empty items list is attached to view_promotion, which select_promotion does not
            // carry.
            promoBundle.putParcelableArrayList("items", ArrayList<Bundle>())
            logEvent("view_promotion", promoBundle)
        }

        @JvmStatic
        fun sendShortcutOpen(sourceName: String) {
            val params = BundleBuilder()
            params.putString("source", sourceName)
            logEvent("open_app_with_shortcut", params.bundle)
        }

        /**
         * SmartLock outcome in FdCustomEvent: param 3 tells get from set, param 4 is success or
         * fail for get and "N/A" for set, and param 5 is the raw result code.
         */
        fun sendSmartLockResult(isGet: Boolean, resultCode: Int, dataOk: Boolean) {
            val bundle = Bundle()
            bundle.putString("fd_custom_param_1", "SmartLock")
            bundle.putString("fd_custom_param_2", "result")
            bundle.putString("fd_custom_param_3", if (isGet) "get" else "set")
            bundle.putString(
                "fd_custom_param_4", if (isGet) {
                    if (dataOk) "success" else "fail"
                } else "N/A"
            )
            bundle.putLong("fd_custom_param_5", resultCode.toLong())
            logEvent("FdCustomEvent", bundle)
        }

        fun sendSmartLockAction(source: String, actionType: String) {
            val bundle = Bundle()
            bundle.putString("fd_custom_param_1", "SmartLock")
            bundle.putString("fd_custom_param_2", actionType)
            bundle.putString("fd_custom_param_3", source)
            logEvent("FdCustomEvent", bundle)
        }

        fun sendSmartLockExceptions(isGet: Boolean, exception: Exception?) {
            val bundle = Bundle()
            bundle.putString("fd_custom_param_1", "SmartLock")
            bundle.putString("fd_custom_param_2", "exception")
            bundle.putString("fd_custom_param_3", if (isGet) "get" else "set")
            // The API status code is sent only for ApiException; any other exception, or null,
            // gives 0.
            bundle.putInt(
                "fd_custom_param_4", if (exception is ApiException) exception.statusCode else 0
            )
            // ResolvableApiException is a subclass of ApiException, so a resolvable failure
            // reports both its status code and 1 here.
            bundle.putLong(
                "fd_custom_param_5", if (exception is ResolvableApiException) 1L else 0L
            )
            logEvent("FdCustomEvent", bundle)
        }

        /**
         * Flushes every list with pending impressions and empties its map; lists with no pending
         * impressions are skipped.
         */
        fun sendProductListImpressions() {
            val listIterator: MutableIterator<ListParams> = impressionsByList.keys.iterator()
            while (listIterator.hasNext()) {
                val key = listIterator.next()
                val impressions = impressionsByList[key]
                if (impressions != null && !impressions.isEmpty()) {
                    logViewItemList(key, impressions)
                    // The map is cleared in place, not removed, so listeners that captured it keep
                    // collecting into it for the next flush.
                    impressions.clear()
                }
            }
        }

        /**
         * Replaces the whole category list used by getTagName.
         */
        fun setCategoryMap(categoryMap: List<Pair<Long, Category>>) {
            categories = categoryMap
        }

        /**
         * Linear search for the first pair whose id matches; returns "Unknown" when nothing
         * matches or the list is still empty.
         */
        fun getTagName(categoryId: Long): String {
            for (pair in categories) {
                if (pair.first == categoryId) {
                    return pair.second.categoryOriginalName
                }
            }
            return "Unknown"
        }

        /**
         * Sends the pending impressions of one list as view_item_list, either grouped into one
         * event or as one event per item, depending on remote config.
         */
        private fun logViewItemList(listParams: ListParams, impressions: Map<Long, Bundle?>) {
            if (impressions.isEmpty()) {
                return
            }
            val impressionList = ArrayList<Bundle>()
            for (impression in impressions.keys) {
                val impressionValue = impressions[impression]
                if (impressionValue != null) {
                    // Category counting runs for every impression before the events are sent, and
                    // its totals feed the product_info event below.
                    if (FirebaseRemoteConfig.getInstance().getBoolean("send_product_info_on_view_item_list_enabled")) {
                        countProductCategories(impressionValue)
                    }
                    impressionList.add(impressionValue)
                }
            }
            val valueParams = Bundle().apply {
                putString("item_list_name", FdAppAnalytics.requireListName(listParams.name))
                putString("item_list_type", listParams.listType)
                putString("item_list_detail", listParams.listDetail)
            }
            // either one grouped view_item_list event or one event per item
            if (FirebaseRemoteConfig.getInstance().getBoolean("are_enabled_grouped_view_items_logs")) {
                valueParams.putParcelableArrayList("items", impressionList)
                logEvent("view_item_list", valueParams)
            } else {
                for (parcelable in impressionList) {
                    // Each per-item event starts from a copy of the shared list params so one
                    // item's list does not carry into the next event.
                    val eventParams = Bundle(valueParams)
                    val items = ArrayList<Bundle>()
                    items.add(parcelable)
                    eventParams.putParcelableArrayList("items", items)
                    logEvent("view_item_list", eventParams)
                }
            }
            // product_info reports the most common values over all impressions counted since the
            // process started, not only this list.
            if (FirebaseRemoteConfig.getInstance().getBoolean("send_product_info_on_view_item_list_enabled")) {
                logProductInfo(
                    productInfoClassifications, productInfoSubClassifications, productInfoTagIds
                )
            }
        }

        /**
         * Reads back the combined "name / id" strings that buildItemBundle wrote and counts the
         * classification, sub-classification and tag they contain.
         */
        private fun countProductCategories(parcelable: Bundle?) {
            if (parcelable == null) return

            val classification = parcelable.getString(FirebaseAnalytics.Param.ITEM_CATEGORY)
            val subClassification = parcelable.getString(FirebaseAnalytics.Param.ITEM_CATEGORY2)
            val tags = parcelable.getString(FirebaseAnalytics.Param.ITEM_CATEGORY5)
            if (classification == null || subClassification == null || tags == null) {
                return
            }
            val splitClassification = splitCategory(classification)
            val splitSubclassification = splitCategory(subClassification)
            val splitTags = splitByDelimiter(tags, " | ")
            // With category "Shoes / Boots" and category2 "12 / 34", both split into two parts; a
            // name containing " / " yields more parts and the item is not counted.
            if (splitClassification.size == 2 && splitSubclassification.size == 2 && splitTags.size >= 2) {
                // The first pair is classification name with classification id, the second
                // sub-classification name with its id.
                var classificationPair = Pair(splitClassification[0], splitSubclassification[0])
                var occurrences: Int? = productInfoClassifications[classificationPair]
                if (occurrences != null) {
                    productInfoClassifications[classificationPair] = occurrences + 1
                } else {
                    productInfoClassifications[classificationPair] = 1
                }

                classificationPair = Pair(splitClassification[1], splitSubclassification[1])
                occurrences = productInfoSubClassifications[classificationPair]
                if (occurrences != null) {
                    productInfoSubClassifications[classificationPair] = occurrences + 1
                } else {
                    productInfoSubClassifications[classificationPair] = 1
                }
                // Only the second " | " segment of the tag string is counted.
                val tag = splitTags[1]
                occurrences = productInfoTagIds[tag]
                if (occurrences != null) {
                    productInfoTagIds[tag] = occurrences + 1
                } else {
                    productInfoTagIds[tag] = 1
                }
            }
        }

        private fun splitCategory(categoryString: String) = splitByDelimiter(categoryString, " / ")

        /**
         * split returns the whole text as one element when the delimiter is absent, so callers
         * check sizes rather than catching errors.
         */
        private fun splitByDelimiter(text: String, delimiter: String): Array<String> {
            return try {
                text.split(delimiter).toTypedArray()
            } catch (e: Exception) {
                emptyArray()
            }
        }

        /**
         * Sends view_item for a product detail page, with list attribution taken from the
         * select_item cache and the vendor id copied to the event level.
         */
        fun sendProductDetailsView(productDetails: ProductDetails, categoryId: Long) {
            val item = FdFirebaseAnalyticsConverter.getItem(productDetails, categoryId)
            val valueParams = Bundle()
            val analyticsItem: Bundle = buildItemBundle(item).apply {
                putString("item_list_name", getListNameByProduct(item.id))
            }

            valueParams.putBundle("items", analyticsItem)
            valueParams.putString(FirebaseAnalytics.Param.CURRENCY, DataManager.getCurrency())
            valueParams.putDouble(
                FirebaseAnalytics.Param.VALUE,
                analyticsItem.getDouble(FirebaseAnalytics.Param.PRICE)
            )
            valueParams.putString(
                "item_list_name",
                FdAppAnalytics.getShortString(getListNameByProduct(item.id))
            )
            valueParams.putString(
                "item_list_type", getListTypeByProduct(item.id)
            )
            valueParams.putString(
                "item_list_detail", getListDetailByProduct(item.id)
            )
            // Bundle.getLong returns 0 when the item has no vendor id, so 0 is sent in that case.
            valueParams.putLong(
                "item_vendor_id", analyticsItem.getLong("item_vendor_id")
            )

            logEvent("view_item", valueParams)
        }

        /**
         * Sends product_info only when all three maps yield a most frequent entry; any empty map
         * means no event.
         */
        private fun logProductInfo(
            classifications: Map<Pair<String, String>, Int?>?,
            subClassifications: Map<Pair<String, String>, Int?>?,
            tagIds: Map<String, Int?>?
        ) {
            val bestClassification = getMostFrequentPair(classifications)
            val bestSubClassification = getMostFrequentPair(subClassifications)
            val bestTag = getMostFrequentString(tagIds)

            if (bestClassification == null || bestSubClassification == null || bestTag == null) return

            val valueParams = Bundle()
            valueParams.putString("sub_classification", bestSubClassification.first)
            valueParams.putString("sub_classification_id", bestSubClassification.second)
            valueParams.putString("classification", bestClassification.first)
            valueParams.putString("classification_id", bestClassification.second)
            valueParams.putString("tag_id", bestTag)

            logEvent("product_info", valueParams)
        }

        /**
         * Returns the entry with the highest count; counts below 1 and nulls are ignored, and on
         * ties the entry met last in the map's iteration order wins because the comparison is >=.
         */
        private fun getMostFrequentPair(map: Map<Pair<String, String>, Int?>?): Pair<String, String>? {
            var maxCount = 1
            var mostFrequentPair: Pair<String, String>? = null

            map?.forEach { (pair, count) ->
                if (count != null && count >= maxCount) {
                    maxCount = count
                    mostFrequentPair = pair
                }
            }

            return mostFrequentPair
        }

        /**
         * Same rule as getMostFrequentPair, for string keys.
         */
        private fun getMostFrequentString(map: Map<String, Int?>?): String? {
            var maxCount = 1
            var mostFrequentString: String? = null

            map?.forEach { (key, count) ->
                if (count != null && count >= maxCount) {
                    maxCount = count
                    mostFrequentString = key
                }
            }

            return mostFrequentString
        }

        /**
         * Every argument goes in as a string; BundleBuilder receives the nulls and
         * removeNullParams drops any that remain before logging.
         */
        private fun logCampaignDetails(
            utmSource: String?,
            utmMedium: String?,
            utmCampaign: String?,
            utmTerm: String?,
            utmContent: String?,
            utmId: String?,
            affiliateId: String?,
            affiliateClickToken: String?,
            affiliateUserId: String?,
            affiliateDestLink: String?,
            affiliateParamsVersion: Int
        ) {
            val params = BundleBuilder()
            params.putString("source", utmSource)
            params.putString("medium", utmMedium)
            params.putString("campaign", utmCampaign)
            params.putString("term", utmTerm)
            params.putString("content", utmContent)
            params.putString("utm_id", utmId)
            params.putString("affiliate_id", affiliateId)
            params.putString("click_id", affiliateClickToken)
            params.putString("affiliate_unique", affiliateUserId)
            params.putString("direct_link_stats_tags", affiliateDestLink)
            params.putString("p2_params_version", affiliateParamsVersion.toString())

            logEvent("campaign_details", params.bundle)
        }

        /**
         * Empty text and the markers "0", "-1" and "N/A" all become "na", so an item without
         * discount gives "na" in place of "0".
         */
        private fun normalizeValue(value: String?): String? {
            return if (TextUtils.isEmpty(value) || value == "0" || value == "-1" || value == "N/A") {
                "na"
            } else value
        }


        private fun getReferrerUri(activity: Activity): Uri? {
            return activity.referrer
        }

        /**
         * Default event params always carry the country; has_assistant_value starts as the
         * placeholder "na_yet" until setAssistantStatusUserProperty sets the real value.
         */
        private fun getDefaultParams(): Bundle {
            val params = Bundle()
            params.putString("fd_country", SettingsUtils.getFdLocale())
            if (TrackingConfigHelper.isSendHasAssistantAsDefaultParamEnabled()) {
                params.putString("has_assistant_value", "na_yet")
            }
            return params
        }

        private fun getQueryParameterOrDefault(uri: Uri?, parameterKey: String, defaultValue: String): String {
            val parameterValue = uri?.getQueryParameter(parameterKey)
            return parameterValue ?: defaultValue
        }

        /**
         * True when the URI has any of the listed campaign or click-id query parameters; a null
         * URI counts as none.
         */
        private fun hasUtmParams(uri: Uri?): Boolean {
            if (uri == null) {
                return false
            }

            val queryParameterNames = uri.queryParameterNames

            return (queryParameterNames.contains("utm_source") || queryParameterNames.contains("utm_medium") || queryParameterNames.contains(
                "utm_campaign"
            ) || queryParameterNames.contains("utm_term") || queryParameterNames.contains("utm_content") || queryParameterNames.contains(
                "gclid"
            ) || queryParameterNames.contains("aclid") || queryParameterNames.contains("anid") || queryParameterNames.contains(
                "cp1"
            ))
        }

        private fun hasUtmIdParam(uri: Uri?): Boolean {
            if (uri == null) {
                return false
            }
            return uri.queryParameterNames.contains("utm_id")
        }

        /**
         * Both the affiliate id and the click token must be present.
         */
        private fun hasAffiliateClickParams(uri: Uri?): Boolean {
            if (uri == null) {
                return false
            }

            val queryParameterNames = uri.queryParameterNames
            return (queryParameterNames.contains("2p_affiliate_id") && queryParameterNames.contains("2p_click_token"))
        }

        /**
         * Both 2pau and 2pdlst must be present.
         */
        private fun hasAffiliateParams(uri: Uri?): Boolean {
            if (uri == null) {
                return false
            }

            val queryParameterNames = uri.queryParameterNames
            return (queryParameterNames.contains("2pau") && queryParameterNames.contains("2pdlst"))
        }

        /**
         * Returns the target_url of the app link data carried by the activity, or null when there
         * is no link data, bundle or target URL.
         */
        private fun getAppLinkTargetUri(activity: Activity): Uri? {
            AppLinkData.createFromActivity(activity)?.let { linkData ->
                linkData.argumentBundle?.let { bundle ->
                    bundle.getString("target_url")?.let { targetUrl ->
                        return Uri.parse(targetUrl)
                    }
                }
            }
            return null
        }

        /**
         * Chooses one attribution source: affiliate or utm_id parameters on the opened URI first,
         * then utm parameters of an app link target, and finally the activity referrer; when none
         * applies, no event is logged.
         */
        fun trackReferrer(activity: Activity) {
            val referrerUri = getReferrerUri(activity)
            val intent = activity.intent
            val currentUri = intent.data
            val appLinkDataUri = getAppLinkTargetUri(activity)
            val currentUriHasUtmParams = hasUtmParams(currentUri)
            val currentUriHasUtmIdParam = hasUtmIdParam(currentUri)
            val currentUriHasAffiliateClickParams = hasAffiliateClickParams(currentUri)
            val currentUriHasAffiliateParams = hasAffiliateParams(currentUri)
            // Version 1 is used for click-token parameters and also when no affiliate parameters
            // exist; version 2 only when just the 2pau and 2pdlst pair is present.
            val affiliateParamsVersion = if (currentUriHasAffiliateClickParams) 1 else if (currentUriHasAffiliateParams) 2 else 1

            val deepLinkingUriHasUtmParams = hasUtmParams(appLinkDataUri)

            // 1. affiliate or utm_id parameters on the opened uri
            if (currentUriHasAffiliateClickParams || currentUriHasAffiliateParams || currentUriHasUtmIdParam) {
                // utm_source and utm_medium on the URI take priority; otherwise affiliate links
                // get a fixed affiliate source and medium "affiliate", and a utm_id-only link gets
                // an empty source and medium "referral".
                val source = getQueryParameterOrDefault(
                    currentUri, "utm_source", if (currentUriHasAffiliateClickParams || currentUriHasAffiliateParams) "2Performant" else ""
                )
                val medium = getQueryParameterOrDefault(
                    currentUri,
                    "utm_medium",
                    if (currentUriHasAffiliateClickParams || currentUriHasAffiliateParams) "affiliate" else "referral"
                )
                val campaign = currentUri?.getQueryParameter("utm_campaign")
                val term = currentUri?.getQueryParameter("utm_term")
                val content = currentUri?.getQueryParameter("utm_content")
                val affiliateId = currentUri?.getQueryParameter("2p_affiliate_id")
                val affiliateClickToken = currentUri?.getQueryParameter("2p_click_token")
                val affiliateUserId = currentUri?.getQueryParameter("2pau")
                val affiliateDestLink = currentUri?.getQueryParameter("2pdlst")
                val utmId = currentUri?.getQueryParameter("utm_id")
                logCampaignDetails(source, medium, campaign, term, content, utmId, affiliateId, affiliateClickToken, affiliateUserId, affiliateDestLink, affiliateParamsVersion)
            } else {
                // The app link branch needs at least one utm-like parameter; affiliate fields are
                // then sent as null.
                if (appLinkDataUri != null && deepLinkingUriHasUtmParams) {

                    // 2. utm parameters of the app link target url
                    logCampaignDetails(
                        appLinkDataUri.getQueryParameter("utm_source"),
                        appLinkDataUri.getQueryParameter("utm_medium"),
                        appLinkDataUri.getQueryParameter("utm_campaign"),
                        appLinkDataUri.getQueryParameter("utm_term"),
                        appLinkDataUri.getQueryParameter("utm_content"),
                        appLinkDataUri.getQueryParameter("utm_id"),
                        null,
                        null,
                        null,
                        null,
                        affiliateParamsVersion
                    )
                } else {

                    // 3. fall back on the activity referrer
                    if (referrerUri == null || currentUriHasUtmParams) {
                        // Nothing is sent without a referrer, or when the opened URI already has
                        // campaign parameters of its own.
                        return
                    }

                    val referrerUriScheme = referrerUri.scheme ?: return

                    var medium = "referral"
                    var source: String? = "google"
                    // For an android-app referrer the package name is the source, and the medium
                    // stays "referral" unless a case below changes it.
                    if (referrerUriScheme == "android-app") {
                        source = AndroidAppUri.newAndroidAppUri(referrerUri).packageName
                    } else {
                        val host = referrerUri.host
                        // A web referrer whose host contains "google" keeps source "google" with
                        // medium organic; any other host becomes the source.
                        if (host != null && host.contains("google")) {
                            medium = "organic"
                        } else {
                            source = host
                        }
                    }
                    if (source == null) {
                        return
                    }
                    // Referrer packages are filtered: the crawler and launchers are ignored, the
                    // Google search app is mapped to google_app, and the app's own package counts
                    // only for push notifications.
                    when (source) {
                        "com.google.appcrawler" -> {
                            return
                        }
                        "com.google.android.googlequicksearchbox" -> {
                            source = "google_app"
                            medium = "organic"
                        }
                        "com.cymerio.android" -> {
                            // opened by the app itself: only tracked for push notifications
                            val bundle = intent.extras
                            // A notification is recognised by a payload bundle that EmsUtils
                            // accepts or by a "message" extra; other self-referrals return without
                            // logging.
                            if (!EmsUtils.isMobileEngageNotification(bundle?.getBundle("payload")) && !intent.hasExtra("message")) {
                                return
                            }
                            medium = "direct"
                            source = "pushApp"
                        }
                        else -> {
                            // Any package name containing "launcher" is treated as a normal app
                            // start and not logged.
                            if (source.contains("launcher")) {
                                return
                            }
                        }
                    }
                    logCampaignDetails(source, medium, null, null, null, null, null, null, null, null, affiliateParamsVersion)
                }
            }
        }

        /**
         * Builds the item bundle and overwrites its index with index + 1, so position 0 is
         * reported as 1.
         */
        fun getItemBundle(item: FdAppAnalytics.ItemIndexed, index: Int): Bundle {
            val params = buildItemBundle(item)

            params.putInt(FirebaseAnalytics.Param.INDEX, index + 1)
            return params
        }

        /**
         * Builds the promotion params shared by view and select events; the slot is the one-based
         * position, and location_id is the last screen name at call time.
         */
        fun getPromoBundle(item: FdAppAnalytics.PromoIndexed, index: Int, promotionLocation: String?): Bundle {
            val bundle = BundleBuilder()

            // set params
            bundle.putString(FirebaseAnalytics.Param.PROMOTION_ID, item.promoId)
            bundle.putString(
                FirebaseAnalytics.Param.PROMOTION_NAME, item.promoName
            )

            // The slot is sent as text: index 2 becomes "3".
            bundle.putString("creative_slot", (index + 1).toString())
            bundle.putString("creative_name", item.promoCreative)

            // Add promotion location
            promotionLocation?.let { location -> bundle.putString("promotion_location", location) }

            bundle.putString("location_id", FdAppAnalytics.lastScreenName)

            return bundle.bundle
        }

        /**
         * Maps catalog item type codes to names; unlisted codes give null, which removeNullParams
         * removes before the event is logged.
         */
        private fun getItemTypeName(itemType: Int): String? {
            when (itemType) {
                3 -> return "TEXT"
                4 -> return "TAG"
                5 -> return "CLASSIFICATION"
                6 -> return "SUB_CLASSIFICATION"
                7 -> return "MSE"
                8 -> return "CONVERTED_URL"
                else -> return null
            }
        }

        /**
         * Converts cart products into item bundles indexed by their order in the list; a null list
         * gives an empty list.
         */
        private fun toItemBundleList(items: List<CartProductItem>?): ArrayList<Bundle> {
            val list = ArrayList<Bundle>()
            if (items != null) {
                var index = 0
                for (originalItem in items) {
                    list.add(getItemBundle(FdFirebaseAnalyticsConverter.getItem(originalItem), index))
                    index++
                }
            }
            return list
        }

        /**
         * Array form of toItemBundleList; the placeholder bundles are each replaced, and null
         * input gives an empty array.
         */
        private fun toItemBundleArray(items: List<CartProductItem>?): Array<Bundle> {
            if (items == null) {
                return emptyArray()
            }

            val size = items.size
            val resultArray = Array(size) { Bundle() }

            for (i in 0..<size) {
                val originalItem = items[i]
                resultArray[i] = getItemBundle(FdFirebaseAnalyticsConverter.getItem(originalItem), i)
            }

            return resultArray
        }

        /**
         * Returns the impression map for these list params, creating and storing an empty one the
         * first time; lookups depend on ListParams equality.
         */
        private fun getImpressionsForList(listParams: ListParams): HashMap<Long, Bundle> {
            var impressions = impressionsByList[listParams]
            if (impressions == null) {
                impressions = HashMap()
                impressionsByList[listParams] = impressions
            }
            return impressions
        }

        /**
         * Unlike visible collection, this overwrites any bundle already stored for the same
         * uniqueId.
         */
        private fun registerImpressions(items: List<FdAppAnalytics.ItemIndexed>, impressions: MutableMap<Long, Bundle>) {
            for (index in items.indices) {
                val item = items[index]
                impressions[item.uniqueId] = getItemBundle(item, index)
            }
        }

        /**
         * Adds a bundle for each completely visible item not yet pending; partly visible rows are
         * not counted.
         */
        private fun collectVisibleImpressions(
            layoutManager: LinearLayoutManager, adapter: ItemIndexedAdapter, impressions: MutableMap<Long, Bundle>
        ) {
            val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible,
            // which this check treats as nothing to collect.
            if (firstPosition < 0 || firstPosition > lastPosition) {
                return
            }
            for (position in firstPosition..lastPosition) {
                val item = adapter.getAnalyticsItemIndexed(position)
                // An item stays counted once until the next flush, however often it scrolls back
                // into view.
                if (item != null && !impressions.containsKey(item.uniqueId)) {
                    impressions[item.uniqueId] = getItemBundle(item, item.itemTrackingIndex)
                }
            }
        }

        /**
         * Only adapters implementing ItemIndexedAdapter with a LinearLayoutManager, including its
         * subclasses, are tracked; other lists are silently ignored.
         */
        private fun collectVisibleImpressions(recyclerView: RecyclerView, impressions: MutableMap<Long, Bundle>) {
            val adapter = recyclerView.adapter
            val layoutManager = recyclerView.layoutManager
            if (adapter is ItemIndexedAdapter && layoutManager is LinearLayoutManager) {
                collectVisibleImpressions(layoutManager, adapter, impressions)
            }
        }

        /**
         * Falls back to "Direct" when the product was never clicked in a tracked list or its cache
         * entry was evicted.
         */
        private fun getListDetailByProduct(enforceProductId: String): String {
            val promo: Bundle? = productSelectItemCache.get(enforceProductId)
            return promo?.getString("item_list_detail") ?: "Direct"
        }

        /**
         * The cached name, or null when absent, goes through requireListName.
         */
        private fun getListNameByProduct(enforceProductId: String): String? {
            val promo: Bundle? = productSelectItemCache.get(enforceProductId)
            return FdAppAnalytics.requireListName(promo?.getString("item_list_name"))
        }

        private fun getListTypeByProduct(enforceProductId: String): String {
            val promo: Bundle? = productSelectItemCache.get(enforceProductId)
            return promo?.getString("item_list_type") ?: "Direct"
        }

        /**
         * Stores the wallet status and clears fd_is_candidate_for_dr.
         */
        fun setBnplStatusUserProperty(trackingWalletStatus: String) {
            setUserProperty("fd_has_bnpl", trackingWalletStatus)
            setUserProperty("fd_is_candidate_for_dr", null)
        }

        /**
         * "1" or "0" follows the assistant config for a signed-in customer; without one the
         * property is "N/A".
         */
        fun setAssistantStatusUserProperty() {
            val assistantStatus: String = if (DataManager.getInstance().currentCustomer != null) {
                if (AiChatConfigHelper.isEnabled()) "1" else "0"
            } else {
                "N/A"
            }

            setUserProperty("has_assistant", assistantStatus)

            // add assistant status as default event param
            if (TrackingConfigHelper.isSendHasAssistantAsDefaultParamEnabled()) {
                val firebaseAnalytics = FdAppAnalytics.getInstance()
                // The defaults are rebuilt from getDefaultParams with the real assistant value in
                // place of the placeholder.
                val sessionParams = getDefaultParams()
                sessionParams.putString("has_assistant_value", assistantStatus)
                firebaseAnalytics.setDefaultEventParameters(sessionParams)
            }
        }

        /**
         * Installs the defaults with the placeholder assistant value; calling it after
         * setAssistantStatusUserProperty puts the placeholder back.
         */
        fun setDefaultParams() {
            FdAppAnalytics.getInstance().setDefaultEventParameters(getDefaultParams())
        }

        @JvmStatic
        fun setFilterProfileUserProperty(hasProfileFilters: Boolean?) {
            // Three states: null gives "N/A", true "yes", false "no".
            setUserProperty(
                "has_profile",
                if (hasProfileFilters == null) "N/A" else if (hasProfileFilters) "yes" else "no"
            )
        }

        fun setGeniusClusterUserProperty() {
            setUserProperty("genius_initial_cluster", null)
            setUserProperty("genius_current_cluster", null)
        }

        fun setGeniusStatusUserProperty() {
            setUserProperty("fd_has_genius", geniusStatus)
        }

        /**
         * The tier is not known on the device; it is cleared like the genius clusters.
         */
        fun setGeniusTierUserProperty() {
            setUserProperty("fd_genius_tier", null)
        }

        fun sendGDPRAgeCheck(content: String?) {
            val params = Bundle()
            params.putString("content", content)
            logEvent("gdpr_age_check", params)
        }

        fun sendAlreTro(status: String, productId: String?, size: String?) {
            val params = Bundle()
            params.putString("status", status)
            params.putString("product_id", productId)
            params.putString("size", size)
            logEvent("alretro", params)
        }

        /**
         * All four consent types are set on each call, each to GRANTED or DENIED.
         */
        fun setGoogleTrackingConsent(
            isAdStorageGranted: Boolean,
            isAnalyticsStorageGranted: Boolean,
            isAdUserDataGranted: Boolean,
            isAdPersonalizationGranted: Boolean
        ) {
            val firebaseAnalytics = FdAppAnalytics.getInstance()
            val builder = ConsentBuilder()
            builder.adStorage =
                if (isAdStorageGranted) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
            builder.analyticsStorage =
                if (isAnalyticsStorageGranted) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
            builder.adUserData =
                if (isAdUserDataGranted) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
            builder.adPersonalization =
                if (isAdPersonalizationGranted) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED

            firebaseAnalytics.setConsent(builder.asMap())
        }

        /**
         * Only the three listed permission ids become user properties, as "1" or "0"; other
         * permissions are ignored.
         */
        fun setTrackingConsentUserProperties(permissions: List<TrackingPermission>?) {
            val analyticsUserProperties: List<String> = listOf("appsflyer_log", "ad_personalization", "ad_user_data")

            if (permissions != null) {
                for (permission in permissions) {
                    if (analyticsUserProperties.contains(permission.id)) {
                        setUserProperty(permission.id, if (permission.isActive) "1" else "0")
                    }
                }
            }
        }

        /**
         * Packs id, role and genius status into one property separated by "|"; with no customer it
         * reads "N/A|<role>|N/A".
         */
        fun sendUserDebugInfo(customer: Customer?) {
            val customerId: Any = if (customer != null) customer.customerId else "N/A"
            val geniusStatus = if (customer != null) customer.geniusStatus else "N/A"
            val customerType = DataManager.getInstance().role

            // pass the user debug info packed as an user property
            FdAppAnalytics.setUserProperty(
                "fd_debug_info", "$customerId|$customerType|$geniusStatus"
            )
        }

        fun setCollectionEnabled(enabled: Boolean) {
            FdAppAnalytics.getInstance().setAnalyticsCollectionEnabled(enabled)
        }

        /**
         * Property names must be 1 to 24 characters and values at most 36; a null value clears the
         * property.
         */
        fun setUserProperty(@Size(min = 1, max = 24) property: String, @Size(max = 36) value: String?) {
            FdAppAnalytics.getInstance()
                .setUserProperty(property, value)
        }

        /**
         * Single exit point for events: updates the data layer entry when one exists for this
         * event name, strips null params, then logs through the application's FirebaseAnalytics
         * instance.
         */
        fun logEvent(@Size(min = 1, max = 40) event: String, params: Bundle?) {
            // keep the data layer entry in sync with the last logged params
            if (DataManager.getDataLayer().containsKey(event)) {
                DataManager.getDataLayer().put(event, params)
            }
            // The data layer entry is written before null values are stripped from params.
            removeNullParams(params)
            getFirebaseAnalytics().logEvent(event, params)
        }

        /**
         * Keys are copied into a list first because removing from the bundle while iterating its
         * live key set would fail.
         */
        private fun removeNullParams(bundle: Bundle?) {
            if (bundle != null) {
                val keys: ArrayList<String?> = ArrayList<String?>(bundle.keySet())
                for (key in keys) {
                    if (bundle.get(key) == null) {
                        bundle.remove(key)
                    }
                }
            }
        }

        /**
         * Opens the private gtm_data_file preferences through the application context.
         */
        fun getGtmSharedPreferences(): SharedPreferences? {
            return FdApplication.getAppInstance().applicationContext.getSharedPreferences(
                "gtm_data_file", Context.MODE_PRIVATE
            )
        }

        /**
         * Config decides between logging a screen_view event and calling setCurrentScreen on the
         * analytics instance.
         */
        fun setCurrentScreen(activity: Activity, @Size(min = 1, max = 36) screenName: String?) {
            if (TrackingConfigHelper.useScreenViewForCurrentScreen()) {
                val params = Bundle()
                params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
            } else {
                FdAppAnalytics.getInstance().setCurrentScreen(activity, screenName, null)
            }
        }

        private fun getFirebaseAnalytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(FdApplication.getAppInstance())

        /**
         * With originalPrice 200, price 150 and bnpl eligible, this yields "25 / yes"; no discount
         * and not eligible yields "na / no", because a 0 percent is normalized to "na".
         */
        private fun getItemCategory3(item: FdAppAnalytics.ItemIndexed): String {
            // item_category3 is "discount percent / bnpl eligibility"
            val discountPercent = getDiscountPercent(item)
            val bnplText = when (item.getIsBnplEligible()) {
                null -> "N/A"
                true -> "yes"
                else -> "no"
            }
            return combineWithSeparator(discountPercent.toString(), bnplText, " / ")
        }

        private fun combineCategory(category1: String?, category2: String?): String {
            return combineWithSeparator(category1, category2, " / ")
        }

        /**
         * Both parts are normalized, so a missing or "0" brand id in "brand / id" shows as "na".
         */
        private fun combineWithSeparator(first: String?, second: String?, separator: String): String {
            return normalizeValue(first) + separator + normalizeValue(second)
        }

        /**
         * Discount as a whole percent, truncated: originalPrice 199 and price 150 give 49 / 199 *
         * 100 = 24.6, reported as 24.
         */
        private fun getDiscountPercent(item: FdAppAnalytics.ItemIndexed): Int {
            val discountAmount = getDiscountAmount(item)
            return (discountAmount / item.originalPrice * 100).toInt()
        }

        /**
         * Never negative: a price above originalPrice yields 0.
         */
        private fun getDiscountAmount(item: FdAppAnalytics.ItemIndexed): Double {
            return max(item.originalPrice - item.price, 0.0)
        }

        /**
         * The current customer's genius status, or "N/A" when nobody is signed in.
         */
        private val geniusStatus: String
            get() {
                val customer = DataManager.getInstance().currentCustomer
                return if (customer != null) customer.geniusStatus!! else "N/A"
            }

        /**
         * Builds the GA4 item bundle used by every product event: shortened ids and names,
         * currency, discount, one-based index, combined brand and category strings, price,
         * quantity and optional location, availability and vendor values.
         */
        private fun buildItemBundle(item: FdAppAnalytics.ItemIndexed): Bundle {
            // analytics item
            val bundle = BundleBuilder()

            bundle.putString(
                FirebaseAnalytics.Param.ITEM_ID, FdAppAnalytics.getShortString(
                    item.id
                )
            )
            bundle.putString(
                FirebaseAnalytics.Param.ITEM_NAME, FdAppAnalytics.getShortString(item.name)
            )
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, DataManager.getCurrency())
            bundle.putDouble(FirebaseAnalytics.Param.DISCOUNT, getDiscountAmount(item))
            // Index is itemTrackingIndex + 1; getItemBundle and sendProductClick overwrite it with
            // their own positions.
            bundle.putInteger(FirebaseAnalytics.Param.INDEX, item.itemTrackingIndex + 1)

            // item_brand is "brand / brand id"
            bundle.putString(
                FirebaseAnalytics.Param.ITEM_BRAND, FdAppAnalytics.getShortString(combineCategory(item.brand, item.brandId.toString()))
            )

            // item_category / item_category2
            bundle.putString(
                FirebaseAnalytics.Param.ITEM_CATEGORY, FdAppAnalytics.getShortString(combineCategory(item.classification, item.subClassification))
            )
            // item_category2 holds the ids matching item_category, e.g. "12 / 34", which
            // countProductCategories later pairs with the names.
            bundle.putString(
                FirebaseAnalytics.Param.ITEM_CATEGORY2, FdAppAnalytics.getShortString(
                    combineCategory(
                        item.classificationId, item.subClassificationId
                    )
                )
            )

            // item_category3
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY3, FdAppAnalytics.getShortString(getItemCategory3(item)))

            // item_category4 / item_category5
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY4, FdAppAnalytics.getShortString(item.productStamps))
            // The raw tag string, later split on " | " by countProductCategories.
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY5, FdAppAnalytics.getShortString(item.tagId))

            bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, FdAppAnalytics.getShortString(item.variant))

            // Stored as a Double so callers can read it back with getDouble to fill the event
            // value.
            bundle.putDouble(FirebaseAnalytics.Param.PRICE, item.price)
            bundle.putInteger(FirebaseAnalytics.Param.QUANTITY, item.quantity)

            // The last screen name is added only when one has been recorded.
            val lastAvailableScreenId: String? = FdAppAnalytics.lastScreenName
            if (lastAvailableScreenId != null) {
                bundle.putString("location_id", lastAvailableScreenId)
            }

            item.itemAvailabilityId?.let {
                bundle.putString("item_availability_id", it)
            }

            item.vendorId?.let {
                bundle.putLong("item_vendor_id", it)
            }

            // Consignment is passed as it stands; a null value is removed later by
            // removeNullParams.
            bundle.putString("item_is_consignment", item.itemIsConsignment)
            return bundle.bundle
        }

    }
}
