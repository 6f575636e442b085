/*
 * Sends shop events to the TikTok Business SDK as JSON property objects, one trackEvent call per
 * public method through the private track helper. Single-product events are built by
 * productProperties, with a quantity of 1 and the price as both price and value. Cart events are
 * built by cartProperties, which lists one contents entry per line next to a total value. The
 * currency comes from DataManager on every call, and the object keeps no state, so the calls are
 * independent.
 */
package com.cymerio.android.firebase.analytics.tiktok

import android.content.Intent
import com.cymerio.android.content.DataManager
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter
import com.cymerio.android.section.shop.bo.ShoppingCartBo
import com.cymerio.apicalls.models.CartListResponseData
import com.cymerio.apicalls.models.CartProductItem
import com.cymerio.apicalls.models.Child
import com.cymerio.apicalls.models.ProductDetails
import com.tiktok.TikTokBusinessSdk
import org.json.JSONArray
import org.json.JSONObject

/**
 * TikTok events under TikTok's standard event names. FdAppAnalytics calls these only while
 * the TikTok logs flag is on. Product events carry the parent product id as content_id, the shop
 * currency and the price as value.
 */
object FdTikTokAnalytics {

    private fun track(event: String, properties: JSONObject) {
        TikTokBusinessSdk.trackEvent(event, properties)
    }

    fun sendNotificationOpen(intent: Intent) {
        val properties = JSONObject()
        // Only the intent's data URI is read; an intent without data sends an empty properties
        // object.
        intent.data?.let { properties.put("deep_link", it.toString()) }
        track("NotificationOpen", properties)
    }

    fun sendRegister(signMethod: String?) {
        // JSONObject.put with a null value removes the key, so a null signMethod sends no method
        // at all.
        track("Registration", JSONObject().put("method", signMethod))
    }

    fun sendSearchEvent(searchTerm: String) {
        track("Search", JSONObject().put("query", searchTerm))
    }

    fun sendProductDetailsView(productDetails: ProductDetails, categoryId: Long) {
        val item = FdFirebaseAnalyticsConverter.getItem(productDetails, categoryId)
        track("ViewContent", productProperties(item.id, item.price))
    }

    fun sendCartAdd(productDetails: ProductDetails, productChild: Child?, categoryId: Long) {
        val item = FdFirebaseAnalyticsConverter.getItem(productDetails, categoryId)
        // For example, a child with childPrice 12 sends 12.0 as both price and value; with no
        // child price, the converted item's price is used.
        track("AddToCart", productProperties(item.id, productChild?.childPrice?.toDouble() ?: item.price))
    }

    fun sendCartAdd(item: FdAppAnalytics.ItemIndexed) {
        track("AddToCart", productProperties(item.id, item.price))
    }

    /**
     * Unlike the cart add, this takes no child, so the value is always the converted item's price.
     */
    fun sendWishlistAdd(productDetails: ProductDetails, categoryId: Long) {
        val item = FdFirebaseAnalyticsConverter.getItem(productDetails, categoryId)
        track("AddToWishlist", productProperties(item.id, item.price))
    }

    fun sendWishlistAdd(item: FdAppAnalytics.ItemIndexed) {
        track("AddToWishlist", productProperties(item.id, item.price))
    }

    fun sendCheckoutBegin(cartData: CartListResponseData, grandTotal: Double) {
        // The value is the grandTotal passed in, not a sum of the contents.
        track("InitiateCheckout", cartProperties(ShoppingCartBo.getAllProductsMerged(cartData), grandTotal))
    }

    fun sendSelectedPaymentInfo(selectedPaymentName: String) {
        // Only the payment type is sent, with no contents, value or currency.
        track("AddPaymentInfo", JSONObject().put("payment_type", selectedPaymentName))
    }

    /**
     * No order total reaches this event, so the value is the sum of the lines.
     */
    fun sendCheckoutComplete(products: List<CartProductItem>?) {
        val lines = products ?: emptyList()
        // For example, lines priced 10 with quantity 2 and 5 with quantity 1 give 25.0; a null
        // list sends empty contents and a value of 0.0.
        track("CompletePayment", cartProperties(lines, lines.sumOf { it.productPrice.toDouble() * it.productQuantity }))
    }

    private fun productProperties(contentId: String, price: Double): JSONObject {
        // Quantity is fixed at 1, since each call describes one product.
        return JSONObject()
            .put("content_id", contentId)
            .put("content_type", "product")
            .put("quantity", 1)
            .put("price", price)
            .put("value", price)
            .put("currency", DataManager.getCurrency())
    }

    /**
     * Each line becomes its own entry with its unit price, so a parent id on two lines appears
     * twice; the total is taken from the value argument rather than worked out here.
     */
    private fun cartProperties(products: List<CartProductItem>, value: Double): JSONObject {
        val contents = JSONArray()
        for (product in products) {
            contents.put(
                JSONObject()
                    .put("content_id", product.parentProductId.toString())
                    .put("content_type", "product")
                    .put("quantity", product.productQuantity)
                    .put("price", product.productPrice.toDouble())
            )
        }
        return JSONObject()
            .put("contents", contents)
            .put("value", value)
            .put("currency", DataManager.getCurrency())
    }
}
