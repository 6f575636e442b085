/*
 * Lets the user choose a cancellation reason and cancel either a whole order or one vendor's
 * sub-order. newInstance stores the ids in the arguments, onCreate reads them, and onViewCreated
 * binds the views, sets up the bottom button, registers the view model observers and then starts
 * loading the order details and the reasons. When the reasons arrive they fill the list adapter.
 * Taps on the list move the checked position and update the button. A button tap submits through
 * cancelSubOrder or cancelOrder, and a successful result shows a message, clears the order history
 * data and notifies the listener. A remote-config flag lets the user submit without picking any
 * reason.
 */
package com.cymerio.android.ui.customer.orderhistory.cancel

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymerio.android.ErrorLogManager
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.AccountFragmentCancelOrderBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsData
import com.cymerio.android.section.account.CancelOrderFragment
import com.cymerio.android.section.account.adapters.CancelOrderReasonsRecyclerAdapter
import com.cymerio.android.section.account.models.CancelReason
import com.cymerio.android.ui.customer.orderhistory.details.OrderHistoryDetailsViewModel
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.CancelOrderResponseData
import com.cymerio.apicalls.models.CancelReasonsResponseData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CancelOrderFragmentV2 : Hilt_CancelOrderFragmentV2(), CancelOrderReasonsRecyclerAdapter.ItemClickListener {

	companion object {
		/**
		 * A vendorId of 0 means the whole order; any nonzero vendorId switches the title, the
		 * button label and the submit call to the sub-order path.
		 */
		fun newInstance(orderId: Long, vendorId: Long): CancelOrderFragmentV2 {
			val fragment = CancelOrderFragmentV2()
			val args = Bundle()
			args.putLong("arg_order_id", orderId)
			args.putLong("arg_vendor_id", vendorId)
			fragment.arguments = args
			return fragment
		}
	}

	/**
	 * The flag is read again on every call rather than cached. When it is true, the button is
	 * enabled with no reason checked and a null reason id can be submitted.
	 */
	private fun isEmptyCancelReasonsEnabled(): Boolean{
		val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
		return remoteConfig.getBoolean("is_enabled_empty_cancel_reasons")
	}

	private val viewModel: OrderHistoryDetailsViewModel by viewModels()

	private lateinit var viewBinding: AccountFragmentCancelOrderBinding

	/**
	 * Stays 0 when the arguments are missing, a case onCreate logs; 0 is then passed to both
	 * loads.
	 */
	private var orderId: Long = 0

	private var vendorId: Long = 0

	private var adapter: CancelOrderReasonsRecyclerAdapter? = null

	/**
	 * Holds a restored checked index until showReasons builds the adapter, since no adapter exists
	 * while the saved state is being read.
	 */
	private var pendingCheckedPosition: Int? = null

	/**
	 * The listener for the fragment callbacks
	 */
	private var listener: CancelOrderFragment.CancelOrderFragmentListener? = null


	/**
	 * Null when there is no adapter or no checked item; it is used only in the analytics event.
	 */
	private val selectedReasonDescription: String?
		get() {
			return adapter?.checkedItem?.description
		}

	private val hasCheckedReason: Boolean
		get() = adapter?.checkedItem != null

	// -------------------------------------------------------------------------------------------
	// MARK: - Initializing
	// -------------------------------------------------------------------------------------------

	override fun onGetFragmentLayoutId(): Int {
		return R.layout.account_fragment_cancel_order
	}

	override fun checkFragmentListenerImplementation() {
		// The cast allows null, and every listener call below is null-safe.
		listener = getFragmentListener<Any?>() as CancelOrderFragment.CancelOrderFragmentListener?
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val args = arguments
		if (args != null) {
			orderId = args.getLong("arg_order_id")
			vendorId = args.getLong("arg_vendor_id")
		} else {
			ErrorLogManager.logAppError("CancelOrder", "CO_INVALID_ID", "Order id not found")
		}
	}

	// -------------------------------------------------------------------------------------------
	// MARK: - Action Bar
	// -------------------------------------------------------------------------------------------

	override fun onGetActionBarFlags(): Int {
		return 1
	}

	/**
	 * For example, vendorId 7 gives the sub-order title and vendorId 0 gives the order title.
	 */
	override fun onGetActionBarTitle(): String {
		return if (vendorId != 0L) {
			getString(R.string.key_cancel_sub_order_title)
		} else {
			getString(R.string.key_cancel_order_title)
		}
	}

	// -------------------------------------------------------------------------------------------
	// MARK: - Views
	// -------------------------------------------------------------------------------------------

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val contentRoot = requireContentRoot()
		viewBinding = AccountFragmentCancelOrderBinding.bind(contentRoot)
		setupBottomBar()
		// A missing key reads as -1; the value is applied later in showReasons, not here.
		if (savedInstanceState != null) {
			pendingCheckedPosition =
				savedInstanceState.getInt("checked_position", -1)
		}
		// Observers are registered before the loads start so that no result is missed.
		observeViewModel()
		viewModel.loadOrderDetails(orderId)
		viewModel.loadOrderCancellationReasons(orderId = orderId)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		adapter?.let {
			outState.putInt("checked_position", it.checkedItemPosition)
		}
		super.onSaveInstanceState(outState)
	}

	override fun onViewStateRestored(savedInstanceState: Bundle?) {
		super.onViewStateRestored(savedInstanceState)
		// Recomputes the enabled state after the framework restores view state, using the same
		// rule as setupBottomBar.
		viewBinding.bottomBar.bottomBarActionBtn.isEnabled = isEmptyCancelReasonsEnabled() || hasCheckedReason
	}

	private fun observeViewModel() {
		// Changes are ignored here; the latest value is read directly in the whole-order success
		// handler to build the analytics event.
		viewModel.orderDetails.observe(viewLifecycleOwner) { apiResource -> }
		viewModel.orderCancellationReasons.observe(viewLifecycleOwner,
			object : FdApiResourceObserver<CancelReasonsResponseData>() {
				override fun onError(error: FdApiError) {
					// This error uses popup id 101, so dismissing it runs onPopupButtonClicked,
					// which clears the history data and tells the listener to leave.
					showPopUp(101, null, error.message, true, R.string.key_btn_ok)
				}

				override fun onUnavailable(updating: Boolean) {
					if (updating)
						viewBinding.bottomBar.bottomBarActionBtn.startLoading()
					else
						viewBinding.bottomBar.bottomBarActionBtn.stopLoading()
				}

				override fun onAvailable(responseData: CancelReasonsResponseData, updating: Boolean) {
					// A null or empty reason map also ends the flow through a 101 popup instead of
					// showing an empty list.
					if (responseData.reasons.isNullOrEmpty()){
						showPopUp(101, null, dataManager.getLocalization(R.string.key_cancel_order_no_reasons_msg), true, R.string.key_btn_ok)
					}else{
						showReasons(responseData)
					}

				}
			})
		viewModel.subOrderCancel.observe(viewLifecycleOwner,
			object : FdApiResourceObserver<CancelOrderResponseData>() {
				override fun onError(error: FdApiError) {
					viewBinding.bottomBar.bottomBarActionBtn.stopLoading()
					// Any other error code keeps DIALOG_FAIL_ID, which onPopupButtonClicked passes
					// on to super rather than closing the screen.
					var popupId = DIALOG_FAIL_ID
					// For failed order cancellation, show a popup that also closes on click
					if ("FAILED_ORDER_CANCELLATION" == error.code) {
						popupId = 101
					}
					showPopUp(
						popupId, null, error.message, true,
						R.string.key_btn_ok
					)
				}

				override fun onUnavailable(updating: Boolean) {
					if (updating)
						viewBinding.bottomBar.bottomBarActionBtn.startLoading()
					else
						viewBinding.bottomBar.bottomBarActionBtn.stopLoading()
				}

				// On sub-order success no analytics event is sent, unlike the whole-order handler
				// below.
				override fun onAvailable(responseData: CancelOrderResponseData, updating: Boolean) {
					if (updating)
						viewBinding.bottomBar.bottomBarActionBtn.startLoading()
					else
						viewBinding.bottomBar.bottomBarActionBtn.stopLoading()

					showMessage(DataManager.getInstance().getLocalization(R.string.key_cancel_order_no_reason_reason_msg))
					viewModel.clearOrderHistoryData()
					listener?.onOrderCancelled()
				}
			})
		viewModel.orderCancel.observe(viewLifecycleOwner,
			object : FdApiResourceObserver<CancelOrderResponseData>() {
				override fun onError(error: FdApiError) {
					viewBinding.bottomBar.bottomBarActionBtn.stopLoading()
					var popupId = DIALOG_FAIL_ID
					// For failed order cancellation, show a popup that also closes on click
					if ("FAILED_ORDER_CANCELLATION" == error.code) {
						popupId = 101
					}
					showPopUp(
						popupId, null, error.message, true,
						R.string.key_btn_ok
					)
				}

				override fun onUnavailable(updating: Boolean) {
					if (updating)
						viewBinding.bottomBar.bottomBarActionBtn.startLoading()
					else
						viewBinding.bottomBar.bottomBarActionBtn.stopLoading()
				}

				override fun onAvailable(responseData: CancelOrderResponseData, updating: Boolean) {
					if (updating)
						viewBinding.bottomBar.bottomBarActionBtn.startLoading()
					else
						viewBinding.bottomBar.bottomBarActionBtn.stopLoading()

					// Analytics is sent only if the order details have already loaded; without
					// them the event is skipped but the cancellation still completes.
					val apiResource = viewModel.orderDetails.value
					val orderDetailsData: OrderDetailsData? = apiResource?.data

					if (orderDetailsData != null) {
						// The order total is looked up in the summary info by the label "ORDER
						// TOTAL".
						val orderTotal = FdAppAnalytics.getValueFromSummaryInfoItem(orderDetailsData.summaryInfo,
							"ORDER TOTAL")

						FdAppAnalytics.sendCancelOrderEvent(orderId, orderTotal, selectedReasonDescription, orderDetailsData)
						}

					showMessage(DataManager.getInstance().getLocalization(R.string.key_cancel_order_no_reason_reason_msg))
					viewModel.clearOrderHistoryData()
					listener?.onOrderCancelled()

				}
			})
	}

	/**
	 * Usually runs before any reasons exist, so without the flag the button starts disabled until
	 * a reason is checked.
	 */
	private fun setupBottomBar() {
		if (vendorId != 0L) {
			viewBinding.bottomBar.bottomBarActionBtn.setTextKey(R.string.key_cancel_sub_order_title)
		} else {
			viewBinding.bottomBar.bottomBarActionBtn.setTextKey(R.string.key_cancel_order_title)
		}

		viewBinding.bottomBar.bottomBarActionBtn.isEnabled = isEmptyCancelReasonsEnabled() || hasCheckedReason
		viewBinding.bottomBar.bottomBarActionBtn.setOnClickListener {
			onBottomBarClick(it)
		}
	}

	private fun onBottomBarClick(v: View?) {
		val checkedItem = adapter?.checkedItem

		// Without the flag a checked reason is required; with it, checkedItem may be null and a
		// null id is sent.
		if (  !isEmptyCancelReasonsEnabled() && checkedItem == null)
			return

		// Loading starts before the request goes out; the result observers stop it on error or
		// completion.
		viewBinding.bottomBar.bottomBarActionBtn.startLoading()

		if (vendorId != 0L) {
			viewModel.cancelSubOrder(orderId, vendorId, checkedItem?.id)
		} else {
			viewModel.cancelOrder(orderId, checkedItem?.id)
		}
	}

	/**
	 * With the flag on, this method can only turn the button on; with it off, the button follows
	 * whether the new position yields a checked item.
	 */
	override fun onItemClick(position: Int) {
		adapter?.checkedItemPosition = position
		if (isEmptyCancelReasonsEnabled()) {
			if (!viewBinding.bottomBar.bottomBarActionBtn.isEnabled)
				viewBinding.bottomBar.bottomBarActionBtn.isEnabled = true
		} else {
			viewBinding.bottomBar.bottomBarActionBtn.isEnabled = hasCheckedReason
		}
	}

	override fun onPopupButtonClicked(dialogId: Int, buttonPressed: Int, extras: Bundle?): Boolean {
		when (dialogId) {
			// Every 101 popup leads out of this screen: cached history is cleared, the listener is
			// told, and true marks the click as handled.
			101 -> {
				viewModel.clearOrderHistoryData()
				listener?.onOrderCancelled()
				return true
			}
		}
		return super.onPopupButtonClicked(dialogId, buttonPressed, extras)
	}

	/**
	 * Each map entry becomes one CancelReason, and the list follows the map's iteration order.
	 */
	private fun showReasons(data: CancelReasonsResponseData) {
		val reasons = data.reasons
		adapter = if (reasons != null) {
			val reasonsList: MutableList<CancelReason> = ArrayList(reasons.size)
			reasons.entries.forEach {
				reasonsList.add(CancelReason(it.key, it.value))
			}
			CancelOrderReasonsRecyclerAdapter(reasonsList, this)
		} else {
			null
		}
		viewBinding.cancelOrderReasonsListView.layoutManager = LinearLayoutManager(requireContext())
		// The restored position is set before the adapter is attached, then cleared so that a
		// later reload does not apply it again.
		pendingCheckedPosition?.let {
			adapter?.checkedItemPosition = it
			pendingCheckedPosition = null
			viewBinding.bottomBar.bottomBarActionBtn.isEnabled = isEmptyCancelReasonsEnabled() || hasCheckedReason
		}
		viewBinding.cancelOrderReasonsListView.adapter = adapter
		// The divider is added only when the drawable resolves; otherwise the list shows without
		// separators.
		val dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.line_divider)
		if (dividerDrawable != null) {
			val itemDecorator = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
			itemDecorator.setDrawable(dividerDrawable)
			viewBinding.cancelOrderReasonsListView.addItemDecoration(itemDecorator)
		}
	}
}
