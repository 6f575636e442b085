/*
 * Sends shop events (push opens, registration, search, product views, cart and wishlist adds,
 * checkout steps and purchases) to the Facebook app events logger. Each public method builds a
 * Bundle of standard parameters and logs one event through a logger made for that call.
 * Single-product events get their item from FdFirebaseAnalyticsConverter and share productParams,
 * while cart-level events share cartParams. Both helpers read the currency from DataManager at
 * call time. The object keeps no state between calls, so the event methods can be called in any
 * order, and enableCAPI stands apart from them.
 */
package com.cymerio.android.firebase.analytics.facebook

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.cymerio.android.FdApplication
import com.cymerio.android.content.DataManager
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter
import com.cymerio.android.section.shop.bo.ShoppingCartBo
import com.cymerio.apicalls.models.CartListResponseData
import com.cymerio.apicalls.models.CartProductItem
import com.cymerio.apicalls.models.Child
import com.cymerio.apicalls.models.ProductDetails
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.cloudbridge.AppEventsCAPIManager

/**
 * Facebook app events. FdAppAnalytics calls these only while the Facebook SDK is initialised
 * and its logs flag is on. Product events carry the parent product id as content id, "product" as
 * content type, the shop currency and the price as value to sum.
 */
object FdFacebookAnalytics {

    /**
     * Used as the content type by search, productParams and cartParams alike.
     */
    private const val CONTENT_TYPE_PRODUCT = "product"

    /**
     * A new logger is built for every event from the application instance, so no logger is kept
     * between calls or tied to an activity.
     */
    private fun logger(): AppEventsLogger = AppEventsLogger.newLogger(FdApplication.getAppInstance())

    /**
     * Also sends the app events to the Conversions API gateway.
     */
    fun enableCAPI() {
        AppEventsCAPIManager.enable()
    }

    /**
     * The notification's extras are the push payload; the deep link, when there is one, is added
     * to it.
     */
    fun sendNotificationOpen(intent: Intent, message: String?, uri: Uri?) {
        // Copying the extras into a new Bundle means adding message and deep_link never changes
        // the intent's own extras; with no extras the payload starts empty.
        val payload = Bundle(intent.extras ?: Bundle())
        // A null message or uri leaves its key out instead of storing null.
        message?.let { payload.putString("message", it) }
        uri?.let { payload.putString("deep_link", it.toString()) }
        logger().logPushNotificationOpen(payload)
    }

    fun sendRegister(signMethod: String?) {
        val params = Bundle()
        // A null signMethod is still put, as a null string value under the registration method
        // key.
        params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, signMethod)
        logger().logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params)
    }

    fun sendSearchEvent(searchTerm: String) {
        val params = Bundle()
        params.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, searchTerm)
        // Search sends no value to sum and no currency, only the term and content type.
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_PRODUCT)
        logger().logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, params)
    }

    fun sendProductDetailsView(productDetails: ProductDetails, categoryId: Long) {
        val item = FdFirebaseAnalyticsConverter.getItem(productDetails, categoryId)
        // The item price goes in as valueToSum, apart from the Bundle; for example a price of 19.9
        // logs 19.9 with the content id, type and currency.
        logger().logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, item.price, productParams(item.id))
    }

    /**
     * The chosen child's price, when there is a child, is the value.
     */
    fun sendCartAdd(productDetails: ProductDetails, productChild: Child?, categoryId: Long) {
        val item = FdFirebaseAnalyticsConverter.getItem(productDetails, categoryId)
        // For example, a child with childPrice 12 logs 12.0, while a null child or a null
        // childPrice falls back to the converted item's price.
        logger().logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, productChild?.childPrice?.toDouble() ?: item.price, productParams(item.id))
    }

    fun sendCartAdd(item: FdAppAnalytics.ItemIndexed) {
        // This list overload takes id and price straight from the indexed item, with no converter
        // call.
        logger().logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, item.price, productParams(item.id))
    }

    fun sendWishlistAdd(productDetails: ProductDetails, productChild: Child?, categoryId: Long) {
        val item = FdFirebaseAnalyticsConverter.getItem(productDetails, categoryId)
        // Same price fallback as the cart add: the child's price wins when present.
        logger().logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, productChild?.childPrice?.toDouble() ?: item.price, productParams(item.id))
    }

    fun sendWishlistAdd(item: FdAppAnalytics.ItemIndexed, listName: String) {
        val params = productParams(item.id)
        // Only this overload adds list_name, on top of the product parameters.
        params.putString("list_name", listName)
        logger().logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, item.price, params)
    }

    fun sendCheckoutBegin(cartData: CartListResponseData, grandTotal: Double) {
        // The cart's lines are merged first; the value is the grandTotal passed in, not a sum of
        // the lines.
        val products = ShoppingCartBo.getAllProductsMerged(cartData)
        val params = cartParams(products)
        logger().logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, grandTotal, params)
    }

    fun sendSelectedPaymentInfo(cartData: CartListResponseData, selectedPaymentName: String) {
        val params = cartParams(ShoppingCartBo.getAllProductsMerged(cartData))
        params.putString("payment_type", selectedPaymentName)
        params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1)
        // This event is logged with parameters only, with no value to sum.
        logger().logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, params)
    }

    fun sendCheckoutComplete(products: List<CartProductItem>?, orderId: Long, grandTotal: Double) {
        val params = cartParams(products)
        // The order id is stored as a string.
        params.putString(AppEventsConstants.EVENT_PARAM_ORDER_ID, orderId.toString())
        logger().logEvent(AppEventsConstants.EVENT_NAME_PURCHASED, grandTotal, params)
    }

    private fun productParams(contentId: String): Bundle {
        val params = Bundle()
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId)
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_PRODUCT)
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, DataManager.getCurrency())
        return params
    }

    /**
     * Content ids are the parent product ids of the lines, joined with commas; the item count is
     * the sum of the quantities.
     */
    private fun cartParams(products: List<CartProductItem>?): Bundle {
        val params = Bundle()
        val lines = products ?: emptyList()
        // For example, lines with parent ids 10 and 11 give "10,11"; a parent id that appears on
        // two lines appears twice, and a null list gives an empty string.
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, lines.joinToString(",") { it.parentProductId.toString() })
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_PRODUCT)
        // For example, quantities 2 and 1 give 3, and a null list gives 0.
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, lines.sumOf { it.productQuantity })
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, DataManager.getCurrency())
        return params
    }
}
