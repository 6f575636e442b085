/*
 * Shows the screen for retrying payment on an existing order and sends the new payment choice to
 * the server. Order, payment and checkout state lives in three Bo objects taken from the shared
 * OrderDataFragment, so it is kept when this view is rebuilt. Loading runs as a chain of tasks:
 * RetryPaymentDetailsTask fills the Bos and starts RetryPaymentEddTask, and the delivery-estimate
 * result, success or error, triggers buildItems. buildItems stores rows under integer keys in
 * retryPaymentBo.data, and refreshAdapter turns those rows into a fixed-order list. Payment
 * selections change checkoutBo, rebuild the payments row and redraw the list; placing the order
 * runs RetryPaymentTask and hands the outcome to the hosting listener.
 */
package com.cymerio.android.section.order

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentResultListener
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.BaseFragment
import com.cymerio.android.R
import com.cymerio.android.ThemeManager
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.OrderFragmentRetryPaymentBinding
import com.cymerio.android.repositories.checkout.config.CheckoutConfigHelper
import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductsOverviewWidgetData
import com.cymerio.android.repositories.checkout.models.CheckoutProductsWidgetItem
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethod
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethodType
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsGroupData
import com.cymerio.android.repositories.customer.models.orders.details.OrderEstimatedDeliveryInterval
import com.cymerio.android.section.order.adapters.CheckoutAdapter
import com.cymerio.android.section.order.adapters.CheckoutItemDecoration
import com.cymerio.android.section.order.bo.CheckoutBo
import com.cymerio.android.section.order.bo.OrderBo
import com.cymerio.android.section.order.bo.RetryPaymentBo
import com.cymerio.android.section.order.models.CheckoutItem
import com.cymerio.android.section.order.models.CheckoutOrderProductsOverviewAdapterItem
import com.cymerio.android.section.order.models.CheckoutPaymentsItem
import com.cymerio.android.section.order.models.CheckoutPlaceOrderItem
import com.cymerio.android.section.order.models.CheckoutPlainTextItem
import com.cymerio.android.section.order.models.CheckoutProductItem
import com.cymerio.android.section.order.models.CheckoutSectionHeaderItem
import com.cymerio.android.section.order.models.CheckoutSummaryItem
import com.cymerio.android.section.order.tasks.RetryPaymentDetailsTask
import com.cymerio.android.section.order.tasks.RetryPaymentEddTask
import com.cymerio.android.section.order.tasks.RetryPaymentTask
import com.cymerio.android.ui.checkout.ExtraFieldBottomSheetDialogFragment2
import com.cymerio.android.ui.customer.orderhistory.details.OrderDetailsDataConverter
import com.cymerio.android.ui.customer.orderhistory.details.OrderVendorsUtils
import com.cymerio.android.utils.EstimatedDeliveryIntervalUtils
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.OrderDetailsResponseData
import com.cymerio.apicalls.models.PlaceOrderResponseData
import com.cymerio.apicalls.models.RetryPaymentDetailsResponseData
import com.cymerio.apicalls.models.ThankYouEddForVendorData
import com.cymerio.apicalls.models.ThankYouEddResponseData
import com.cymerio.apicalls.volley.request.RetryPaymentRequest
import com.cymerio.core.tasks.Task
import com.cymerio.core.tasks.TaskManager
import com.cymerio.core.tasks.TaskResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RetryPaymentFragmentV2 : BaseFragment(), TaskManager.TaskListener, FragmentResultListener {
    private lateinit var fragmentListener: RetryPayment2FragmentListener
    private lateinit var viewBinding: OrderFragmentRetryPaymentBinding

    private lateinit var retryPaymentBo: RetryPaymentBo
    private lateinit var orderBo: OrderBo
    private lateinit var checkoutBo: CheckoutBo

    override fun onGetFragmentLayoutId(): Int {
        return R.layout.order_fragment_retry_payment
    }

    override fun onGetActionBarTitle(): String {
        return getString(R.string.order_retry_payment_activity_name)
    }

    override fun onGetActionBarFlags(): Int {
        return 2
    }

    /**
     * Casts the host listener; a host that does not implement RetryPayment2FragmentListener fails
     * here with ClassCastException.
     */
    override fun checkFragmentListenerImplementation() {
        fragmentListener = getFragmentListener() as RetryPayment2FragmentListener
    }

    /**
     * While an error is shown over already loaded details, Back only dismisses the error and
     * reveals the list again. Before details load, or with no error shown, normal Back handling
     * applies.
     */
    override fun onBackPressed(): Boolean {
        if (viewBinding.retryPaymentLoadingLayout.isDisplayingError) {
            if (retryPaymentBo.isRetryPaymentDetailsLoaded) {
                viewBinding.retryPaymentLoadingLayout.stopLoading()
                return true
            }
        }
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this fragment as lifecycle owner means results under "extra_field" are delivered
        // only while it is started; a result posted earlier is held until then.
        this.parentFragmentManager.setFragmentResultListener("extra_field", this, this)
    }

    override fun onFragmentResult(
        requestKey: String,
        result: Bundle,
    ) {
        // A missing "payment_id" reads as 0L because Bundle.getLong defaults to 0. Results lacking
        // a field name or value are ignored, so nothing changes.
        if ("extra_field" == requestKey) {
            val paymentId = result.getLong("payment_id")
            val extraFieldName = result.getString("extra_field_name")
            val extraFieldValue = result.getString("extra_field_value")
            if (extraFieldName != null && extraFieldValue != null) {
                checkoutBo.paymentsStateHolder.setExtraField(
                    extraFieldName,
                    extraFieldValue,
                    paymentId,
                )
                // The payments row is rebuilt before the redraw so the list shows the new extra
                // field value.
                updatePaymentsItem()
                refreshAdapter()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Registered here and dropped in onStop, so task results arrive only while the fragment is
        // started.
        registerTaskListener(this)

        // When an error is on screen nothing restarts, and the message stays until the user
        // dismisses it.
        if (!viewBinding.retryPaymentLoadingLayout.isDisplayingError) {
            // With no task pending, either redraw the rows already built or begin the load chain.
            // If any of the three tasks is still running, for example after the view was
            // recreated, the rows are disabled until its result arrives.
            if (taskManager.findTask(RetryPaymentDetailsTask::class.java) == null &&
                taskManager.findTask(RetryPaymentTask::class.java) == null &&
                taskManager.findTask(RetryPaymentEddTask::class.java) == null
            ) {
                if (retryPaymentBo.isRetryPaymentDetailsLoaded) {
                    viewBinding.retryPaymentLoadingLayout.stopLoading()
                    refreshAdapter()
                } else {
                    loadPaymentDetails()
                }
            } else {
                setItemsEnabled(false)
            }
        }
    }

    override fun onStop() {
        // Stops task callbacks from reaching a view that may no longer be visible.
        unregisterTaskListener()

        super.onStop()
    }

    override fun onTaskProgress(task: Task?, statusCode: Int, payload: Any?) {}

    override fun onTaskComplete(
        task: Task,
        result: TaskResult,
    ) {
        // Each task type goes to its own handler; results from any other task type are ignored.
        if (task is RetryPaymentDetailsTask) {
            handleDetailsResult(result.getContent<FdApiResult<*>>())
            return
        }

        if (task is RetryPaymentTask) {
            // The saved-card flag is taken from the task itself so it is passed on to the listener
            // after the result comes back.
            handlePlaceOrderResult(result.getContent<FdApiResult<*>>(), task.isRetryPaymentWithSavedCard)
            return
        }

        if (task is RetryPaymentEddTask) {
            handleEddResult(result.getContent<FdApiResult<*>>())
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // These Bos belong to the data fragment, so values set during an earlier view lifetime are
        // reused here.
        retryPaymentBo = getDataFragment().retryPaymentBo
        orderBo = getDataFragment().orderBo
        checkoutBo = getDataFragment().checkoutBo

        viewBinding = OrderFragmentRetryPaymentBinding.bind(requireContentRoot())

        viewBinding.retryRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.retryRecyclerView.itemAnimator = DefaultItemAnimator()
        viewBinding.retryRecyclerView.addItemDecoration(CheckoutItemDecoration())
        // Starts with an empty adapter; refreshAdapter later swaps in one that holds the built
        // rows.
        viewBinding.retryRecyclerView.adapter = CheckoutAdapter(false, checkoutAdapterListener)
        // Lets card holders release their views through recycleHolder when RecyclerView recycles
        // them.
        viewBinding.retryRecyclerView.setRecyclerListener {
            recycleHolder(it)
        }
    }

    override fun getDataFragment(): OrderDataFragment {
        return super.getDataFragment() as OrderDataFragment
    }

    /**
     * Each selection callback changes the shared payment state, then rebuilds the payments row and
     * redraws the list in that order, so the new choice and theme show at once.
     */
    private val checkoutAdapterListener: CheckoutAdapter.CheckoutAdapterListenerImpl =
        object : CheckoutAdapter.CheckoutAdapterListenerImpl() {
            override fun onSelectPayment(paymentId: Long) {
                checkoutBo.paymentsStateHolder.selectPayment(paymentId)
                updatePaymentsItem()
                refreshAdapter()
            }

            override fun onSelectSaveCard(paymentId: Long) {
                checkoutBo.paymentsStateHolder.setSaveCard(paymentId)
                updatePaymentsItem()
                refreshAdapter()
            }

            override fun onSelectCard(
                cardId: Long,
                paymentId: Long,
            ) {
                checkoutBo.paymentsStateHolder.selectCard(cardId, paymentId)
                updatePaymentsItem()
                refreshAdapter()
            }

            override fun onSelectExtraField(
                fieldName: String,
                paymentId: Long,
            ) {
                // The chosen value comes back through the "extra_field" fragment result handled in
                // onFragmentResult.
                ExtraFieldBottomSheetDialogFragment2
                    .newInstance(paymentId, fieldName)
                    .show(parentFragmentManager, null)
            }

            override fun onPlaceOrderClicked() {
                placeOrder()
            }
        }

    /**
     * Turns the place-order, payments and key 8 rows on or off and redraws. Keys that hold no
     * entry are skipped by setItemEnabled.
     */
    private fun setItemsEnabled(enabled: Boolean) {
        setItemEnabled(8, enabled)
        setItemEnabled(9, enabled)
        setItemEnabled(7, enabled)
        refreshAdapter()
    }

    /**
     * Read once when the fragment is built; Remote Config gives false if the key has no value.
     */
    private val isShowOriginalValueEnabled: Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("is_summary_in_retry_payment_show_original_value_enabled")

    // Keys: 1 order status, 2 shipping address lines, 3 billing address, 5 products,
    // 6 summary, 7 place order, 9 payments, 10 products overview
    private fun putData(id: Int, data: Any?) {
        // Writing a key replaces its previous row, so rebuilding a section never duplicates it.
        retryPaymentBo.data.put(id, data)
    }

    /**
     * BNPL and SLICE_IT payments switch the activity to the DRESSING_ROOM theme; any other type,
     * or no selected method, restores DEFAULT.
     */
    private fun updateTheme(paymentMethod: PaymentMethod?) {
        if (paymentMethod != null) {
            when (paymentMethod.type) {
                PaymentMethodType.BNPL, PaymentMethodType.SLICE_IT -> {
                    requireBaseActivity().onSelectTheme(ThemeManager.Theme.DRESSING_ROOM)
                }

                else -> {
                    requireBaseActivity().onSelectTheme(ThemeManager.Theme.DEFAULT)
                }
            }
        } else {
            requireBaseActivity().onSelectTheme(ThemeManager.Theme.DEFAULT)
        }
    }

    private fun loadPaymentDetails() {
        // The link comes from the arguments set in newInstance; requireArguments throws if the
        // fragment was created without them.
        val retryPaymentDetailsTask = RetryPaymentDetailsTask(requireArguments().getString("retry_payment_link"))

        taskManager.performTask(retryPaymentDetailsTask)
    }

    private fun loadEstimatedDelivery(orderId: Long) {
        taskManager.performTask(RetryPaymentEddTask(orderId))
    }

    private fun placeOrder() {
        // Does nothing when no payment method is selected.
        val paymentMethod = checkoutBo.paymentsStateHolder.selectedPaymentMethod ?: return
        // Shows the button as loading and locks the rows so a second tap cannot start another
        // request.
        updatePlaceOrderItem(true, false)
        setItemsEnabled(false)

        val body = RetryPaymentRequest.RetryPaymentRequestBody()
        body.orderId = retryPaymentBo.orderId
        body.paymentId = paymentMethod.id
        // Card and extra-field values come from whatever state the selected method holds; with no
        // card chosen the card id is sent as null.
        val paymentCard = paymentMethod.findCard()
        body.paymentCardId = paymentCard?.id
        body.extraFieldsValues = paymentMethod.findExtraFields()

        taskManager.performTask(RetryPaymentTask(body))
    }

    private fun refreshAdapter() {
        // Rows are assembled from scratch in a fixed order: order status, shipping sections,
        // products overview, billing, payment methods, product list, summary, then the place-order
        // button. A key with no entry drops its section.
        val items = ArrayList<Any>()
        var item: Any?

        item = getDataItem(1)
        if (item != null) {
            // The header adds the order id to the localized title, so order 123 gives the title
            // followed by " #123".
            items.add(
                CheckoutSectionHeaderItem(
                    DataManager.getInstance()
                        .getLocalization(R.string.retry_payment_order_header) + " #" + retryPaymentBo.orderId,
                ),
            )
            items.add(item)
        }

        item = getDataItem(2)
        if (item != null) {
            // Each shipping entry becomes its own header and text pair, so two address entries
            // give four rows.
            for (edd in (item as ArrayList<CheckoutPlainTextItem>?)!!) {
                val header = CheckoutSectionHeaderItem(edd.title.toString())
                items.add(header)

                val text = CheckoutPlainTextItem(edd.subtitle.toString())
                items.add(text)
            }
        }

        item = getDataItem(10)
        if (item != null) {
            items.add(
                CheckoutSectionHeaderItem(
                    DataManager.getInstance()
                        .getLocalization(R.string.checkout_section_products),
                ),
            )
            items.add(item)
        }

        item = getDataItem(3)
        if (item != null) {
            items.add(CheckoutSectionHeaderItem(DataManager.getInstance().getLocalization(R.string.retry_payment_section_payment)))
            items.add(item)
        }

        item = getDataItem(9)
        if (item != null) {
            items.add(CheckoutSectionHeaderItem(DataManager.getInstance().getLocalization(R.string.checkout_section_payment)))
            items.add(item)
        }

        item = getDataItem(5)
        if (item != null) {
            items.add(CheckoutSectionHeaderItem(DataManager.getInstance().getLocalization(R.string.checkout_section_products)))
            // Key 5 holds a list, so its products are added as separate rows after one header.
            items.addAll(item as List<Any>)
        }

        item = getDataItem(6)
        if (item != null) {
            items.add(item)
        }

        item = getDataItem(7)
        if (item != null) {
            items.add(item)
        }
        // A fresh adapter is swapped in on every redraw; passing false keeps the current views
        // instead of removing and recycling them first.
        viewBinding.retryRecyclerView.swapAdapter(CheckoutAdapter(false, items, checkoutAdapterListener), false)
    }

    /**
     * Produces one widget entry for every vendor product group in every order group, in response
     * order.
     */
    private fun buildProductsOverview(response: OrderDetailsResponseData?): CheckoutOrderProductsOverviewWidgetData {
        val orderDetailsData = OrderDetailsDataConverter.getOrderDetailsData(response)
        val orderGroups = orderDetailsData.orderGroups
        val eddForVendorDataList = retryPaymentBo.eddForVendorDataList
        val widgetCollection = buildList {
            // First and last flags are set only when there is more than one order group. Example:
            // with two order groups, one holding three vendor groups, index 0 is first and index 2
            // is last; with a single order group both stay false.
            val isOneGroupAvailable = orderGroups?.size == 1
            for (orderGroup in orderGroups.orEmpty()) {
                val iterator = orderGroup.productGroupsPerVendor
                val iteratorSize = iterator?.count() ?: 0
                orderGroup.productGroupsPerVendor.orEmpty().withIndex().forEach { (index, it) ->
                    val isFirst = !isOneGroupAvailable && index == 0
                    val isLast = !isOneGroupAvailable && index == iteratorSize - 1
                    // With no attached context, the shipping title and both footers end up null.
                    val orderVendorsUtilsData = context?.let {
                        OrderVendorsUtils.getOrderVendorsUtilsData(
                            it,
                            orderGroup.vendorInfo,
                            isFirst,
                            isLast,
                            orderGroup.summaryInfoItem,
                            response?.orderShippingAddresses,
                        )
                    }

                    // Only the first vendor group of each order group gets the vendor name and
                    // subtitle, so the rest appear under that heading.
                    val vendorName = if (index == 0) {
                        OrderVendorsUtils.getVendorInfoLabel(orderGroup.vendorInfo, requireContext())
                    } else {
                        null
                    }
                    val vendorSubtitle = getVendorSubtitle(orderGroup, index)
                    val orderShippingAddressTitle = orderVendorsUtilsData?.orderShippingAddressTitle

                    // When a delivery estimate matches, the subtitle is the localized label, then
                    // ": ", then the estimate; only the estimate text is colored.
                    val eddVendorTitle = findEddText(orderGroup, eddForVendorDataList, it.availabilityGroupId)?.let {
                        SpannableStringBuilder(DataManager.getInstance().getLocalization(R.string.checkout_delivery_estimate_label)).apply {
                            append(": ")
                            val color = ContextCompat.getColor(requireContext(), com.cymerio.android.R.color.nile_blue_300)
                            val start = length
                            append(it)
                            val end = length
                            setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }

                    add(
                        CheckoutProductsWidgetItem(
                            null,
                            null,
                            title = vendorName,
                            title3 = orderShippingAddressTitle,
                            subtitle2 = eddVendorTitle,
                            productItems = it.products,
                            subtitle = vendorSubtitle,
                            isSmallDisplayEnabled = false,
                            firstFooter = orderVendorsUtilsData?.firstFooter,
                            secondFooter = orderVendorsUtilsData?.secondFooter,
                        ),
                    )
                }
            }
        }
        return CheckoutOrderProductsOverviewWidgetData(widgetCollection)
    }

    /**
     * Any exception from the lookup is treated as a missing entry, so refreshAdapter simply leaves
     * that section out.
     */
    private fun getDataItem(id: Int): Any? {
        return try {
            retryPaymentBo.data[id]
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns the formatted estimate from the first entry whose vendor id and group id both match,
     * or null if none does. Two null vendor ids count as a match.
     */
    private fun findEddText(
        orderDetailsGroupData: OrderDetailsGroupData,
        vendorsEddList: List<ThankYouEddForVendorData>?,
        availabilityGroupId: String?,
    ): String? {
        vendorsEddList?.forEach { data ->
            if (data.vendorInfo?.id == orderDetailsGroupData.vendorInfo?.id) {
                data.estimationGroups?.forEach { estimationData ->
                    if (estimationData.groupId == availabilityGroupId) {
                        return EstimatedDeliveryIntervalUtils.getEddValue(
                            null,
                            estimationData.run {
                                OrderEstimatedDeliveryInterval(
                                    deliveryEstimationText,
                                    start?.date.orEmpty(),
                                    end?.date.orEmpty(),
                                    null,
                                    null,
                                )
                            },
                        )
                    }
                }
            }
        }
        return null
    }

    private fun getVendorSubtitle(orderGroup: OrderDetailsGroupData, index: Int): CharSequence {
        return if (index == 0) {
            orderGroup.vendorInfo?.subtitle.orEmpty()
        } else {
            ""
        }
    }

    /**
     * Builds every row from the loaded Bos and then redraws. It is called only after the
     * delivery-estimate task finishes, so EDD data is present if the request succeeded.
     */
    private fun buildItems() {
        putData(
            1,
            CheckoutPlainTextItem(
                DataManager.getInstance()
                    .getLocalization(retryPaymentBo.orderStatus ?: "-"),
            ),
        )

        val eddItems = ArrayList<Any>()
        // Each shipping pair becomes one item of title and text; refreshAdapter later splits it
        // into a header and a text row.
        for (pair in retryPaymentBo.shippingAddress.orEmpty()) {
            eddItems.add(CheckoutPlainTextItem(pair.first, pair.second))
        }
        putData(2, eddItems)

        val address = retryPaymentBo.billingAddress
        putData(3, CheckoutPlainTextItem(address))

        updatePaymentsItem()

        // The config flag decides between the grouped overview under key 10 and the flat product
        // list under key 5; only one of the two keys is written here.
        if (CheckoutConfigHelper.isProductsOverviewEnabled) {
            val itemData = buildProductsOverview(retryPaymentBo.orderDetails)
            putData(10, CheckoutOrderProductsOverviewAdapterItem(itemData, false, false))
        } else {
            val products = retryPaymentBo.products
            if (products != null) {
                val toCheckoutProductItems: MutableList<CheckoutProductItem> = ArrayList<CheckoutProductItem>(products.count())
                for (item in products) {
                    toCheckoutProductItems.add(CheckoutProductItem(item))
                }
                putData(5, toCheckoutProductItems)
            }
        }

        val summaryInfo = retryPaymentBo.summaryInfo
        val summaryItem = CheckoutSummaryItem(summaryInfo)
        summaryItem.cartShowOriginalValueEnabled = isShowOriginalValueEnabled
        putData(6, summaryItem)

        // The button starts out not loading; its enabled state depends on the current payment
        // selection.
        updatePlaceOrderItem(false, false)

        refreshAdapter()
    }

    /**
     * With no payments data, key 9 keeps any earlier row or stays empty. The theme is updated on
     * every call, whether or not a method is selected.
     */
    private fun updatePaymentsItem() {
        val paymentsData = checkoutBo.paymentsStateHolder.paymentsData
        if (paymentsData != null) {
            putData(9, CheckoutPaymentsItem(paymentsData))
        }
        updateTheme(checkoutBo.paymentsStateHolder.selectedPaymentMethod)
    }

    private fun updatePlaceOrderItem(
        isLoading: Boolean,
        refresh: Boolean,
    ) {
        val item = CheckoutPlaceOrderItem()
        val paymentMethod = checkoutBo.paymentsStateHolder.selectedPaymentMethod
        val currentOrderId = retryPaymentBo.orderId
        // The button is enabled only when a payment method is selected and the order id is not 0.
        item.enabled = paymentMethod != null && (currentOrderId != 0L)
        item.activated = true
        item.loading = isLoading
        putData(7, item)

        // Callers that redraw right after pass false to avoid rebuilding the list twice.
        if (refresh) {
            refreshAdapter()
        }
    }

    private fun stopLoadingWithMessage(message: String) {
        viewBinding.retryPaymentLoadingLayout.stopLoading(message)
    }

    private fun handleDetailsResult(result: FdApiResult<*>) {
        when (result.type) {
            FdApiResult.TYPE_SUCCESS -> {
                // Order details go to retryPaymentBo, and the offered payment methods go to
                // checkoutBo for the payments row.
                retryPaymentBo.setRetryPaymentDetails(result.response as RetryPaymentDetailsResponseData?)
                checkoutBo.setAvailablePaymentsResponseData(
                    (result.response as RetryPaymentDetailsResponseData).paymentMethods)
                val retryPaymentDetailResponse = result.response as RetryPaymentDetailsResponseData?
                retryPaymentDetailResponse?.orderDetails?.let {
                    loadEstimatedDelivery(it.saleOrderId)
                }

                val retryPaymentDetails = result.response as RetryPaymentDetailsResponseData?
            }

            FdApiResult.TYPE_ERROR -> {
                // Clears pending tasks so onStart does not treat the load as still running, then
                // shows the server's error message.
                taskManager.clear()
                viewBinding.retryPaymentLoadingLayout.stopLoading(result.error!!.message)
            }

            else -> {
                // Other types - do nothing
            }
        }
    }

    private fun handleEddResult(result: FdApiResult<*>) {
        when (result.type) {
            FdApiResult.TYPE_SUCCESS -> {
                // Only the first response element is used, and only when it has vendor data;
                // otherwise the rows are built without delivery estimates.
                val data = result.response as? Array<ThankYouEddResponseData>?
                if (data?.isNotEmpty() == true) {
                    val firstOrNull = data.firstOrNull()
                    if (firstOrNull?.vendors != null) {
                        retryPaymentBo.setRetryPaymentEddDetails(firstOrNull.vendors)
                    }
                }
                buildItems()
                viewBinding.retryPaymentLoadingLayout.stopLoading()
            }

            FdApiResult.TYPE_ERROR -> {
                // A failed estimate still shows the screen: tasks are cleared and the rows are
                // built without EDD data.
                taskManager.clear()
                    buildItems()
                viewBinding.retryPaymentLoadingLayout.stopLoading()
            }
        }
    }

    private fun handlePlaceOrderResult(
        result: FdApiResult<*>,
        isSavedCard: Boolean,
    ) {
        // The button and rows are unlocked before the outcome is checked, so after an error the
        // user can try again.
        updatePlaceOrderItem(false, false)
        setItemsEnabled(true)

        when (result.type) {
            FdApiResult.TYPE_SUCCESS -> {
                val response = result.response as PlaceOrderResponseData?

                if ("ok" == response!!.status) {
                    orderBo.orderData = response

                    // A response with payment info continues with isCOD false; one without it is
                    // passed on with isCOD true.
                    if (response.paymentInfo != null) {
                        fragmentListener.onRetryPaymentToPayment(false, isSavedCard, response.orderId)
                    } else {
                        fragmentListener.onRetryPaymentToPayment(true, isSavedCard, response.orderId)
                    }
                } else {
                    stopLoadingWithMessage(getString(R.string.retry_payment_else_error))
                }
            }

            FdApiResult.TYPE_ERROR -> {
                stopLoadingWithMessage(result.error!!.message)
            }
        }
    }

    /**
     * Only checkout item holders have views to release; other holders are left as they are.
     */
    private fun recycleHolder(holder: RecyclerView.ViewHolder) {
        if (holder is CheckoutAdapter.CheckoutItemViewHolder) {
            holder.recycleView()
        }
    }

    /**
     * A list entry has each CheckoutItem element updated; a single CheckoutItem is updated
     * directly. Anything else, or a missing key, is left alone.
     */
    private fun setItemEnabled(
        id: Int,
        enabled: Boolean,
    ) {
        val item = retryPaymentBo.data[id]
        if (item != null) {
            if (item is List<*>) {
                for (element in item) {
                    if (element is CheckoutItem) {
                        element.enabled = enabled
                    }
                }
            } else if (item is CheckoutItem) {
                item.enabled = enabled
            }
        }
    }

    /**
     * Gets the successful retry result with the order id, whether the payment is cash on delivery,
     * and whether a saved card was used.
     */
    interface RetryPayment2FragmentListener {
        fun onRetryPaymentToPayment(isCOD: Boolean, isSavedCard: Boolean, orderId: Long)
    }

    companion object {
        /**
         * Stores the link under "retry_payment_link", which loadPaymentDetails reads back.
         */
        fun newInstance(retryPaymentLink: String): RetryPaymentFragmentV2 {
            val fragment = RetryPaymentFragmentV2()

            val args = Bundle()
            args.putString("retry_payment_link", retryPaymentLink)
            fragment.arguments = args

            return fragment
        }
    }
}
