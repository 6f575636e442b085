package com.cymerio.android.ui.checkout.retrypayment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cymerio.android.BaseFragment
import com.cymerio.android.R
import com.cymerio.android.databinding.OrderFragmentRetryPaymentV3Binding
import com.cymerio.android.ui.checkout.payments.PaymentsLayout
import kotlinx.coroutines.launch

/**
 * Retry payment screen driven by RetryPaymentViewModel: it loads the order's details from the
 * retry link and shows its payment methods and products. Selections are kept in the view model's
 * PaymentsStateHolder, whose updates redraw the payments.
 */
class RetryPaymentFragmentV3 : BaseFragment(), PaymentsLayout.PaymentsLayoutListener {

  private lateinit var viewBinding: OrderFragmentRetryPaymentV3Binding

  // This fragment has no Hilt component of its own: the view model comes from the host
  // activity's Hilt factory, with this fragment's arguments as its SavedStateHandle.
  private val viewModel: RetryPaymentViewModel by viewModels(
    factoryProducer = { requireActivity().defaultViewModelProviderFactory }
  )

  override fun onGetFragmentLayoutId(): Int {
    return R.layout.order_fragment_retry_payment_v3
  }

  override fun onGetActionBarTitle(): String {
    return getString(R.string.order_retry_payment_activity_name)
  }

  override fun onGetActionBarFlags(): Int {
    return 2
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewBinding = OrderFragmentRetryPaymentV3Binding.bind(requireContentRoot())
    viewBinding.paymentsLayout.setListener(this)

    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState.collect { state -> render(state) }
      }
    }
  }

  private fun render(state: RetryPaymentUiState) {
    when (state) {
      RetryPaymentUiState.RetryDetailsLoading -> viewBinding.retryPaymentLoadingLayout.startLoading()
      is RetryPaymentUiState.RetryDetailsError -> viewBinding.retryPaymentLoadingLayout.stopLoading(state.message)
      is RetryPaymentUiState.RetryDetailsSuccess -> {
        viewBinding.paymentsLayout.bindData(state.paymentsData)
        viewBinding.productsLayout.setupData(state.orderProductsData)
        viewBinding.retryPaymentLoadingLayout.stopLoading()
      }
    }
  }

  override fun onSelectPayment(paymentId: Long) {
    viewModel.paymentsStateHolder.selectPayment(paymentId)
  }

  override fun onSelectCard(cardId: Long, paymentId: Long) {
    viewModel.paymentsStateHolder.selectCard(cardId, paymentId)
  }

  override fun onSelectSaveCard(paymentId: Long) {
    viewModel.paymentsStateHolder.setSaveCard(paymentId)
  }

  override fun onSelectExtraField(fieldName: String, paymentId: Long) {}

  override fun onPaymentMethodPayUTermsClicked(translationKey: String?) {}

  override fun onPaymentMethodChangePassword() {}

  companion object {
    /**
     * Stores the link under the key RetryPaymentViewModel reads from its SavedStateHandle.
     */
    fun newInstance(retryPaymentLink: String): RetryPaymentFragmentV3 {
      val fragment = RetryPaymentFragmentV3()

      val args = Bundle()
      args.putString("retry_payment_link", retryPaymentLink)
      fragment.arguments = args

      return fragment
    }
  }
}
