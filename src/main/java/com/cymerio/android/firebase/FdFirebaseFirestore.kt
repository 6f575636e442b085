/*
 * Builds plain maps of diagnostic data and writes each as one document to a Firestore collection,
 * covering failed order placements, added returns and purchase events. Each write stamps the app
 * version and locale, and exceptions thrown while the write is issued are handed to the error log
 * rather than rethrown. The purchase event also turns an analytics bundle into nested maps and
 * lists through a recursive helper. No state is kept between calls, and each call fetches the
 * shared Firestore instance itself.
 */
package com.cymerio.android.firebase

import android.os.Bundle
import com.cymerio.android.BuildConfig
import com.cymerio.android.ErrorLogManager
import com.cymerio.android.FdApplication
import com.cymerio.android.utils.SettingsUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import java.text.DateFormat
import java.util.Date

@Suppress("UNCHECKED_CAST")
object FdFirebaseFirestore {
    /**
     * Records a failed checkout with the backend error and both request bodies as JSON text, keyed
     * by customer and time.
     */
    fun writeCheckoutPlaceOrderError(customerId: String?,
                                     errorFromBackendAsJson: String?,
                                     requestBodyV1Json: String?,
                                     requestBodyMktpJson: String?) {
        val db: FirebaseFirestore = FirebaseFirestore.getInstance()
        // The document id joins customer id and this time, so customerId "42" at 1700000000000 ms
        // gives "42_1700000000000"; a null customerId yields an id starting with the text null.
        val createdAtTimestamp = System.currentTimeMillis()
        val data = HashMap<String, Any?>()
        data["appVersion"] = BuildConfig.VERSION_NAME
        // Null inputs are stored as labeled placeholder strings, so a missing value shows as text
        // naming what was missing instead of an absent field.
        data["locale"] = SettingsUtils.getFdLocale() ?: "null locale"
        data["customer_id"] = customerId ?: "null customerId"
        data["error"] = errorFromBackendAsJson ?: "null errorReceivedNull"
        data["parameters_v1"] = requestBodyV1Json ?: "null requestBodyV1"
        data["parameters"] = requestBodyMktpJson ?: "null requestBodyMktp"
        // set replaces any document with the same id; the catch covers exceptions thrown while the
        // write is issued, and the returned task is not observed.
        try {
            db.collection("android_place_order_error")
                .document("${customerId}_$createdAtTimestamp")
                .set(data)
        } catch (exception: Exception) {
            ErrorLogManager.logException("FdFirebaseFirestore.writeCheckoutPlaceOrderError", exception)
        }

    }

    /**
     * Records an added return with the same layout and id scheme as the place-order error, but a
     * single parameters field.
     */
    fun writeReturnAddedEvent(customerId: String?, requestBodyJson: String?) {
        val db: FirebaseFirestore = FirebaseFirestore.getInstance()
        val createdAtTimestamp = System.currentTimeMillis()
        val data = HashMap<String, Any?>()
        data["appVersion"] = BuildConfig.VERSION_NAME
        data["locale"] = SettingsUtils.getFdLocale() ?: "null locale"
        data["customer_id"] = customerId ?: "null customerId"
        data["parameters"] = requestBodyJson ?: "null requestBody"
        try {
            db.collection("android_return_add_event")
                .document("${customerId}_$createdAtTimestamp")
                .set(data)
        } catch (exception: Exception) {
            ErrorLogManager.logException("FdFirebaseFirestore.writeReturnAddedEvent", exception)
        }

    }

    /**
     * Writes the purchase event bundle, together with time, locale, app version
     * and analytics ids, to the purchase event collection under the order id.
     */
    fun writePurchaseEvent(orderId: Long, purchaseEventBundle: Bundle) {
        val db: FirebaseFirestore = FirebaseFirestore.getInstance()

        val data: HashMap<String, Any?> = HashMap<String, Any?>()

        // Write time, both formatted and as a timestamp.
        val timestampMs: Long = System.currentTimeMillis()
        // Time is stored twice, as a string formatted for the device locale and as epoch
        // milliseconds.
        val dateTime: HashMap<String, Any?> = HashMap<String, Any?>()
        dateTime["formatted"] = DateFormat.getDateTimeInstance().format(Date(timestampMs))
        dateTime["timestamp"] = timestampMs
        data["dateTime"] = dateTime


        data["locale"] = SettingsUtils.getFdLocale() ?: "null locale"
        data["appVersion"] = BuildConfig.VERSION_NAME

        val appInstanceId = FirebaseAnalytics.getInstance(FdApplication.appInstance).appInstanceId
        data["app_instance_id"] = appInstanceId
        val sessionId = FirebaseAnalytics.getInstance(FdApplication.appInstance).sessionId
        data["ga_session_id"] = sessionId

        // The bundle is converted because Firestore stores maps and lists, not Bundle objects.
        data["ga_params"] = bundleToMap(purchaseEventBundle)

        try {
            // Keyed by order id alone, so a second write for the same order replaces the first.
            db.collection("android_purchase_event")
                .document(orderId.toString())
                .set(data)
        } catch (exception: Exception) {
            ErrorLogManager.logException("FdFirebaseFirestore.writePurchaseEvent", exception)
        }
    }

    /**
     * Converts a bundle to a map, also converting nested bundles and bundles inside lists.
     * @param bundle
     * @return
     */
    @Suppress("UNCHECKED_CAST")
    private fun bundleToMap(bundle: Bundle?): Map<*, *> {
        // A null bundle yields an empty map.
        val map: MutableMap<Any?, Any?> = HashMap<Any?, Any?>()
        if (bundle != null) {
            val ks: Iterator<String> = bundle.keySet().iterator()
            var key: String
            while (ks.hasNext()) {
                key = ks.next()
                // Values are read untyped: nested bundles recurse, lists are copied with bundle
                // elements converted, and anything else is stored as it is.
                val value: Any? = bundle[key]
                if (value is Bundle) {
                    map[key] = bundleToMap(value)
                } else {
                    // Only one list level is converted, so a key "items" holding two bundles
                    // becomes a list of two maps, but bundles inside a list within that list are
                    // kept as bundles.
                    if (value is List<*>) {
                        val objects: MutableList<Any?> =
                            mutableListOf()
                        val iter = (value as List<Any?>).iterator()
                        while (iter.hasNext()) {
                            val myObject = iter.next()
                            if (myObject is Bundle) {
                                objects.add(bundleToMap(myObject))
                            } else {
                                objects.add(myObject)
                            }
                        }
                        map[key] = objects
                    } else {
                        map[key] = value
                    }
                }
            }
        }
        return map
    }
}
