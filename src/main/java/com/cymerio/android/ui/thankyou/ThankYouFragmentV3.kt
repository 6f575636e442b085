/*
 * Shows the post-checkout confirmation for one sale order: it reads its settings from the fragment
 * arguments, loads the order details through the view model and binds them into the header,
 * address, payment, product and summary sections. It also drives three optional widgets: save
 * card, feedback and push-notification incentive. In onViewCreated the arguments are read first,
 * then the observers are registered and the binding is created, and only then is data requested.
 * If there is no sale order id, the user is sent straight to the campaign screen. saveCardState is
 * shared by the arguments, the restored bundle, the save-card error and success handlers and the
 * save card view, and each of them can overwrite it.
 */
package com.cymerio.android.ui.thankyou

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import com.cymerio.android.BaseActivity
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.databinding.FragmentThankYouV3Binding
import com.cymerio.android.databinding.ThankYouOrderShippingAddressesContainerBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.pn.PnPermissionSource
import com.cymerio.android.repositories.checkout.models.thankyou.ThankYouData
import com.cymerio.android.section.order.OrderDataFragment
import com.cymerio.android.section.order.SaveCardView
import com.cymerio.android.ui.thankyou.section.ThankYouFeedbackWidget
import com.cymerio.android.ui.thankyou.section.ThankYouPushNotificationIncentiveWidget
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.OrderShippingAddress
import com.cymerio.apicalls.models.SaveCardResponseData
import dagger.hilt.android.AndroidEntryPoint

/**
 * Implements the three widget listener interfaces, so the feedback, save card and incentive
 * widgets call straight back into this fragment.
 */
@AndroidEntryPoint
class ThankYouFragmentV3 :
    Hilt_ThankYouFragmentV3(),
    ThankYouFeedbackWidget.FeedbackActionListener,
    SaveCardView.OnSaveCardClickListener,
    ThankYouPushNotificationIncentiveWidget.PushNotificationIncentiveActionListener {

    /**
     * The host must implement this interface; checkFragmentListenerImplementation casts the host
     * listener to it, so any other host fails at that cast.
     */
    interface ThankYouV3FragmentListener {
        fun onThankYouToCampaignScreen()

        fun onThankYouToChangePassword()
    }

    /**
     * The view model is scoped to this fragment, so the LiveData below survives a configuration
     * change and is delivered again to the new view.
     */
    private val viewModel: ThankYouFragmentV3ViewModel by viewModels<ThankYouFragmentV3ViewModel>()
    private lateinit var viewBinding: FragmentThankYouV3Binding
    /**
     * Assigned only in checkFragmentListenerImplementation; every navigation call in this class
     * goes through it.
     */
    private lateinit var fragmentListener: ThankYouV3FragmentListener
    /**
     * orderId is what the card is saved against, while saleOrderId is what the thank-you data is
     * fetched by; zero means the argument was absent.
     */
    private var orderId = 0L
    private var saleOrderId = 0L
    /**
     * True when the user already ticked "save card" during checkout, which triggers one automatic
     * save request on first creation.
     */
    private var saveCardChecked = false
    private var showFeedback = false
    private var showPushNotificationIncentive = false

    // State handed to the save card view: 0 hidden, 1 offered, 3 saved, 4 already saved
    private var saveCardState = 0

    private fun initViews() {
        viewBinding = FragmentThankYouV3Binding.bind(requireContentRoot())
        viewBinding.continueButton.setOnClickListener { openCampaignScreen() }
        viewBinding.continueButton.setListenThemeChanges(true)
    }

    /**
     * Both observers are registered before initViews runs, which works because LiveData dispatches
     * only once the view lifecycle is started, and by then viewBinding is set; every outcome
     * clears the loading overlay.
     */
    private fun observeViewModel() {
        viewModel.thankYouData.observe(
            viewLifecycleOwner,
            object : FdApiResourceObserver<ThankYouData>() {
                // On failure an empty ThankYouData is bound, so the flag-driven widgets still
                // appear and the order sections fall back to their defaults.
                override fun onError(error: FdApiError) {
                    setLoading(false, null)
                    bindThankYouData(ThankYouData())
                }

                override fun onUnavailable(isLoading: Boolean) {
                    setLoading(isLoading, null)
                }

                override fun onAvailable(data: ThankYouData, isUpdating: Boolean) {
                    setLoading(false, null)
                    bindThankYouData(data)
                }
            }
        )

        viewModel.savedCard.observe(
            viewLifecycleOwner,
            object : FdApiResourceObserver<SaveCardResponseData>() {
                // The error decides the next save card state; see handleSaveCardError.
                override fun onError(error: FdApiError) {
                    setLoading(false, null)
                    handleSaveCardError(error)
                }

                override fun onUnavailable(isLoading: Boolean) {
                    setLoading(isLoading, null)
                }

                override fun onAvailable(data: SaveCardResponseData, isUpdating: Boolean) {
                    setLoading(false, null)
                    handleSaveCardSuccess(data)
                }
            }
        )
    }

    /**
     * The feedback, incentive and save card widgets take their visibility from fragment fields
     * rather than from the loaded data, so they stay consistent even when the empty fallback data
     * is bound.
     */
    private fun bindThankYouData(thankYouData: ThankYouData) {
        viewBinding.header.setupData(thankYouData)
        viewBinding.voucherInitiative.setupData(thankYouData.voucherInitiativeData)
        viewBinding.pushNotificationIncentive.setupData(
            showPushNotificationIncentive,
            this
        )
        viewBinding.feedback.setupData(showFeedback, this)
        viewBinding.saveCard.setupData(saveCardState, this)
        // The mixed delivery disclaimer appears only for several addresses: null or 1 address
        // gives GONE, 2 or more give VISIBLE.
        viewBinding.clMixedDeliveryContactPhoneDisclaimer.visibility =
            if ((thankYouData.shippingAddresses?.size ?: 0) > 1) View.VISIBLE else View.GONE
        viewBinding.tvMixedShippingInfo.setTextKey(
            R.string.text,
            *arrayOfNulls<Any>(0)
        )
        populateShippingAddresses(thankYouData)
        viewBinding.billingAddress.setupData(thankYouData)
        viewBinding.payment.setupData(thankYouData)
        viewBinding.products.setupData(thankYouData)
        viewBinding.summary.setupData(thankYouData.summaryInfo)
    }

    private fun setLoading(loading: Boolean, text: String?) {
        if (loading) viewBinding.tyLoadingLayout.startLoading() else viewBinding.tyLoadingLayout.stopLoading()
    }

    /**
     * Clearing first matters because this can run again when LiveData redelivers, and without it
     * the address views would be duplicated.
     */
    private fun populateShippingAddresses(thankYouData: ThankYouData) {
        viewBinding.containerShippingAddresses.removeAllViews()
        val shippingAddresses = thankYouData.shippingAddresses
        if (shippingAddresses != null) {
            for (item in shippingAddresses) {
                // Inflating needs a context, so addresses are skipped if the fragment is no longer
                // attached.
                if (context != null) {
                    viewBinding.containerShippingAddresses.addView(
                        createShippingAddressView(
                            thankYouData.orderTransportName,
                            item
                        )
                    )
                }
            }
        }
    }

    override fun checkFragmentListenerImplementation() {
        fragmentListener = getFragmentListener() as ThankYouV3FragmentListener
    }

    override fun onActionBarBackPressed() {
        openCampaignScreen()
    }

    /**
     * Builds one container per address, passing the order-wide transport name to each address
     * view.
     */
    private fun createShippingAddressView(
        orderTransportName: String?,
        orderShippingAddress: OrderShippingAddress
    ): View {
        val headerBinding =
            ThankYouOrderShippingAddressesContainerBinding.inflate(
                LayoutInflater.from(context)
            )
        headerBinding.shippingAddress.setupData(orderShippingAddress, orderTransportName)
        return headerBinding.root
    }

    override fun onGetFragmentLayoutId(): Int {
        return R.layout.fragment_thank_you_v3
    }

    override fun onGetActionBarTitle(): String {
        return getString(R.string.ty_v2_title)
    }

    override fun onGetActionBarFlags(): Int {
        return 2
    }

    /**
     * Narrows the inherited data fragment; a data fragment of any other type throws
     * ClassCastException here.
     */
    override fun getDataFragment(): OrderDataFragment {
        return super.getDataFragment() as OrderDataFragment
    }

    /**
     * Handles only popup 307, which is shown for the CHANGE_PASSWORD error; returning false for
     * every other id, including 306, leaves those popups to the default handling.
     */
    override fun onPopupButtonClicked(
        dialogId: Int,
        btnIndex: Int,
        info: Bundle?
    ): Boolean {
        if (dialogId != 307) {
            return false
        }
        // Button 0 is the change-password button given first when popup 307 is shown; any other
        // button only logs the cancellation.
        if (btnIndex == 0) {
            openChangePassword()
        } else {
            FdAppAnalytics.sendEvent("CanceledCardInfo")
        }
        return true
    }

    /**
     * This runs after onViewCreated has set saveCardState from the arguments, so after recreation
     * the saved value wins. For example, arguments giving 1 but a saved 3 leaves the view showing
     * "saved".
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) saveCardState = savedInstanceState.getInt(
            "save_card_view_state",
            0
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setScreenName("ThankYou")
        readArguments()
        observeViewModel()
        initViews()
        // The auto-save fires only on first creation. With SHOW_SAVE_CARD and
        // ARG_SAVE_CARD_CHECKED both true, the state is 1 and saveCard(orderId) runs once. After a
        // rotation savedInstanceState is non-null, so the request does not repeat.
        if (saleOrderId == 0L) openCampaignScreen() else {
            viewModel.getThankYouData(saleOrderId)
            if (savedInstanceState == null && saveCardChecked && saveCardState == 1) viewModel.saveCard(
                orderId
            )
        }
    }

    /**
     * Returning true consumes the system back press; both back paths lead to the campaign screen
     * instead of the previous screen.
     */
    override fun onBackPressed(): Boolean {
        openCampaignScreen()
        return true
    }

    private fun openCampaignScreen() {
        fragmentListener.onThankYouToCampaignScreen()
    }

    private fun openChangePassword() {
        fragmentListener.onThankYouToChangePassword()
    }

    override fun startFeedbackActivity() {
        requireBaseActivity().startFeedbackActivity(false)
    }

    /**
     * Missing keys fall back to 0 or false, and null arguments leave every default in place, so
     * saleOrderId stays 0 and onViewCreated leaves for the campaign screen.
     */
    private fun readArguments() {
        val arguments = arguments
        if (arguments != null) {
            orderId = arguments.getLong("ARG_ORDER_ID", 0)
            saleOrderId = arguments.getLong("ARG_SALE_ORDER_ID", 0)
            // From the arguments the state can only start as 0 (hidden) or 1 (offered).
            saveCardState = if (arguments.getBoolean(
                    "SHOW_SAVE_CARD",
                    false
                )
            ) 1 else 0
            saveCardChecked = arguments.getBoolean(
                "ARG_SAVE_CARD_CHECKED",
                false
            )
            showFeedback = arguments.getBoolean(
                "ARG_SHOW_FEEDBACK",
                false
            )
            showPushNotificationIncentive = arguments.getBoolean(
                "ARG_SHOW_PUSH_NOTIFICATION_INCENTIVE",
                false
            )
        }
    }

    /**
     * The loading overlay is shown at once and cleared by the savedCard observer whatever the
     * outcome.
     */
    override fun onSaveCardClick(view: View?) {
        setLoading(true, null)
        viewModel.saveCard(orderId)
        FdAppAnalytics.sendEvent("OpenSavedCard")
    }

    /**
     * Maps the failure to a new state. TOKEN_TIME_EXPIRE and unknown FdApi codes hide the offer
     * (0). CARD_SAVE_ERROR, CHANGE_PASSWORD and errors that are not FdApi errors keep it offered
     * (1), so the user can retry. CARD_ALREADY_SAVED moves to 4 and shows no popup.
     */
    private fun handleSaveCardError(error: FdApiError) {
        if (error.isFdError) {
            when (error.code) {
                "TOKEN_TIME_EXPIRE" -> {
                    saveCardState = 0
                    showPopUp(
                        306,
                        null,
                        error.message,
                        true,
                        R.string.ok
                    )
                }

                "CARD_SAVE_ERROR" -> {
                    saveCardState = 1
                    showPopUp(
                        306,
                        null,
                        error.message,
                        true,
                        R.string.ok
                    )
                }

                "CARD_ALREADY_SAVED" -> saveCardState = 4

                "CHANGE_PASSWORD" -> {
                    saveCardState = 1
                    showPopUp(
                        307,
                        null,
                        error.message,
                        true,
                        R.string.change_password_title,
                        R.string.cancel
                    )
                }

                else -> {
                    saveCardState = 0
                    showPopUp(
                        306,
                        null,
                        error.message,
                        true,
                        R.string.ok
                    )
                }
            }
        } else {
            saveCardState = 1
            showPopUp(
                306,
                null,
                error.message,
                true,
                R.string.ok
            )
        }
        // The widget is refreshed once after any branch, so each branch only has to set the state.
        viewBinding.saveCard.setupData(saveCardState, this)
    }

    /**
     * The response body is not read; only the transition to state 3 and the analytics event depend
     * on success.
     */
    private fun handleSaveCardSuccess(response: SaveCardResponseData) {
        saveCardState = 3
        FdAppAnalytics.sendCardSave()
        viewBinding.saveCard.setupData(saveCardState, this)
    }

    /**
     * The flag is cleared as well as the view, so a later bindThankYouData keeps the banner
     * hidden.
     */
    override fun enablePushNotifications() {
        (activity as BaseActivity).setPushNotificationEnabled(
            true,
            PnPermissionSource.THANK_YOU_SCREEN_BANNER
        )
        viewBinding.pushNotificationIncentive.setupData(false, this)
        showPushNotificationIncentive = false
    }

    /**
     * Only saveCardState is persisted, because every other field is read again from the arguments
     * when the view is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("save_card_view_state", saveCardState)
    }

    companion object {
        /**
         * These keys must match those read in readArguments, because a mismatched key silently
         * gives 0 or false.
         */
        fun newInstance(
            orderId: Long,
            saleOrderId: Long,
            showSaveCard: Boolean,
            saveCardChecked: Boolean,
            shouldDisplayFeedback: Boolean,
            shouldDisplayPushNotificationIncentive: Boolean
        ): ThankYouFragmentV3 {
            val tyFragmentV3 = ThankYouFragmentV3()
            val b = Bundle()
            b.putLong("ARG_ORDER_ID", orderId)
            b.putLong("ARG_SALE_ORDER_ID", saleOrderId)
            b.putBoolean("SHOW_SAVE_CARD", showSaveCard)
            b.putBoolean("ARG_SAVE_CARD_CHECKED", saveCardChecked)
            b.putBoolean("ARG_SHOW_FEEDBACK", shouldDisplayFeedback)
            b.putBoolean(
                "ARG_SHOW_PUSH_NOTIFICATION_INCENTIVE",
                shouldDisplayPushNotificationIncentive
            )
            tyFragmentV3.setArguments(b)
            return tyFragmentV3
        }
    }
}
