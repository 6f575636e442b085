/*
 * Payments row carrying its PaymentsData, fixed at construction.
 */
package com.cymerio.android.section.order.models

import com.cymerio.android.ui.checkout.payments.PaymentsData

class CheckoutPaymentsItem(val paymentsData: PaymentsData) : CheckoutItem()
