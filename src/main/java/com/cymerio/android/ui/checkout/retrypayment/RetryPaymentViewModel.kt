/*
 * Loads retry-payment details for the link passed in through saved state and turns them into one
 * screen state. The repository's resource stream is collected from init, and each status calls a
 * setter that writes to private flows. Those flows, together with the payments holder's flow, are
 * combined into `uiState`. `uiState` starts as loading and stays shared while it has subscribers,
 * stopping 5 seconds after the last one leaves.
 */
package com.cymerio.android.ui.checkout.retrypayment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.di.CheckoutModule
import com.cymerio.android.repositories.checkout.CheckoutRepository
import com.cymerio.android.repositories.checkout.data.retrypayment.RetryPaymentResponseData
import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductsOverviewWidgetData
import com.cymerio.android.ui.checkout.payments.PaymentsStateHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class RetryPaymentViewModel @Inject constructor(
  @CheckoutModule.CheckoutRepositoryDefault private val checkoutRepository: CheckoutRepository,
  savedStateHandle: SavedStateHandle
) : ViewModel() {

  /**
   * If the "retry_payment_link" argument is absent, an empty string is used and still passed to
   * the repository.
   */
  private val retryPaymentLink: String = savedStateHandle["retry_payment_link"] ?: ""

  private val errorMessage = MutableStateFlow<String?>(null)
  private val loading = MutableStateFlow<Boolean>(false)

  val paymentsStateHolder = PaymentsStateHolder()
  private val orderProductsData =
    MutableStateFlow<CheckoutOrderProductsOverviewWidgetData?>(null)

  /**
   * The checks run in order, so loading wins over an error and an error wins over data. If neither
   * is set but either payments data or products data is still null, the generic error string is
   * shown. For example, loading=false, error=null, payments present and products null gives that
   * generic error.
   */
  val uiState: StateFlow<RetryPaymentUiState> = combine(
    loading,
    errorMessage,
    paymentsStateHolder.paymentsDataFlow,
    orderProductsData
  ) { isLoading, error, payFlow, prodFlow ->
    when {
      isLoading -> RetryPaymentUiState.RetryDetailsLoading
      error != null -> RetryPaymentUiState.RetryDetailsError(error)
      payFlow != null && prodFlow != null -> RetryPaymentUiState.RetryDetailsSuccess(payFlow, prodFlow)
      else -> RetryPaymentUiState.RetryDetailsError(FdApplication.getAppInstance().getString(R.string.error_something_went_wrong_try_again_later))
    }
  }.stateIn(
    viewModelScope,
    SharingStarted.WhileSubscribed(5000),
    RetryPaymentUiState.RetryDetailsLoading
  )

  init {
    loadRetryDetails()
  }

  /**
   * Clears the error and loading flags first so the combined state can reach the success branch
   * once both data parts are present. Payments data goes through the holder's property, while
   * products data goes straight into its flow.
   */
  internal fun showRetryData(data: RetryPaymentResponseData) {
    errorMessage.value = null
    loading.value = false
    paymentsStateHolder.paymentsResponseData = data.paymentsResponseData
    orderProductsData.value = data.orderProductsData
  }

  /**
   * The given text is shown as the error message exactly as it is passed in.
   */
  internal fun showError(messageKey: String) {
    errorMessage.value = messageKey
    loading.value = false
  }

  internal fun showLoading() {
    errorMessage.value = null
    loading.value = true
  }

  private fun loadRetryDetails() {
    viewModelScope.launch {
      // Each emission is mapped to exactly one setter. Statuses not listed below leave the state
      // unchanged.
      checkoutRepository.loadRetryPaymentData(retryPaymentLink).collect { resource ->
        when (resource.status) {
          FdApiResource.Status.AVAILABLE -> {
            // An AVAILABLE resource is expected to carry data, and a null here throws.
            val data = resource.data!!
            showRetryData(data)
          }
          FdApiResource.Status.ERROR,
          FdApiResource.Status.UNAVAILABLE -> {
            // Falls back to the generic string when the resource carries no error message.
            val message = resource.error?.message
              ?: FdApplication.getAppInstance().getString(R.string.error_something_went_wrong_try_again_later)
            showError(message!!)
          }
          FdApiResource.Status.LOADING,
          FdApiResource.Status.UPDATING -> {
            showLoading()
          }
          else -> Unit
        }
      }
    }
  }
}
