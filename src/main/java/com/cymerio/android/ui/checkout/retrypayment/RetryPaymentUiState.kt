package com.cymerio.android.ui.checkout.retrypayment

import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductsOverviewWidgetData
import com.cymerio.android.ui.checkout.payments.PaymentsData

/**
 * What the retry payment screen shows: loading, an error message, or the order's payments and
 * products.
 */
sealed interface RetryPaymentUiState {

  data object RetryDetailsLoading : RetryPaymentUiState

  data class RetryDetailsError(val message: String) : RetryPaymentUiState

  data class RetryDetailsSuccess(
    val paymentsData: PaymentsData,
    val orderProductsData: CheckoutOrderProductsOverviewWidgetData
  ) : RetryPaymentUiState
}
