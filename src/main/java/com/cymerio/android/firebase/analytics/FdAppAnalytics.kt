package com.cymerio.android.firebase.analytics

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Pair
import androidx.annotation.Size
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cymerio.android.ErrorLogManager
import com.cymerio.android.FdApplication
import com.cymerio.android.content.DataManager
import com.cymerio.android.firebase.analytics.criteo.FdCriteoAnalytics
import com.cymerio.android.firebase.analytics.facebook.FdFacebookAnalytics
import com.cymerio.android.firebase.analytics.ga3.FdFirebaseAnalyticsGa3
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4
import com.cymerio.android.firebase.analytics.rtb.FdRtbAnalytics
import com.cymerio.android.firebase.analytics.tiktok.FdTikTokAnalytics
import com.cymerio.android.firebase.config.TrackingConfigHelper
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsData
import com.cymerio.android.repositories.dressingroom.data.WalletUserStatus
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildSizeItem
import com.cymerio.apicalls.models.CartListResponseData
import com.cymerio.apicalls.models.CartProductItem
import com.cymerio.apicalls.models.CatalogItem
import com.cymerio.apicalls.models.Category
import com.cymerio.apicalls.models.Child
import com.cymerio.apicalls.models.Customer
import com.cymerio.apicalls.models.FavProductItem
import com.cymerio.apicalls.models.OrderDetailsResponseData
import com.cymerio.apicalls.models.Product
import com.cymerio.apicalls.models.ProductDetails
import com.cymerio.apicalls.models.Sort
import com.cymerio.apicalls.models.SummaryInfoItem
import com.cymerio.apicalls.models.TwoPerformantItem
import com.cymerio.apicalls.models.Voucher
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Locale
import kotlin.math.abs
import kotlinx.parcelize.Parcelize

/**
 * Facade over every analytics backend. Each call goes to GA4 and, where the matching remote-config
 * flag allows it, to GA3, Criteo, RTB, Facebook or TikTok. The flags are read from
 * FirebaseRemoteConfig on every call, so a newly activated config value applies to the next event
 * without a restart. Some events go to GA4 regardless of are_enabled_ga4_logs, while others are
 * gated on it.
 */
class FdAppAnalytics {

    /**
     * Snapshot of one cancelled product. Both ids are stored as the toString() of the source
     * values.
     */
    data class CancelOrderProduct(
        val parentProductId: String?,
        val productPrice: Float?,
        val productId: String?,
        val productName: String?,
        val productQuantity: Int
    )

    /**
     * Where a Genius flow was entered; passed to sendGeniusStep as the optional touch point.
     */
    enum class GeniusTouchPoint(val touchPoint: String) {
        TP_ACCOUNT("tp_account"),
        TP_PDP("tp_pdp"),
        TP_HOME("tp_home"),
        TP_BANNER("tp_banner"),
        TP_CART("tp_cart")
    }

    /**
     * Ordered steps of the Genius flow, from the touchpoint click to a successful social login.
     */
    enum class GeniusStep(val step: String) {
        STEP_1("Step 1: Genius touchpoint_click"),
        STEP_2("Step 2: Genius app flow initiation_page"),
        STEP_3("Step 3: Genius app flow social login_page"),
        STEP_4("Step 4: Genius app flow SL with success"),
    }

    /**
     * Steps of the fast Genius flow started from the cart upsell card: card shown and clicked,
     * checkout page shown, payment pending / done / failed, checkout closed after or without a
     * purchase, and the Genius voucher found in the cart, applied or refused.
     */
    enum class GeniusFastStep(val step: String) {
        STEP_1("Step 1: Genius upsell card_view"),
        STEP_2("Step 2: Genius upsell card_click"),
        STEP_3("Step 3: Genius checkout_page"),
        STEP_4_1("Step 4.1: Genius payment_pending"),
        STEP_4_2("Step 4.2: Genius payment_success"),
        STEP_4_3("Step 4.3: Genius payment_error"),
        STEP_5_1("Step 5.1: Genius checkout closed_purchased"),
        STEP_5_2("Step 5.2: Genius checkout closed_abandoned"),
        STEP_6_1("Step 6.1: Genius voucher in_cart"),
        STEP_6_2("Step 6.2: Genius voucher applied"),
        STEP_6_3("Step 6.3: Genius voucher failed"),
    }

    /**
     * Where the shopping assistant was opened from. Travels in fragment arguments and results,
     * hence Parcelable.
     */
    @Parcelize
    enum class AssistantTouchPoint(val touchPoint: String) : Parcelable {
        TP_HOME("tp_home"),
        TP_LISTING_SEARCH("tp_listing_search"),
        TP_LISTING_GPL("tp_listing_gpl"),
        TP_LISTING_MSE("tp_listing_mse"),
        TP_LISTING_VRS("tp_listing_vrs"),
        TP_LISTING_VENDOR("tp_listing_vendor"),
        TP_LISTING_UNKNOWN("tp_listing_unknown"),
        TP_DEEP_LINK("tp_deep_link"),
    }

    /**
     * What happened to the assistant's onboarding popup.
     */
    enum class AssistantOnboarding(val onboarding: String) {
        ONBOARDING_POPUP_DISPLAY("onboarding_popup_display"),
        ONBOARDING_POPUP_CHAT("onboarding_popup_chat"),
        ONBOARDING_POPUP_HIDE("onboarding_popup_hide"),
    }

    /**
     * A step of an assistant conversation. No caller names a step yet; the events pass null.
     */
    enum class AssistantConversation(val step: String)

    /**
     * Which button of the tracking consent screen was used.
     */
    enum class TrackingConsentTouchPoint(val touchPoint: String) {
        TP_ACCEPT_ALL("tp_accept_all"),
        TP_DENY_ALL("tp_deny_all"),
        TP_SAVE_PREF("tp_save_pref"),
    }

    /**
     * The screen a voucher was added from.
     */
    enum class AddedVoucherSource(val sourceName: String) {
        CART("cart"),
        CHECKOUT("checkout"),
        MY_ACCOUNT("my_account"),
    }

    /**
     * Where a My Profile (profile filter) flow was entered.
     */
    enum class MyProfileTouchPoint(val touchPoint: String) {
        TP_BOTTOM_SHEET("tp_bottom_sheet"),
        TP_BANNER("tp_banner"),
        TP_MY_ACCOUNT("tp_my_account"),
        TP_TOGGLE("tp_toggle"),
    }

    /**
     * Steps of creating a profile: entry shown, customize / dismiss / remind later, profile
     * saved, a filter chosen (the filter key is appended), end screen.
     */
    enum class MyProfileCreateFlowStep(val step: String) {
        STEP_0("Step 0: My profile entry"),
        STEP_1_1("Step 1.1: My profile customize"),
        STEP_1_2("Step 1.2: My profile dismiss"),
        STEP_1_3("Step 1.3: My profile remind_later"),
        STEP_2("Step 2: My profile saved"),
        STEP_3("Step 3: My profile filter"),
        STEP_4("Step 4: My profile end"),
    }

    /**
     * Steps of editing a profile: details opened, profile saved, a filter chosen (the filter key
     * is appended).
     */
    enum class MyProfileUpdateFlowStep(val step: String) {
        STEP_0("Step 0: My profile details"),
        STEP_1("Step 1: My profile saved"),
        STEP_3("Step 3: My profile filter"),
    }

    /**
     * Steps of the listing banner that updates a profile in place.
     */
    enum class MyProfileBannerUpdateFlowStep(val step: String) {
        STEP_0("Step 0: My profile banner_view"),
        STEP_1("Step 1: My profile banner_save"),
        STEP_2("Step 2: My profile banner_close"),
    }

    /**
     * State of the profile toggle in the listing's quick filters.
     */
    enum class MyProfileAppliedStatus(val status: String) {
        STATUS_ON("on"),
        STATUS_OFF("off"),
        STATUS_DISABLED("disabled"),
    }

    /**
     * Common product shape read by every tracker. price is the current price and originalPrice the
     * price before any reduction.
     */
    interface Item {
        val id: String
        val uniqueId: Long
        val name: String
        val childId: String?
        val subClassification: String?
        val subClassificationId: String?
        val classification: String?
        val classificationId: String?
        val type: String?
        val category: String?
        val brand: String
        val brandId: Int
        val variant: String?
        val price: Double
        val originalPrice: Double
        val stock: String?
        val quantity: Int?
        val size: String?
        val tagName: String
        val tagId: String
        val productStamps: String?
        val hasVideo: Boolean?
        val hasUsedAr: Boolean?
        fun getIsBnplEligible(): Boolean?
        val itemAvailabilityId: String?
        val vendorId: Long?
        val itemIsConsignment: String
    }

    /**
     * Item plus its position in the list it was shown in.
     */
    interface ItemIndexed : Item {
        val itemTrackingIndex: Int
    }

    /**
     * A snapshot of an ItemIndexed that can travel in a Bundle; FdFirebaseAnalyticsConverter
     * builds it (getItemIndexedData) and turns it back into an ItemIndexed (getItemIndexed).
     */
    @Parcelize
    data class ItemIndexedData(
        val itemTrackingIndex: Int,
        val id: String,
        val uniqueId: Long,
        val childId: String?,
        val name: String,
        val brand: String,
        val tagName: String,
        val tagId: String,
        val variant: String?,
        val size: String?,
        val type: String?,
        val price: Double,
        val originalPrice: Double,
        val quantity: Int?,
        val stock: String?,
        val category: String?,
        val brandId: Int,
        val classificationId: String?,
        val subClassificationId: String?,
        val classification: String?,
        val subClassification: String?,
        val hasVideo: Boolean?,
        val hasUsedAr: Boolean?,
        val productStamps: String?,
        val isBnplEligible: Boolean?,
        val itemAvailabilityId: String?,
        val vendorId: Long?,
        val itemIsConsignment: String
    ) : Parcelable

    /**
     * Common promotion shape read by the GA trackers.
     */
    interface Promo {
        val promoId: String
        val promoName: String
        val promoCreative: String
        val isClickable: Boolean

        companion object {
            /**
             * Uses the last path segment, lowercased with Locale.ENGLISH so the result does not
             * depend on the device locale, with hyphens turned into spaces. For example, a path
             * ending in "/promo/Summer-Sale" gives "summer sale". With no last segment the input
             * string is returned unchanged.
             */
            @JvmStatic
            fun generateNameFromLink(contentUrl: String?): String? = contentUrl?.let { Uri.parse(it) }?.lastPathSegment?.lowercase(Locale.ENGLISH)?.replace("-", " ")
                ?: contentUrl
        }
    }

    /**
     * Promo plus its position in the list it was shown in.
     */
    interface PromoIndexed : Promo {
        val promoTrackingIndex: Int
    }
    companion object {

        /**
         * Written only by setCurrentScreen. It holds the most recent screen name for the life of
         * the process and is null until the first call.
         */
        var lastScreenName: String? = null

        @JvmStatic
        fun getTagName(categoryId: Long): String {
            return FdFirebaseAnalyticsGa4.getTagName(categoryId)
        }

        private fun isGa3LogsEnabled() = FirebaseRemoteConfig.getInstance().getBoolean("are_enabled_ga3_logs")

        private fun isGa4LogsEnabled() = FirebaseRemoteConfig.getInstance().getBoolean("are_enabled_ga4_logs")

        private fun isCriteoLogsEnabled() = FirebaseRemoteConfig.getInstance().getBoolean("are_enabled_criteo_logs")

        private fun isRtbLogsEnabled() = FirebaseRemoteConfig.getInstance().getBoolean("are_enabled_rtb_logs")

        /**
         * Facebook events need both the SDK init flag and the logs flag. Turning on logs alone
         * sends nothing.
         */
        private fun isFacebookLogsEnabled() =
            FirebaseRemoteConfig.getInstance().getBoolean("init_facebook_enabled") &&
                    FirebaseRemoteConfig.getInstance().getBoolean("are_enabled_facebook_logs")

        private fun isTiktokLogsEnabled() = FirebaseRemoteConfig.getInstance().getBoolean("are_enabled_tiktok_logs")

        private fun isFacebookCAPIEnabled() = TrackingConfigHelper.isEnableFacebookCAPIEnabled()

        @JvmStatic
        fun enableFacebookCAPI() {
            // Does nothing unless TrackingConfigHelper reports CAPI as enabled, so calling it
            // unconditionally is harmless.
            if (isFacebookCAPIEnabled()) {
                FdFacebookAnalytics.enableCAPI()
            }
        }

        /**
         * Sets the current screen name and remembers it as [lastScreenName].
         *
         * @param activity   Current Activity
         * @param screenName Screen name
         */
        @JvmStatic
        fun setCurrentScreen(activity: Activity, @Size(min = 1, max = 36) screenName: String ?) {
            // GA4 is told first; lastScreenName is updated afterwards and keeps whatever was
            // passed, including null.
            FdFirebaseAnalyticsGa4.setCurrentScreen(activity, screenName)
            lastScreenName = screenName
        }

        /**
         * Get the FirebaseAnalytics single instance
         * @return FirebaseAnalytics
         */
        @JvmStatic
        fun getInstance(): FirebaseAnalytics {
        // Uses the application instance as context, so this works without an Activity.
        return FirebaseAnalytics.getInstance(FdApplication.getAppInstance())
        }

        /**
         * Logs an app event.
         *
         * @param event     Event name
         * @param params    Event parameters
         */
        @JvmStatic
        fun logEvent(@Size(min = 1, max = 40) event: String, params: Bundle ?) {
            // The @Size limit on event is a lint hint only; nothing here checks the length at
            // runtime.
            FdFirebaseAnalyticsGa4.logEvent(event, params)
        }

        @JvmStatic
        fun sendEvent(@Size(min = 1, max = 40) event: String) {
            FdFirebaseAnalyticsGa4.sendEvent(event)
        }

        /**
         * Sets default tracking parameters and initializes Criteo and RTB tracking when enabled.
         */
        @JvmStatic
        fun setDefaultParams() {
            FdFirebaseAnalyticsGa4.setDefaultParams()

            // GA4 default params are always set. Criteo and RTB are initialised only if their
            // flags are on when this runs; a flag turned on later has no init until this is called
            // again.
            if (isCriteoLogsEnabled()) {
                FdCriteoAnalytics.init()
            }
            if (isRtbLogsEnabled()) {
                FdRtbAnalytics.init()
            }
        }

        @JvmStatic
        val gtmSharedPreferences: SharedPreferences ?
            get() = FdFirebaseAnalyticsGa4.getGtmSharedPreferences()

        /**
         * Sets the customer for all future events
         *
         */
        @JvmStatic
        fun setCustomer(customer: Customer) {
            FdFirebaseAnalyticsGa4.setCustomer(customer)
        }

        /**
         * Clears user Id and user properties for all future events
         *
         */
        @JvmStatic
        fun clearCustomer() {
            // Resets the user to an anonymous state. The user id and date/login fields become
            // null, while cluster, gender and order count get fixed values instead of null.
            getInstance().setUserId(null)
            setUserProperty("fd_user_id", null)
            setUserProperty("fd_user_cluster", "900")
            setUserProperty("fd_user_domain", null)
            setUserProperty("fd_gender", "N/A")
            setUserProperty("fd_first_login", null)
            setUserProperty("fd_first_purchase", null)
            setUserProperty("fd_last_login", null)
            setUserProperty("fd_last_purchase", null)
            setUserProperty("fd_orders", "N/A")
            // Genius status, tier and cluster are recomputed by GA4 code rather than nulled here.
            setGeniusStatusUserProperty()
            setGeniusTier()
            setGeniusCluster()
            // Passing null clears the BNPL status the same way a signed-out user would have it.
            setBnplStatusUserProperty(null)
        }

        @JvmStatic
        fun setBnplStatusUserProperty(walletUserStatus: WalletUserStatus?) {
            FdFirebaseAnalyticsGa4.setBnplStatusUserProperty(walletUserStatus?.trackingWalletStatus ?: "N/A")
        }

        /**
         * Sets user property to be associated with all future events
         *
         * @param property  Property name
         * @param value     [String] property value
         */
        @JvmStatic
        fun setUserProperty(@Size(min = 1, max = 24) property: String, @Size(max = 36) value: String ?) {

            // The @Size limits are lint hints only. Longer names or values are not cut or rejected
            // here.
            FdFirebaseAnalyticsGa4.setUserProperty(property, value)
        }

        /**
         * Track notification receive event
         *
         * @param message       Notification message
         * @param deepLink      Notification deep link
         * @param image         Notification image
         */
        @JvmStatic
        fun sendNotificationReceive(message: String, deepLink: String ?, image: String ?) {
            FdFirebaseAnalyticsGa4.sendNotificationReceive(message, deepLink, image)
        }


        /**
         * Track notification open event
         *
         * @param intent        Incoming [Intent]
         * @param message       Notification message
         * @param uri           Notification deep link
         */
        @JvmStatic
        fun sendNotificationOpen(intent: Intent, message: String ?, uri: Uri?) {
            FdFirebaseAnalyticsGa4.sendNotificationOpen(intent, message, uri)
            if (isFacebookLogsEnabled()) {
                FdFacebookAnalytics.sendNotificationOpen(intent, message, uri)
            }
            if (isTiktokLogsEnabled()) {
                FdTikTokAnalytics.sendNotificationOpen(intent)
            }
        }

        /**
         * Track filter apply event
         *
         * @param filterType    Filter name
         * @param values        Selected filters options
         */
        @JvmStatic
        fun sendFilterApply(filterType: String, values: List<String>) {
            FdFirebaseAnalyticsGa4.sendFilterApply(filterType, values)
        }

        /**
         * Track filter apply event; used for the Price filter
         *
         * @param filterType    Filter name
         * @param min           Selected min
         * @param max           Selected max
         */
        @JvmStatic
        fun sendFilterApply(filterType: String, min: Long, max: Long) {
            FdFirebaseAnalyticsGa4.sendFilterApply(filterType, min, max)
        }

        /**
         * Track filter apply event for several filters at once
         *
         * @param filterType    Filter name
         * @param filters       Selected options by filter
         */
        @JvmStatic
        fun sendFilterApply(filterType: String?, filters: Map<String, List<String>>) {
            FdFirebaseAnalyticsGa4.sendFilterApply(filterType, filters)
        }

        /**
         * Track filter apply event; used for the Sort filter
         *
         * @param sort    Selected sort
         */
        @JvmStatic
        fun sendSortSelected(sort: Sort) {
            FdFirebaseAnalyticsGa4.sendSortSelected(sort)
        }

        /**
         * Track registration event
         *
         * @param signMethod    Sign up method
         */
        @JvmStatic
        fun sendRegister(signMethod: String ?) {
            FdFirebaseAnalyticsGa4.sendRegister(signMethod)
            if (isCriteoLogsEnabled()){
                FdCriteoAnalytics.sendRegister()
            }
            if (isFacebookLogsEnabled()) {
                FdFacebookAnalytics.sendRegister(signMethod)
            }
            if (isTiktokLogsEnabled()) {
                FdTikTokAnalytics.sendRegister(signMethod)
            }
        }

        /**
         * Track login event
         *
         * @param signMethod    Sign in method
         */
        @JvmStatic
        fun sendLogin(signMethod: String ?) {
            FdFirebaseAnalyticsGa4.sendLogin(signMethod)
            if (isCriteoLogsEnabled()){
                FdCriteoAnalytics.sendLogin()
            }
        }

        /**
         * Track search key words
         *
         * @param searchTerm    Search key words
         */
        @JvmStatic
        @JvmOverloads
        fun sendSearchEvent(searchTerm: String, numberOfSearchResults: Int? = null) {
            FdFirebaseAnalyticsGa4.sendSearchEvent(searchTerm, numberOfSearchResults)
            if (isFacebookLogsEnabled()) {
                FdFacebookAnalytics.sendSearchEvent(searchTerm)
            }
            if (isTiktokLogsEnabled()) {
                FdTikTokAnalytics.sendSearchEvent(searchTerm)
            }
        }

        /**
         * Track catalogue view
         *
         * @param item    CatalogItem that was selected
         */
        @JvmStatic
        fun sendCatalogItemClick(item: CatalogItem) {
            FdFirebaseAnalyticsGa4.sendCatalogItemClick(item)
            if (isRtbLogsEnabled()) {
                FdRtbAnalytics.sendCatalogItemClick(item)
            }
        }

        /**
         * Send home feedback widget interaction event
         *
         * @param question    The question of the widget
         * @param action      The action taken for the given question
         */
        @JvmStatic
        fun logHomeFeedbackWidgetActionEvent(question: String?, action: String?) {
            FdFirebaseAnalyticsGa4.logHomeFeedbackWidgetActionEvent(question, action)
        }

        @JvmStatic
        fun logOpenBeemActionEvent() {
            FdFirebaseAnalyticsGa4.logOpenBeemActionEvent()
        }

        /**
         * Track product view
         *
         * @param productDetails    Product that was viewed
         * @param categoryId        Product category id
         */
        @JvmStatic
        fun sendProductDetailsView(productDetails: ProductDetails, categoryId: Long) {
            FdFirebaseAnalyticsGa4.sendProductDetailsView(productDetails, categoryId)
            if (isCriteoLogsEnabled()) {
                FdCriteoAnalytics.sendProductDetailsView(productDetails, categoryId, DataManager.getInstance().currentCustomer?.customerId)
            }
            if (isRtbLogsEnabled()) {
                FdRtbAnalytics.sendProductDetailsView(productDetails, categoryId)
            }
            if (isFacebookLogsEnabled()) {
                FdFacebookAnalytics.sendProductDetailsView(productDetails, categoryId)
            }
            if (isTiktokLogsEnabled()) {
                FdTikTokAnalytics.sendProductDetailsView(productDetails, categoryId)
            }
        }

        /**
         * Track cart add event
         *
         * @param productDetails     Product that was added
         * @param productChild       Product size that was added
         * @param categoryId         Product category id
         */
        @JvmStatic
        fun sendCartAdd(productDetails: ProductDetails, productChild: Child?, categoryId: Long, sourceScreenName: String) {
            FdFirebaseAnalyticsGa4.sendCartAdd(productDetails, productChild, categoryId, sourceScreenName)
            if (isCriteoLogsEnabled()) {
                // The customer id is null when no customer is signed in; Criteo gets the event
                // either way.
                FdCriteoAnalytics.sendCartAdd(productDetails, productChild, categoryId, DataManager.getInstance().currentCustomer?.customerId)
            }
            if (isRtbLogsEnabled()) {
                FdRtbAnalytics.sendCartAdd(productDetails, productChild, categoryId)
            }
            if (isFacebookLogsEnabled()) {
                FdFacebookAnalytics.sendCartAdd(productDetails, productChild, categoryId)
            }
            if (isTiktokLogsEnabled()) {
                FdTikTokAnalytics.sendCartAdd(productDetails, productChild, categoryId)
            }
        }

        /**
         * Track cart add event
         *
         * @param item      ItemIndexed that was added
         */
        @JvmStatic
        fun sendCartAdd(item: ItemIndexed, listName: String, listType: String, listDetail: String, sourceScreenName: String) {
            FdFirebaseAnalyticsGa4.sendCartAdd(item, listName, listType, listDetail, sourceScreenName)
            if (isCriteoLogsEnabled()) {
                FdCriteoAnalytics.sendCartAdd(item, DataManager.getInstance().currentCustomer?.customerId)
            }
            if (isRtbLogsEnabled()) {
                FdRtbAnalytics.sendCartAdd(item)
            }
            if (isFacebookLogsEnabled()) {
                FdFacebookAnalytics.sendCartAdd(item)
            }
            if (isTiktokLogsEnabled()) {
                FdTikTokAnalytics.sendCartAdd(item)
            }
        }

        @JvmStatic
        fun sendCartRemove(item: CartProductItem) {
            FdFirebaseAnalyticsGa4.sendCartRemove(item)
        }

        /**
         * Track promo click event
         *
         * @param promo      Promo that was clicked
         * @param index      Item position
         */
        @JvmStatic
        @JvmOverloads
        fun sendPromoClick(promo: PromoIndexed, index: Int, promotionLocation: String? = null) {
            // Both GA versions are gated here, unlike most events, which go to GA4
            // unconditionally.
            if (isGa3LogsEnabled()) {
                FdFirebaseAnalyticsGa3.sendPromoClick(promo, index)
            }
            if (isGa4LogsEnabled()) {
                FdFirebaseAnalyticsGa4.sendPromoClick(promo, index, promotionLocation)
            }
        }

        /**
         * Track promo view event
         *
         * @param item       Promo that was viewed
         * @param index      Item position
         */
        @JvmStatic
        @JvmOverloads
        fun sendPromoView(item: PromoIndexed, index: Int, promotionLocation: String? = null) {
            if (isGa3LogsEnabled()) {
                FdFirebaseAnalyticsGa3.sendPromoView(item, index)
            }
            if (isGa4LogsEnabled()) {
                FdFirebaseAnalyticsGa4.sendPromoView(item, index, promotionLocation)
            }
        }

        /**
         * Track product recommendation click event
         *
         * @param product   Product that was clicked
         * @param index     Item position
         * @param source    Source of the recommendation
         */
        @JvmStatic
        fun sendProductRecommendationClick(product: Product, index: Int, source: String) {
            FdFirebaseAnalyticsGa4.sendProductRecommendationClick(FdFirebaseAnalyticsConverter.getItem(product, null, null, index), source)
        }

        /**
         * Track product recommendation click event
         *
         * @param item      ItemIndexed that was clicked
         * @param source    Source of the recommendation
         */
        @JvmStatic
        fun sendProductRecommendationClick(item: ItemIndexed, source: String) {
            FdFirebaseAnalyticsGa4.sendProductRecommendationClick(item, source)
        }

        /**
         * Track wishlist add event
         *
         * @param productDetails     Product that was added
         * @param productChild       Product size that was added
         * @param categoryId         Product category id
         */
        @JvmStatic
        fun sendWishlistAdd(productDetails: ProductDetails, productChild: Child ?, categoryId: Long, sourceScreenName: String) {
            FdFirebaseAnalyticsGa4.sendWishlistAdd(productDetails, productChild, categoryId, sourceScreenName)
            if (isCriteoLogsEnabled()){
                FdCriteoAnalytics.sendWishlistAdd(productDetails, productChild, categoryId, DataManager.getInstance().currentCustomer?.customerId)
            }
            if (isRtbLogsEnabled()) {
                FdRtbAnalytics.sendWishlistAdd(productDetails, productChild, categoryId)
            }
            if (isFacebookLogsEnabled()) {
                FdFacebookAnalytics.sendWishlistAdd(productDetails, productChild, categoryId)
            }
            if (isTiktokLogsEnabled()) {
                // TikTok gets no size child for wishlist adds, unlike the other trackers.
                FdTikTokAnalytics.sendWishlistAdd(productDetails, categoryId)
            }
        }

        /**
         * Track wishlist view event
         *
         * @param favCount    Wishlist item count
         */
        @JvmStatic
        fun sendWishlistView(favCount: Int) {
            FdFirebaseAnalyticsGa4.sendWishlistView(favCount)
        }

        /**
         * Track wishlist add event
         *
         * @param item          ItemIndexed that was added
         * @param listName      List name
         * @param listType      List type
         * @param listDetail    List details
         */
        @JvmStatic
        fun sendWishlistAdd(item: ItemIndexed, listName: String?, listType: String, listDetail: String, sourceScreenName: String) {
            // A list without a name counts as "Direct", as for the other list events.
            val listName = requireListName(listName)
            FdFirebaseAnalyticsGa4.sendWishlistAdd(item, listName, listType, listDetail, sourceScreenName)
            if (isCriteoLogsEnabled()){
                FdCriteoAnalytics.sendWishlistAdd(item, listName, DataManager.getInstance().currentCustomer?.customerId)
            }
            if (isRtbLogsEnabled()) {
                FdRtbAnalytics.sendWishlistAdd(item, listName)
            }
            if (isFacebookLogsEnabled()) {
                FdFacebookAnalytics.sendWishlistAdd(item, listName)
            }
            if (isTiktokLogsEnabled()) {
                FdTikTokAnalytics.sendWishlistAdd(item)
            }
        }

        /**
         * Track wishlist add of a product size picked from its children: the product and the list
         * it was shown in come from the size's tracking data; a size without it sends nothing.
         */
        @JvmStatic
        fun sendWishlistAdd(childSize: ProductChildSizeItem) {
            val trackingData = childSize.trackingData ?: return
            val product = trackingData.product ?: return
            sendWishlistAdd(
                FdFirebaseAnalyticsConverter.getItemIndexed(product), trackingData.gtmProductsListingType,
                trackingData.currentListType, trackingData.currentListDetail, trackingData.currentSourceScreenName
            )
        }

        @JvmStatic
        fun sendWishlistRemove(item: FavProductItem) {
            FdFirebaseAnalyticsGa4.sendWishlistRemove(item)
        }

        /**
         * Track product click event
         *
         * @param item              Product that was clicked
         * @param index             Item position
         * @param listName          List name
         * @param listType          List type
         * @param listDetail        List details
         */
        @JvmStatic
        fun sendProductClick(item: ItemIndexed, index: Int, listName: String?, listType: String, listDetail: String) {
            val listName = requireListName(listName)
            if (isGa3LogsEnabled()) {
                FdFirebaseAnalyticsGa3.sendProductClick(item, index, listName, listType, listDetail)
            }
            if (isGa4LogsEnabled()) {
                FdFirebaseAnalyticsGa4.sendProductClick(item, index, listName, listType, listDetail)
            }
        }

        /**
         * Track product click event
         *
         * @param product           Product that was clicked
         * @param index             Item position
         * @param listName          List name
         * @param listType          List type
         * @param listDetail        List details
         */
        @JvmStatic
        fun sendProductClick(product: Product, index: Int, listName: String, listType: String, listDetail: String) {
            // Converts the product using index and passes the same index again as the position.
            sendProductClick(FdFirebaseAnalyticsConverter.getItem(product, null, null, index), index, listName, listType, listDetail)
        }

        /**
         * Track product list impressions event.
         * Products are registered with [registerProductImpressionTracker].
         */
        @JvmStatic
        fun sendProductListImpressions() {
            // view_item_list_enabled gates only GA3 and GA4. Criteo and RTB impressions are sent
            // whenever their own flags are on.
            val isListEnabled = FirebaseRemoteConfig.getInstance().getBoolean("view_item_list_enabled")
            if (isGa3LogsEnabled() && isListEnabled) {
                FdFirebaseAnalyticsGa3.sendProductListImpressions()
            }
            if (isGa4LogsEnabled() && isListEnabled) {
                FdFirebaseAnalyticsGa4.sendProductListImpressions()
            }
            if (isCriteoLogsEnabled()) {
                FdCriteoAnalytics.sendProductListImpressions(DataManager.getInstance().currentCustomer?.customerId)
            }
            if (isRtbLogsEnabled()) {
                FdRtbAnalytics.sendProductListImpressions()
            }
        }

        @JvmStatic
        fun sendCardSave() {
            FdFirebaseAnalyticsGa4.sendCardSave()
        }

        @JvmStatic
        fun sendCartView(cartData: CartListResponseData) {
            FdFirebaseAnalyticsGa4.sendCartView(cartData)
            if (isCriteoLogsEnabled()) {
                FdCriteoAnalytics.sendCartView(cartData, DataManager.getInstance().currentCustomer?.customerId)
            }
            if (isRtbLogsEnabled()) {
                FdRtbAnalytics.sendCartView(cartData)
            }
        }

        /**
         * Track the beginning of the checkout.
         *
         * @param cartData     Current cart
         */
        @JvmStatic
        fun sendCheckoutBegin(cartData: CartListResponseData) {
            FdFirebaseAnalyticsGa4.sendCheckoutBegin(cartData)

            if (isCriteoLogsEnabled()) {
                FdCriteoAnalytics.sendCheckoutBegin(cartData, DataManager.getInstance().currentCustomer?.customerId)
            }
            if (isRtbLogsEnabled()) {
                FdRtbAnalytics.sendCheckoutBegin(cartData)
            }
            // Facebook and TikTok need a grand total that the GA4, Criteo and RTB calls do not
            // take, so it is derived from the cart summary here.
            if (isFacebookLogsEnabled()) {
                // Prefers the "TOTAL" row and falls back to "ORDER TOTAL" only when "TOTAL" yields
                // 0.0. A genuine zero total therefore also triggers the fallback, and if both are
                // missing the tracker receives 0.0.
                var grandTotal = getValueFromSummaryInfoItem(cartData.summaryInfo, "TOTAL")
                if (grandTotal == 0.0) {
                    grandTotal = getValueFromSummaryInfoItem(cartData.summaryInfo, "ORDER TOTAL")
                }
                FdFacebookAnalytics.sendCheckoutBegin(cartData, grandTotal)
            }
            if (isTiktokLogsEnabled()) {
                // Same TOTAL / ORDER TOTAL fallback as for Facebook, computed again because each
                // block runs only under its own flag.
                var grandTotal = getValueFromSummaryInfoItem(cartData.summaryInfo, "TOTAL")
                if (grandTotal == 0.0) {
                    grandTotal = getValueFromSummaryInfoItem(cartData.summaryInfo, "ORDER TOTAL")
                }
                FdTikTokAnalytics.sendCheckoutBegin(cartData, grandTotal)
            }
        }

        @JvmStatic
        fun sendCheckoutProgress(step: Int, option: String) {
            FdFirebaseAnalyticsGa3.sendCheckoutProgress(step, option)
        }

        @JvmStatic
        fun sendSelectedPaymentInfo(cartData: CartListResponseData, selectedPaymentName: String, isUserSelected: Boolean){
            // One flag gates every tracker for this event, GA4 included.
            if(TrackingConfigHelper.isSelectedPaymentInfoTrackingEnabled()) {
                FdFirebaseAnalyticsGa4.sendSelectedPaymentInfo(cartData, selectedPaymentName, isUserSelected)

                if (isCriteoLogsEnabled()) {
                    FdCriteoAnalytics.sendSelectedPaymentInfo(cartData, selectedPaymentName, DataManager.getInstance().currentCustomer?.customerId)
                }
                if (isFacebookLogsEnabled()) {
                    FdFacebookAnalytics.sendSelectedPaymentInfo(cartData, selectedPaymentName)
                }
                if (isTiktokLogsEnabled()) {
                    FdTikTokAnalytics.sendSelectedPaymentInfo(selectedPaymentName)
                }
            }
        }

        @JvmStatic
        fun sendSelectedShippingInfo(cartData: CartListResponseData, selectedShippingInfo: String){
            // Only GA4 receives shipping info, and only when its tracking flag is on.
            if(TrackingConfigHelper.isSelectedShippingInfoTrackingEnabled()) {
                FdFirebaseAnalyticsGa4.sendSelectedShippingInfo(cartData, selectedShippingInfo)
            }
        }

        /**
         * Shipping info when courier and pickup are chosen per delivery: the two method types,
         * whichever are set, joined as "courier / pickup".
         */
        @JvmStatic
        fun sendSelectedShippingInfoForMultipleDeliveries(cartData: CartListResponseData, personalDeliveryMethodType: String?, pickupDeliveryMethodType: String?) {
            sendSelectedShippingInfo(cartData, joinDeliveryMethodTypes(personalDeliveryMethodType, pickupDeliveryMethodType) ?: "N/A")
        }

        private fun joinDeliveryMethodTypes(personalDeliveryMethodType: String?, pickupDeliveryMethodType: String?): String? =
            listOfNotNull(personalDeliveryMethodType, pickupDeliveryMethodType).joinToString(" / ").ifEmpty { null }

        /**
         * Returns the absolute numeric value of the summary item whose field name is [key], or 0 if none can be read.
         */
        @JvmStatic
        fun getValueFromSummaryInfoItem(summaryInfo: List<SummaryInfoItem>?, key: String): Double {
            if (summaryInfo != null) {
                for (item in summaryInfo) {
                    if (key == item.fieldName) {
                        try {
                            // Only the first matching item with a parseable value counts, and its
                            // sign is dropped. For example, "-123.50" gives 123.5.
                            return abs(item.fieldValue?.toDouble() ?: continue)
                        } catch (e: NumberFormatException) {
                            // An unparseable value is logged and the loop moves on to the next
                            // item with the same field name instead of failing the event.
                            ErrorLogManager.logException("FirebaseAnalytics", e)
                        }
                    }
                }
            }
            // 0.0 means no matching item, no parseable value, or a real zero total. Callers cannot
            // tell these cases apart.
            return 0.0
        }

        /**
         * Puts the 2Performant amounts and commissions in the data layer.
         */
        private fun addTwoPerformantValues(twoPerformantItems: List<TwoPerformantItem> ?) {
        // A null or empty list writes nothing to the data layer.
        if (!twoPerformantItems.isNullOrEmpty()) {
            val valuesBundle: MutableList<Bundle> = ArrayList()
            for (item in twoPerformantItems) {
                val twiceBundle = Bundle()
                // Amount and commission are stored as their toString() text, not as numbers.
                twiceBundle.putString("amount", item.amount.toString())
                twiceBundle.putString("commission", item.commission.toString())
                valuesBundle.add(twiceBundle)
            }
            val oderListBundle = Bundle()
            // The cast holds because valuesBundle was created as an ArrayList. Changing that
            // construction would make this cast throw ClassCastException.
            oderListBundle.putParcelableArrayList("items", valuesBundle as ArrayList<out Bundle>)
            // Stored under "two_performant_values" as a Bundle whose "items" entry is the list,
            // one Bundle per item, in input order.
            DataManager.getDataLayer().put("two_performant_values", oderListBundle)
        }
    }

        /**
         * Track the completed checkout.
         *
         * @param products             Products that were purchased
         * @param vouchers             List of vouchers applied
         * @param summaryInfo          Order summary
         * @param orderId              Order id
         *
         */
        @JvmStatic
        fun sendCheckoutComplete(products: List<CartProductItem> ?, vouchers: ArrayList<Voucher> ?,
                                 summaryInfo: ArrayList<SummaryInfoItem> ?, orderId: Long, paymentType: String?, isCod: Boolean,
                                 carCaptureEnforced: Boolean, deliveryMethodType: String ?,
                                 valueNoTax: Float, vat: Float, twoPerformantValues: List<TwoPerformantItem> ?) {

            // Runs first and regardless of any tracker flag, so the 2Performant values reach the
            // data layer even when every tracker is disabled.
            addTwoPerformantValues(twoPerformantValues)
            // GA3 needs both are_enabled_ga3_logs and its own checkout-complete flag. GA4 gets
            // only products, vouchers, summary, order id and VAT; COD, delivery method and the
            // tax-free value go to GA3 only.
            if (isGa3LogsEnabled() && TrackingConfigHelper.isCheckoutCompleteForGa3TrackingEnabled()) {
                FdFirebaseAnalyticsGa3.sendCheckoutComplete(products, vouchers, summaryInfo, orderId, isCod, deliveryMethodType, valueNoTax, vat)
            }
            if (isGa4LogsEnabled()) {
                FdFirebaseAnalyticsGa4.sendCheckoutComplete(products, vouchers, summaryInfo, paymentType, orderId, vat)
            }
            if (isCriteoLogsEnabled()) {
                FdCriteoAnalytics.sendCheckoutComplete(products, orderId, DataManager.getInstance().currentCustomer?.customerId)
            }
            if (isRtbLogsEnabled()) {
                // Same TOTAL / ORDER TOTAL fallback, here over the order summary passed in rather
                // than a cart.
                var grandTotal = getValueFromSummaryInfoItem(summaryInfo, "TOTAL")
                if (grandTotal == 0.0) {
                    grandTotal = getValueFromSummaryInfoItem(summaryInfo, "ORDER TOTAL")
                }
                FdRtbAnalytics.sendCheckoutComplete(products, orderId, grandTotal)
            }
            if (isFacebookLogsEnabled()) {
                var grandTotal = getValueFromSummaryInfoItem(summaryInfo, "TOTAL")
                if (grandTotal == 0.0) {
                    grandTotal = getValueFromSummaryInfoItem(summaryInfo, "ORDER TOTAL")
                }
                FdFacebookAnalytics.sendCheckoutComplete(products, orderId, grandTotal)
            }
            if (isTiktokLogsEnabled()) {
                // TikTok receives only the product list, with no order id or total.
                FdTikTokAnalytics.sendCheckoutComplete(products)
            }
        }

        /**
         * The completed checkout when courier and pickup are chosen per delivery: as
         * sendCheckoutComplete, with the two method types, whichever are set, joined as
         * "courier / pickup".
         */
        @JvmStatic
        fun sendCheckoutCompleteForMultipleDeliveries(products: List<CartProductItem>?, vouchers: ArrayList<Voucher>?,
                                                      summaryInfo: ArrayList<SummaryInfoItem>?, orderId: Long, paymentType: String?, isCod: Boolean,
                                                      carCaptureEnforced: Boolean, personalDeliveryMethodType: String?, pickupDeliveryMethodType: String?,
                                                      valueNoTax: Float, vat: Float, twoPerformantValues: List<TwoPerformantItem>?) {
            sendCheckoutComplete(products, vouchers, summaryInfo, orderId, paymentType, isCod, carCaptureEnforced,
                joinDeliveryMethodTypes(personalDeliveryMethodType, pickupDeliveryMethodType), valueNoTax, vat, twoPerformantValues)
        }

        /**
         * Track order placed event
         *
         * @param isCod       True if cart has COD product(s)
         */
        @JvmStatic
        fun sendOrderPlaced(isCod: Boolean?) {
            FdFirebaseAnalyticsGa3.sendOrderPlaced(isCod)
        }

        /**
         * Track cancel order event
         *
         * @param orderId               Order id
         * @param value                 Order value
         * @param reason                Cancel order reason
         * @param cancelOrderProducts   Cancelled products
         */

        @JvmStatic
        private fun sendCancelOrderWithProducts(orderId: Long, value: Double, reason: String?, cancelOrderProducts : List<CancelOrderProduct>) {
        // Cancel orders go to GA3 and Criteo only; GA4, RTB, Facebook and TikTok are not told.
        FdFirebaseAnalyticsGa3.sendCancelOrderEvent(orderId, value, reason, cancelOrderProducts)

            if (isCriteoLogsEnabled()) {
            FdCriteoAnalytics.sendCancelOrderEvent(orderId, value, reason, cancelOrderProducts, DataManager.getInstance().currentCustomer?.customerId)
        }
    }

        /**
         * Track cancel order event
         *
         * @param orderId           Order id
         * @param value             Order value
         * @param reason            Cancel order reason
         * @param orderDetails      Order details
         */

        @JvmStatic
        fun sendCancelOrderEvent(orderId: Long, value: Double, reason: String ?, orderDetails: OrderDetailsData ?) {
            // Flattens the products of every order group into one list. A null orderDetails,
            // orderGroups or products yields an empty list, and the cancel event is still sent.
            val cancelOrderProducts: MutableList<CancelOrderProduct> = ArrayList()
            orderDetails?.orderGroups?.let {
                for (orderGroup in it.flatMap { group -> group.productGroupsPerVendor.orEmpty() }) {
                    orderGroup.products?.let {products ->
                        val list = products.map { item ->
                            CancelOrderProduct(item.parentProductId.toString(), item.productPrice,
                                item.productId.toString(), item.productName, item.productQuantity
                            )
                        }
                        cancelOrderProducts.addAll(list)
                    }
                }
            }

            // The cancel event is always sent, even with no products.
            sendCancelOrderWithProducts(orderId, value, reason, cancelOrderProducts)
        }

        /**
         * Track cancel order event
         *
         * @param orderId           Order id
         * @param value             Order value
         * @param reason            Cancel order reason
         * @param orderDetails      Order details
         */

        @JvmStatic
    fun sendCancelOrderEvent(orderId: Long, value: Double, reason: String ?, orderDetails: OrderDetailsResponseData ?) {

        // Same flattening as the OrderDetailsData overload, applied to the API response model.
        val cancelOrderProducts: MutableList<CancelOrderProduct> = ArrayList()
        orderDetails?.orderGroups?.let {
            for (orderGroup in it.flatMap { group -> group.productGroups.orEmpty() }) {
                orderGroup.products?.let {products ->
                    val list = products.map { item ->
                        CancelOrderProduct(item.parentProductId.toString(), item.productPrice,
                            item.productId.toString(), item.productName, item.productQuantity
                        )
                    }
                    cancelOrderProducts.addAll(list)
                }
            }
        }

        sendCancelOrderWithProducts(orderId, value, reason, cancelOrderProducts)
    }

        /**
         * Track app install event
         *
         * @param conversionData      Conversion data
         */
        @JvmStatic
        fun sendInstall(conversionData: Map<String, Any>) {

            FdFirebaseAnalyticsGa4.sendInstall(conversionData)
        }

        /**
         * Track a change of the notification settings
         *
         * @param status        The new status
         */
        @JvmStatic
        fun sendNotificationChanged(status: String?) {
            FdFirebaseAnalyticsGa4.sendNotificationChanged(status)
        }

        /**
         * Track location activity
         *
         * @param status        The location status
         */
        @JvmStatic
        fun sendLocation(status: String?) {

            FdFirebaseAnalyticsGa4.sendLocation(status)
        }

        /**
         * Track social disconnection event
         *
         * @param method        Social sign in method
         */
        @JvmStatic
        fun sendSocialDisconnect(method: String?) {

            FdFirebaseAnalyticsGa4.sendSocialDisconnect(method)
        }

        /**
         * Track change password
         *
         * @param changePasswordSource  Change password source
         * @param changePasswordStep    Change password step
         * @param message               Change password error message
         */
        @JvmStatic
        fun sendChangePassword(changePasswordSource: String, changePasswordStep: Int, message: String?, isAddPassword: Int) {
            FdFirebaseAnalyticsGa4.sendChangePassword(changePasswordSource, changePasswordStep, message, isAddPassword)
        }

        /**
         * A negative size would make substring throw; the only caller passes 100.
         */
        private fun truncateString(input: String ?, size: Int): String ?{
        // Cuts only strings at least size characters long; shorter, empty and null input comes
        // back unchanged. With size 100, a 150-character string becomes its first 100 characters,
        // a 100-character one is returned as an equal copy, and a 40-character one is returned as
        // is.
        return input?.takeIf { it.isNotEmpty() }?.takeIf { it.length >= size }
            ?.let { it.substring(0, size) } ?: input
    }

        /**
         * Returns [source] cut to at most 100 characters.
         */
        @JvmStatic
        fun getShortString(source: String ?): String ?{
        return truncateString(source, 100)
    }

        @JvmStatic
        fun sendShare(linkType: String?) {
        FdFirebaseAnalyticsGa4.sendShare(linkType)
    }

        @JvmStatic
        fun sendFeedback(feedback: String?) {
        FdFirebaseAnalyticsGa4.sendFeedback(feedback)
    }

        @JvmStatic
        fun sendAppInit(initStatus: String?) {
            FdFirebaseAnalyticsGa4.sendAppInit(initStatus)
        }

        @JvmStatic
        fun sendEnterHome() {
        FdFirebaseAnalyticsGa4.sendEnterHome()

        if (isCriteoLogsEnabled()) {
            FdCriteoAnalytics.sendEnterHome(DataManager.getInstance().currentCustomer?.customerId)
        }
        if (isRtbLogsEnabled()) {
            FdRtbAnalytics.sendEnterHome()
        }
    }

        @JvmStatic
        fun sendDressingRoomToggleEvent(bnplPage: String?, isActive: Boolean) {
            FdFirebaseAnalyticsGa4.sendDressingRoomToggleEvent(bnplPage, isActive)
        }

        @JvmStatic
        fun sendGeniusStep(step: GeniusStep, touchPoint: GeniusTouchPoint? = null, sendGeniusFlag: Boolean = false) {
            FdFirebaseAnalyticsGa4.sendGeniusStep(step, touchPoint, sendGeniusFlag)
        }

        @JvmStatic
        fun setGeniusStatusUserProperty() {
            FdFirebaseAnalyticsGa4.setGeniusStatusUserProperty()
        }

        @JvmStatic
        fun setGeniusCluster() {
            FdFirebaseAnalyticsGa4.setGeniusClusterUserProperty()
        }

        @JvmStatic
        fun setGeniusTier() {
            FdFirebaseAnalyticsGa4.setGeniusTierUserProperty()
        }

        @JvmStatic
        fun sendGDPRAgeCheck(content: String?) {
        FdFirebaseAnalyticsGa4.sendGDPRAgeCheck(content)
    }

        @JvmStatic
        fun trackReferrer(activity: Activity) {
        FdFirebaseAnalyticsGa4.trackReferrer(activity)
    }

        @JvmStatic
        fun sendProductListingSwitchLayoutMode(selectedProductView: String?) {
        FdFirebaseAnalyticsGa4.sendProductListingSwitchLayoutMode(selectedProductView)
    }

        @JvmStatic
        fun sendAlreTro(status: String, productId: String?, size: String?) {
        FdFirebaseAnalyticsGa4.sendAlreTro(status, productId, size)
    }

        @JvmStatic
        fun sendSmartLockResult(isGet: Boolean, resultCode: Int, dataOk: Boolean) {
        FdFirebaseAnalyticsGa4.sendSmartLockResult(isGet, resultCode, dataOk)
    }

        @JvmStatic
        fun sendSmartLockExceptions(isGet: Boolean, exception: Exception?) {
        FdFirebaseAnalyticsGa4.sendSmartLockExceptions(isGet, exception)
    }

        @JvmStatic
        fun sendSmartLockAction(source: String, actionType: String) {
        FdFirebaseAnalyticsGa4.sendSmartLockAction(source, actionType)
    }

        @JvmStatic
        fun sendViewInstallPrompt() {
        FdFirebaseAnalyticsGa4.sendViewInstallPrompt()
    }

        @JvmStatic
        fun setCategoryMap(categoriesList: List<Category>?) {
        // Null and empty input both give GA4 an empty list, so it always receives a non-null list.
        if (categoriesList.isNullOrEmpty()) {
            FdFirebaseAnalyticsGa4.setCategoryMap(ArrayList())
        } else {
            // Each category is paired with its categoryId as key, in input order; duplicate ids
            // are passed through as they are.
            FdFirebaseAnalyticsGa4.setCategoryMap(categoriesList.map { Pair(it.categoryId, it) })
        }
    }

        @JvmStatic
        fun sendAddedVoucher(source: AddedVoucherSource, success: Boolean) {
            FdFirebaseAnalyticsGa4.sendAddVoucher(source, success)
        }

        /**
         * The app theme the user runs with: light, dark, system_light or system_dark.
         */
        @JvmStatic
        fun setSelectedThemeUserProperty(theme: String) {
            setUserProperty("fd_selected_theme", theme)
        }

        @JvmStatic
        fun setCollectionEnabled(enabled: Boolean) {
        FdFirebaseAnalyticsGa4.setCollectionEnabled(enabled)
    }

        @JvmStatic
        fun requireListName(listName: String ?): String {
            // Null and empty names both become "Direct"; TextUtils.isEmpty alone would already
            // cover null.
            return if (listName == null || TextUtils.isEmpty(listName)) "Direct" else listName
        }

    @JvmStatic
    fun sendPreviousScreenSlugEvent(previousScreenSlug: String?) {
        FdFirebaseAnalyticsGa4.sendPreviousScreenSlugEvent(previousScreenSlug)
    }

        /**
         * Register products for impression tracking.
         *
         * Call [sendProductListImpressions] to track impressions.
         *
         * @param items Items to be impressed.
         */
        @JvmStatic
        fun registerProductImpressionTracker(items: List<ItemIndexed>, listName: String, listType: String, listDetail: String) {
            // Each tracker registers only if its flag is on at registration time. If a flag turns
            // on between register and send, that tracker's send runs with nothing registered by
            // this call.
            if (isGa3LogsEnabled()) {
                FdFirebaseAnalyticsGa3.registerProductImpressionTracker(items, listName, listType, listDetail)
            }
            if (isGa4LogsEnabled()) {
                FdFirebaseAnalyticsGa4.registerProductImpressionTracker(items, listName, listType, listDetail)
            }
            if (isCriteoLogsEnabled()) {
                FdCriteoAnalytics.registerProductImpressionTracker(items, listName)
            }
            if (isRtbLogsEnabled()) {
                FdRtbAnalytics.registerProductImpressionTracker(items, listName)
            }
        }

        /**
         * Register the products shown in [recyclerView] for impression tracking.
         *
         * Call [sendProductListImpressions] to track impressions.
         */
        @JvmStatic
        @JvmOverloads
        fun registerProductImpressionTracker(recyclerView: RecyclerView, listName: String, listType: String, listDetail: String, countImpressionOnLayout: Boolean,
            countImpressionsImmediately: Boolean = false) {
            if (isGa3LogsEnabled()) {
                FdFirebaseAnalyticsGa3.registerProductImpressionTracker(recyclerView, listName, listType, listDetail, countImpressionOnLayout)
            }
            if (isGa4LogsEnabled()) {
                FdFirebaseAnalyticsGa4.registerProductImpressionTracker(recyclerView, listName, listType, listDetail, countImpressionOnLayout, countImpressionsImmediately)
            }
            if (isCriteoLogsEnabled()) {
                FdCriteoAnalytics.registerProductImpressionTracker(recyclerView, listName, countImpressionOnLayout, countImpressionsImmediately)
            }
            if (isRtbLogsEnabled()) {
                FdRtbAnalytics.registerProductImpressionTracker(recyclerView, listName, countImpressionOnLayout, countImpressionsImmediately)
            }
        }

        /**
         * Register the products shown in [recyclerView] for impression tracking.
         *
         * Call [sendProductListImpressions] to track impressions.
         */
        @JvmStatic
        @JvmOverloads
        fun registerProductImpressionTracker(recyclerView: RecyclerView, listName: String, sort: String?, searchQuery: String?, listUrl: String?, listType: String, listDetail: String,
            countImpressionOnLayout: Boolean, countImpressionsImmediately: Boolean = false) {

            if (isGa3LogsEnabled()) {
                FdFirebaseAnalyticsGa3.registerProductImpressionTracker(
                    recyclerView, listName, sort, searchQuery, listUrl, listType,
                    listDetail, countImpressionOnLayout)
            }
            if (isGa4LogsEnabled()) {
                FdFirebaseAnalyticsGa4.registerProductImpressionTracker(
                    recyclerView, listName, sort, searchQuery, listUrl, listType,
                    listDetail, countImpressionOnLayout, countImpressionsImmediately)
            }
            if (isCriteoLogsEnabled()) {
                FdCriteoAnalytics.registerProductImpressionTracker(
                    recyclerView, listName, sort, searchQuery, listUrl, countImpressionOnLayout, countImpressionsImmediately)
            }
            if (isRtbLogsEnabled()) {
                FdRtbAnalytics.registerProductImpressionTracker(
                    recyclerView, listName, sort, searchQuery, listUrl, countImpressionOnLayout, countImpressionsImmediately)
            }
        }

        /**
         * Promotion impressions exist only for GA3 and GA4.
         */
        @JvmStatic
        fun registerPromotionImpressionTracker(rv: RecyclerView, widgetName: String, checkForAttached: Boolean, promotionLocation: String?) {
            if (isGa3LogsEnabled()) {
                FdFirebaseAnalyticsGa3.registerPromotionImpressionTracker(rv, widgetName, checkForAttached)
            }
            if (isGa4LogsEnabled()) {
                FdFirebaseAnalyticsGa4.registerPromotionImpressionTracker(rv, widgetName, checkForAttached, promotionLocation)
            }
        }

        @JvmStatic
        fun registerPromotionImpressionTracker(viewPager: ViewPager2, listName: String, countImpressionOnLayout: Boolean, promotionLocation: String?) {
            if (isGa3LogsEnabled()) {
                FdFirebaseAnalyticsGa3.registerPromotionImpressionTracker(viewPager, listName, countImpressionOnLayout)
            }
            if (isGa4LogsEnabled()) {
                FdFirebaseAnalyticsGa4.registerPromotionImpressionTracker(viewPager, listName, countImpressionOnLayout, promotionLocation)
            }
        }

        /**
         * Register promotions for impression tracking.
         * Call [sendPromotionListImpressions] to track impressions.
         *
         * @param items Promotions to be impressed.
         */
        @JvmStatic
        fun registerPromotionImpressionTracker(items: List<PromoIndexed>, listName: String, promotionLocation: String?) {
            if (isGa3LogsEnabled()) {
                FdFirebaseAnalyticsGa3.registerPromotionImpressionTracker(items, listName)
            }
            if (isGa4LogsEnabled()) {
                FdFirebaseAnalyticsGa4.registerPromotionImpressionTracker(items, listName, promotionLocation)
            }
        }

        /**
         * Track promotion list impressions event.
         * Promotions are registered with [registerPromotionImpressionTracker].
         */
        @JvmStatic
        fun sendPromotionListImpressions() {
            // view_promo_item_list_enabled gates both GA3 and GA4 promotion impressions.
            // Promotions have no Criteo or RTB path.
            val isListEnabled = FirebaseRemoteConfig.getInstance().getBoolean("view_promo_item_list_enabled")
            if (isGa3LogsEnabled() && isListEnabled) {
                FdFirebaseAnalyticsGa3.sendPromotionListImpressions()
            }
            if (isGa4LogsEnabled() && isListEnabled) {
                FdFirebaseAnalyticsGa4.sendPromotionListImpressions()
            }
        }
    }
}
