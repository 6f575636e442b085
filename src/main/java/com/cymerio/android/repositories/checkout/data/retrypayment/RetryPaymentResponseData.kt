/*
 * Holds the payments data and the order products data, either of which may be null.
 */
package com.cymerio.android.repositories.checkout.data.retrypayment

import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductsOverviewWidgetData
import com.cymerio.android.repositories.checkout.models.payments.PaymentsResponseData

data class RetryPaymentResponseData(
    val paymentsResponseData: PaymentsResponseData?,
    val orderProductsData: CheckoutOrderProductsOverviewWidgetData?
)
