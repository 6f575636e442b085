/*
 * Turns an order's estimated delivery into display text. The two overloads for API models copy
 * their fields into an OrderEstimatedDeliveryInterval, with empty strings for missing dates, and
 * pass it to the first overload. That overload picks localized text for electronic delivery, then
 * the server's estimation text, then a formatted date range.
 */
package com.cymerio.android.utils

import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.repositories.customer.models.orders.details.OrderEstimatedDeliveryInterval
import com.cymerio.apicalls.models.EstimatedDelivery
import com.cymerio.apicalls.models.ThankYouEddGroupData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object EstimatedDeliveryIntervalUtils {

    fun getEddValue(deliveryMethod: String?, edd: OrderEstimatedDeliveryInterval): String? {
        return if (deliveryMethod == "electronic") {
            DataManager.getInstance().getLocalization(R.string.ty_screen_eta_sec_text)
        } else {
            // Empty estimation text falls through to the dates, and when either date is empty the
            // result is null.
            if (edd.deliveryEstimationText.isNullOrEmpty()) {
                if (edd.start.isNotEmpty() && edd.end.isNotEmpty()) {
                    // A remote config flag decides whether the end date is left out of the
                    // formatted interval.
                    val ignoreEndDate = FirebaseRemoteConfig.getInstance().getBoolean("edd_oh_and_ty_ignore_end")
                    FormattingUtils.getDateTimeInterval(edd.start, edd.end, "yyyy-MM-dd HH:mm:ss", ignoreEndDate, false)
                } else {
                    null
                }
            } else {
                edd.deliveryEstimationText
            }
        }
    }

    fun getEddValue(deliveryMethod: String?, edd: EstimatedDelivery?): String? {
        return getEddValue(
            deliveryMethod,
            OrderEstimatedDeliveryInterval(edd?.deliveryEstimationText, edd?.start?.date ?: "", edd?.end?.date ?: "", edd?.isDeliveryDelayed, edd?.deliveryDelayedText)
        )
    }

    fun getEddValue(deliveryMethod: String?, edd: ThankYouEddGroupData?): String? {
        return getEddValue(deliveryMethod,
            OrderEstimatedDeliveryInterval(edd?.deliveryEstimationText, edd?.start?.date ?: "", edd?.end?.date ?: "", null, null))
    }
}
