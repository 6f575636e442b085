package com.cymerio.android.ui.customer.orderhistory.details

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.viewModels
import com.cymerio.android.ErrorLogManager
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.content.DataManager
import com.cymerio.android.controls.FdRoundBackgroundSpan
import com.cymerio.android.controls.LoadingLayout
import com.cymerio.android.databinding.AccountFragmentOrderHistoryDetailsV2Binding
import com.cymerio.android.databinding.AccountItemOrderDetailsAddressContainerBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter
import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductItem
import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductsOverviewWidgetData
import com.cymerio.android.repositories.checkout.models.CheckoutProductsWidgetItem
import com.cymerio.android.repositories.customer.models.orders.details.DeliveryNote
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsData
import com.cymerio.android.repositories.mktp.MktpConfigHelper
import com.cymerio.android.ui.checkout.section.order.products.CheckoutProductsWidgetLayout
import com.cymerio.android.ui.order.DownloadableItemWrapper
import com.cymerio.android.ui.order.attachments.OrderAttachmentsWidgetLayout
import com.cymerio.android.ui.order.cancel.OrderCancelWidgetLayout
import com.cymerio.android.ui.order.deliverynotes.OrderDeliveryNoteWidgetLayout
import com.cymerio.android.ui.order.invoices.OrderInvoicesWidgetLayout
import com.cymerio.android.ui.order.payment.OrderPaymentWidgetLayout
import com.cymerio.android.ui.order.priority.OrderPriorityPaymentWidgetLayout
import com.cymerio.android.ui.order.retrypayment.OrderRetryPaymentWidgetLayout
import com.cymerio.android.ui.order.warranties.OrderWarrantiesWidgetLayout
import com.cymerio.android.utils.EstimatedDeliveryIntervalUtils
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.android.utils.extensions.visible
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.AttachmentData
import com.cymerio.apicalls.models.CancelReasonsResponseData
import com.cymerio.apicalls.models.ConvertUriResponseData
import com.cymerio.apicalls.models.InvoiceData
import com.cymerio.apicalls.models.OrderGroupProduct
import com.cymerio.apicalls.models.OrderShippingAddress
import com.cymerio.apicalls.models.VendorRatingFeedback
import com.cymerio.apicalls.models.WarrantyData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Locale

/**
 * Every widget listener is implemented by the fragment itself, so each widget's setupData receives
 * this fragment as its callback target rather than a separate object.
 */
@AndroidEntryPoint
class OrderHistoryDetailsFragmentV2 : Hilt_OrderHistoryDetailsFragmentV2(),
    LoadingLayout.LoadingLayoutRetryListener,
    OrderCancelWidgetLayout.OnOrderCancelListener,
    OrderPaymentWidgetLayout.OnOrderPaymentListener,
    OrderInvoicesWidgetLayout.OnOrderInvoicesListener,
    OrderAttachmentsWidgetLayout.OnOrderAttachmentsListener,
    OrderWarrantiesWidgetLayout.OnOrderWarrantiesListener,
    CheckoutProductsWidgetLayout.OnCheckoutProductsWidgetOnProductItemClickListener,
    CheckoutProductsWidgetLayout.OnRatingClickListener,
    OrderPriorityPaymentWidgetLayout.OnOrderPriorityPaymentListener,
    OrderDeliveryNoteWidgetLayout.OnOrderDeliveryNoteListener,
    OrderRetryPaymentWidgetLayout.OnOrderRetryPaymentListener,
    FragmentResultListener {
    /**
     * The two factories write different argument sets, and onCreate picks the branch only by
     * whether ARG_ORDER_DATA is present, so a bundle is read as either an id-based order or a
     * deeplink order, never both.
     */
    companion object {
        /**
         * Popup id passed to showPopUp when loading cancellation reasons fails; unlike the other
         * keys it is public.
         */
        const val DIALOG_CANCEL_REASON_MESSAGE_ID = 101
        private const val ARG_ORDER_ID = "ARG_ORDER_ID"
        private const val ARG_ORDER_NUMBER = "ARG_ORDER_NUMBER"
        private const val ARG_ORDER_STATUS = "ARG_ORDER_STATUS"
        private const val ARG_ORDER_DATA = "ARG_ORDER_DATA"

        /**
         * Bundle keys for the deeplink rating data; each key's string is identical to its constant
         * name.
         */
        private const val deeplink_vendor_id = "deeplink_vendor_id"
        private const val deeplink_stars = "deeplink_stars"
        private const val deeplink_source = "deeplink_source"

        /**
         * Optional values are put only when non-null, so onCreate can use containsKey to tell "no
         * display number" apart from a real 0, and the title then falls back to orderId.
         */
        @JvmStatic
        fun newInstance(
            orderId: Long,
            orderNumberDisplay: Long? = null,
            orderStatus: String? = null
        ): OrderHistoryDetailsFragmentV2 {
            return OrderHistoryDetailsFragmentV2().apply {
                arguments = Bundle().apply {
                    putLong(ARG_ORDER_ID, orderId)
                    orderNumberDisplay?.let {
                        putLong(ARG_ORDER_NUMBER, it)
                    }
                    orderStatus?.let {
                        putString(ARG_ORDER_STATUS, it)
                    }
                }
            }
        }

        /**
         * vendorId and stars are stored only when non-null, but source is always put; a null
         * source is read back as null in onCreate, which leaves the "mobile" default in
         * deeplinkSource.
         */
        @JvmStatic
        fun newInstance(
            orderConvertData: ConvertUriResponseData,
            vendorId: Long?,
            stars: Float?,
            source: String?
        ): OrderHistoryDetailsFragmentV2 {
            return OrderHistoryDetailsFragmentV2().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_ORDER_DATA, orderConvertData)
                    vendorId?.let {
                        putLong(deeplink_vendor_id, it)
                    }
                    stars?.let {
                        putFloat(deeplink_stars, it)
                    }
                    putString(deeplink_source, source)
                }
            }
        }
    }

    /**
     * Host contract for navigation; checkFragmentListenerImplementation casts the fragment
     * listener with a plain "as", so a host that does not implement this interface fails with an
     * exception there.
     */
    interface OrderHistoryDetailsV2FragmentListener {
        fun onGoToDressingRoomWallet()
        fun showVendorFragment(vendorId: Long)
        fun onAwbClicked(url: String)
        fun onQrFullClicked()
        fun onGoToCancelOrder(orderId: Long, vendorId: Long)
        fun onRetryPayment(retryPaymentHash: String)
        fun onProductClick(productItem: CheckoutOrderProductItem)
        fun onProductClick(product: OrderGroupProduct)
    }

    /**
     * Nullable, and every call site uses ?., so a callback that arrives while no listener is set
     * is dropped without error.
     */
    private var fragmentListener: OrderHistoryDetailsV2FragmentListener? = null

    private val viewModel: OrderHistoryDetailsViewModel by viewModels()

    private lateinit var viewBinding: AccountFragmentOrderHistoryDetailsV2Binding
    /**
     * 0 means "no id known yet": loadOrderDetails then falls back to the deeplink content URL, and
     * onAvailable overwrites the field with data.orderId so later refreshes, cancels and ratings
     * use the real id.
     */
    private var orderId: Long = 0
    private var orderNumber: Long? = null
    private var orderStatus: String? = null
    private var convertData: ConvertUriResponseData? = null
    private var stars: Float? = null
    private var vendorId: Long? = null
    /**
     * Set just before the automatic rating sheet is shown, so reloads from swipe or from a rating
     * result never open it a second time for this fragment instance.
     */
    private var ratingSheetShown: Boolean = false
    private var itemSpacing: Int = 0
    private var sectionSpacing: Int = 0
    /**
     * URLs already handed to DownloadManager by this fragment instance; enqueueDownload returns -1
     * for a URL in this set, so a repeated tap does not start a second download, and nothing here
     * ever removes an entry.
     */
    private val enqueuedDownloadUrls: MutableSet<String> = HashSet()
    /**
     * Stays "mobile" unless the deeplink bundle carries a non-null source; it is forwarded to
     * every rating sheet.
     */
    private var deeplinkSource: String? = "mobile"
    private var bottomPadding: Int = 0
    private var dividerSpacing: Int = 0
    /**
     * Reacts to every ACTION_DOWNLOAD_COMPLETE broadcast without checking the download id, and
     * simply has the view model recheck all pending URIs; the result then arrives through the
     * pendingDownloadsUris observer.
     */
    private val downloadCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.checkAllPendingDownloadUris()
        }
    }

    /**
     * Read once when the fragment is constructed; only the three listed values are kept, and any
     * other value becomes "downland_manager". startDownload compares only against
     * "downland_manager", so "external_app" and "mix" take the same path there.
     */
    private val invoiceViewMode: String =
        FirebaseRemoteConfig.getInstance().getString("android_invoice_view_mode")
            .let { value ->
                when (value) {
                    "external_app",
                    "downland_manager",
                    "mix"
                    -> value

                    else -> "downland_manager" // default
                }
            }

    /**
     * The base class calls this to bind the host; the unguarded cast is what enforces the
     * OrderHistoryDetailsV2FragmentListener contract.
     */
    override fun checkFragmentListenerImplementation() {
        fragmentListener = getFragmentListener() as OrderHistoryDetailsV2FragmentListener
    }

    /**
     * Reads the launch arguments into fields before any view exists, so loadOrderDetails and
     * onGetActionBarTitle can rely on them. It also resolves the spacing dimensions once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey(ARG_ORDER_DATA)) {
                // On Android 13 and later the typed getSerializable overload is used; older
                // releases only have the untyped one, hence the deprecated call and the explicit
                // cast.
                convertData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(
                        ARG_ORDER_DATA,
                        ConvertUriResponseData::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable(ARG_ORDER_DATA) as ConvertUriResponseData
                }
                // Only a non-null source replaces the "mobile" default.
                it.getString(deeplink_source)?.let { deeplink_source ->
                    this@OrderHistoryDetailsFragmentV2.deeplinkSource = deeplink_source
                }
                // stars stays null when the key is absent, which later stops showVendorRatingSheet
                // from opening the sheet.
                stars = if (it.containsKey(deeplink_stars)) it.getFloat(deeplink_stars) else null
                // Bundle.getLong returns 0 for a missing key, so vendorId is 0L rather than null
                // when the deeplink had no vendor.
                vendorId = it.getLong(deeplink_vendor_id)
            } else {
                // Id-based launch: orderId is always present here, while the display number and
                // status are optional.
                orderId = it.getLong(ARG_ORDER_ID)
                orderNumber = if (it.containsKey(ARG_ORDER_NUMBER)) it.getLong(ARG_ORDER_NUMBER) else null
                orderStatus = it.getString(ARG_ORDER_STATUS)
            }
        }

        // Dimensions are converted to pixels once here; getDimensionPixelOffset truncates, while
        // getDimensionPixelSize rounds and never returns 0 for a non-zero size.
        dividerSpacing =
            resources.getDimensionPixelOffset(R.dimen.order_history_details_divider_txt_space)
        itemSpacing = resources.getDimensionPixelOffset(R.dimen.fd_spacing_quarter)
        sectionSpacing =
            resources.getDimensionPixelOffset(R.dimen.order_history_details_section_spacing)
        bottomPadding =
            resources.getDimensionPixelSize(R.dimen.checkout_successful_container_bottom_margin)
    }

    /**
     * Order matters here: the binding must exist before loadOrderDetails and observeViewModel,
     * because observer callbacks can run right away and they all touch viewBinding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenName("OrderHistoryDetails")
        viewBinding = AccountFragmentOrderHistoryDetailsV2Binding.bind(requireContentRoot())
        viewBinding.loadingLayout.setErrorListener(this)
        // Pull-to-refresh goes through the same id-or-URL choice as the first load.
        viewBinding.swpOrderDetails.setOnRefreshListener { this@OrderHistoryDetailsFragmentV2.loadOrderDetails() }
        loadOrderDetails()
        observeViewModel()
        // The rating sheets are shown on parentFragmentManager, so their results arrive there;
        // tying the listener to viewLifecycleOwner removes it when the view is destroyed and holds
        // back delivery until the view is started.
        parentFragmentManager.setFragmentResultListener(
            "RESPONSE_RATING", viewLifecycleOwner, this
        )
    }


    /**
     * Pairs with onStop: the receiver is only registered while the fragment is visible, so
     * downloads that finish in the background are picked up by the recheck in onAvailable on the
     * next load.
     */
    override fun onStart() {
        super.onStart()

        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // From Android 13 the flag form of registerReceiver is used; the receiver is exported
        // because the completion broadcast comes from the system download provider, not from this
        // app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(
                downloadCompleteReceiver,
                filter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            requireContext().registerReceiver(downloadCompleteReceiver, filter)
        }
    }


    /**
     * Unregisters the receiver registered in onStart; unregistering a receiver that is not
     * registered throws IllegalArgumentException, so the two calls must stay paired. Product
     * impressions collected while the screen was shown are sent here.
     */
    override fun onStop() {
        requireContext().unregisterReceiver(downloadCompleteReceiver)
        sendImpressions()
        super.onStop()
    }

    override fun onGetFragmentLayoutId(): Int {
        return R.layout.account_fragment_order_history_details_v2
    }

    override fun onGetActionBarFlags(): Int {
        return 1
    }

    /**
     * Used before data arrives: a deeplink's title wins, otherwise the display number or order id
     * is formatted; bindOrderDetails later replaces it with the loaded values.
     */
    override fun onGetActionBarTitle(): String {
        return convertData?.title ?: formatOrderTitle(orderNumber, orderId)
    }

    /**
     * Retry from the error state of the loading layout reuses the normal load path.
     */
    override fun onLoadingRetry(loadingLayoutId: Int) {
        loadOrderDetails()
    }

    /**
     * Cancelling the whole order first fetches cancellation reasons; navigation to the cancel
     * screen happens only in the orderCancellationReasons observer once they are available.
     */
    override fun onCancelOrderClick() {
        viewModel.loadOrderCancellationReasons(orderId = orderId)
    }

    /**
     * Invoices, attachments, warranties and delivery notes are all wrapped into a
     * DownloadableItemWrapper so that a single startDownload path handles them.
     */
    override fun onDownloadInvoiceClick(item: InvoiceData) {
        val downloadableItem = DownloadableItemWrapper.getDownloadableItem(item)
        startDownload(downloadableItem)
    }

    override fun onDownloadAttachmentsClick(item: AttachmentData) {
        val downloadableItem = DownloadableItemWrapper.getDownloadableItem(item)
        startDownload(downloadableItem)
    }

    override fun onDownloadWarrantyClick(item: WarrantyData) {
        val downloadableItem = DownloadableItemWrapper.getDownloadableItem(item)
        startDownload(downloadableItem)
    }

    /**
     * "Downloaded" means a file with the wrapper's file name exists in the app's external
     * Downloads directory; see isDownloaded.
     */
    override fun isFileAlreadyDownloaded(item: InvoiceData): Boolean {
        return isDownloaded(DownloadableItemWrapper.getDownloadableItem(item))
    }

    override fun isFileAlreadyDownloaded(item: AttachmentData): Boolean {
        return isDownloaded(DownloadableItemWrapper.getDownloadableItem(item))
    }

    override fun isFileAlreadyDownloaded(item: WarrantyData): Boolean {
        return isDownloaded(DownloadableItemWrapper.getDownloadableItem(item))
    }

    /**
     * A missing index is sent as -1 both in the converted analytics item and in the click event.
     */
    override fun onProductsItemClicked(item: CheckoutOrderProductItem, index: Int?) {
        val orderProductItem = FdFirebaseAnalyticsConverter.getItem(item, index ?: -1)

        FdAppAnalytics.sendProductClick(
            orderProductItem,
            index ?: -1,
            "MyOrders",
            "MyAccount",
            "MyOrders"
        )

        fragmentListener?.onProductClick(item)
    }

    override fun onPriorityPaymentClick() {
        fragmentListener?.onQrFullClicked()
    }

    /**
     * The QR bitmap is produced by the view model; the widget's callback receives the bitmap, or
     * null when none could be made.
     */
    override fun generateSelfPickupCodeBitmap(
        code: String,
        size: Int,
        onBitmapReadyCallback: (bitmap: Bitmap?) -> Unit
    ) {
        viewModel.createOrderSelfPickupQrCode(
            code,
            size,
            onBitmapReadyCallback
        )
    }

    override fun onRetryPaymentClick(retryPaymentLink: String) {
        fragmentListener?.onRetryPayment(retryPaymentLink)
    }

    override fun onDownloadDeliveryNoteClick(item: DeliveryNote) {
        val downloadableItem =
            DownloadableItemWrapper.getDownloadableItem(item)
        startDownload(downloadableItem)
    }

    override fun isFileAlreadyDownloaded(item: DeliveryNote): Boolean {
        return isDownloaded(DownloadableItemWrapper.getDownloadableItem(item))
    }

    override fun onGoToDressingRoomWallet() {
        fragmentListener?.onGoToDressingRoomWallet()
    }

    /**
     * User-initiated rating path: unlike showVendorRatingSheet it always opens the sheet, using
     * this fragment's current orderId and deeplinkSource, and the sheet's outcome returns through
     * onFragmentResult.
     */
    override fun onRatingClicked(
        rating: Float,
        vendorName: String,
        vendorId: Long,
        readOnly: Boolean,
        vendorRatingFeedback: VendorRatingFeedback?
    ) {
        SendVendorRatingBottomSheet.newInstance(
            rating,
            vendorName,
            vendorId,
            orderId,
            deeplinkSource,
            readOnly,
            vendorRatingFeedback,
        ).show(parentFragmentManager, null)
    }

    /**
     * Prefers the numeric id; with id 0 it loads from the deeplink content URL, and if there is
     * neither, no request is made and the loading layout is left as it is.
     */
    private fun loadOrderDetails() {
        if (orderId != 0L) {
            viewModel.loadOrderDetails(orderId)
        } else convertData?.contentUrl?.let {
            viewModel.loadOrderDetails(it)
        }
    }

    /**
     * Wires three LiveData streams to the views; it is called once per view, with
     * viewLifecycleOwner, so observers end with the view.
     */
    private fun observeViewModel() {
        viewModel.orderDetails.observe(viewLifecycleOwner, object : FdApiResourceObserver<OrderDetailsData>() {
            // On failure both loaders are stopped and the loading layout switches to its error
            // message, which offers retry via onLoadingRetry.
            override fun onError(error: FdApiError) {
                setSwipeRefreshing(false)
                toggleLoadingLayout(false)
                viewBinding.loadingLayout.stopLoading(getString(R.string.error_message_general))
            }

            override fun onUnavailable(loading: Boolean) {
                toggleLoadingLayout(loading)
            }

            // The widgets are bound first with empty pending lists, then
            // checkAllPendingDownloadUris triggers pendingDownloadsUris, whose observer sets up
            // the four document widgets again with the real pending URIs. orderId is overwritten
            // only after binding, which matters for deeplink loads that started with 0.
            override fun onAvailable(data: OrderDetailsData, updating: Boolean) {
                setSwipeRefreshing(updating)
                toggleLoadingLayout(false)
                bindOrderDetails(data)
                viewModel.checkAllPendingDownloadUris()
                orderId = data.orderId
            }
        })
        // Each emission is a pair of order details and pending URIs; all four document widgets are
        // set up again so they can reflect downloads that are still running or have finished.
        viewModel.pendingDownloadsUris.observe(viewLifecycleOwner) { (orderDetails, pendingUris) ->
            viewBinding.orderDetailsInvoices.setupData(
                orderDetails,
                pendingUris,
                this
            )
            viewBinding.orderDetailsAttachments.setupData(
                orderDetails,
                pendingUris,
                this
            )
            viewBinding.orderDetailsWarranties.setupData(
                orderDetails,
                pendingUris,
                this
            )
            viewBinding.orderDetailsDeliveryNotes.setupData(
                orderDetails,
                pendingUris,
                this
            )
        }
        viewModel.orderCancellationReasons.observe(
            viewLifecycleOwner,
            object : FdApiResourceObserver<CancelReasonsResponseData>() {
                // Only the cancel widget shows progress while reasons load; the main loading
                // layout is untouched.
                override fun onUnavailable(loading: Boolean) {
                    showCancelLoading(loading)
                }

                // The reasons themselves are not passed on: the host gets only orderId and the
                // vendor id the view model holds for this request, so a whole-order cancel and a
                // single-vendor cancel both end here.
                override fun onAvailable(data: CancelReasonsResponseData, updating: Boolean) {
                    showCancelLoading(updating)
                    fragmentListener?.onGoToCancelOrder(orderId, viewModel.subOrderVendorId)
                }

                // Shows the API error text in a popup identified by
                // DIALOG_CANCEL_REASON_MESSAGE_ID.
                override fun onError(error: FdApiError) {
                    showCancelLoading(false)

                    showPopUp(
                        DIALOG_CANCEL_REASON_MESSAGE_ID,
                        null, error.message, true, R.string.ok
                    )
                }
            }
        )
    }

    /**
     * Pushes one loaded order into every widget. Document widgets receive empty pending lists here
     * and are refreshed by the pendingDownloadsUris observer; the rating sheet check and title
     * update run last, after all views are bound.
     */
    private fun bindOrderDetails(data: OrderDetailsData) {
        with(viewBinding) {
            orderDetailsStatus.setupData(data)
            orderDetailsPayment.setupData(data, this@OrderHistoryDetailsFragmentV2)
            orderDetailsDate.setupData(data)
            orderDetailsCancel.setupData(data, this@OrderHistoryDetailsFragmentV2)
            orderDetailsRetryPayment.setupData(data, this@OrderHistoryDetailsFragmentV2)
            orderDetailsInvoices.setupData(data, ArrayList(), this@OrderHistoryDetailsFragmentV2)
            orderDetailsAttachments.setupData(data, ArrayList(), this@OrderHistoryDetailsFragmentV2)
            orderDetailsWarranties.setupData(data, ArrayList(), this@OrderHistoryDetailsFragmentV2)
            setupProductsOverview(data)
            orderDetailsDeliveryNotes.setupData(
                data,
                ArrayList(),
                this@OrderHistoryDetailsFragmentV2
            )
            bindDeliveryAddresses(data)
            orderDetailsPriorityPayment.setupData(data, this@OrderHistoryDetailsFragmentV2)
            orderDetailsBilling.setupData(data)
            orderDetailsSummary.setupData(data.summaryInfo)
            showVendorRatingSheet(data)
            // Replaces the title from onGetActionBarTitle with the loaded display number, or the
            // loaded id when the number is null.
            actionBarFragment.setTitle(formatOrderTitle(data.orderNumberDisplay, data.orderId))
        }
    }

    /**
     * Rebuilds the address list from scratch on every load, so refreshes do not stack duplicate
     * views. Only the first address carries the transport name; e.g. three addresses give three
     * views, the first labelled with orderTransportName and the other two without it. A null list
     * leaves the container empty.
     */
    private fun bindDeliveryAddresses(data: OrderDetailsData) {
        with(viewBinding) {
            orderDetailsDeliveryContainer.removeAllViews();
            data.orderShippingAddresses?.forEachIndexed { index, address ->
                orderDetailsDeliveryContainer.addView(
                    if (index == 0) {
                        createAddressView(
                            data.orderTransportName,
                            address,
                            hasDivider = false
                        )
                    } else {
                        createAddressView(null, address, hasDivider = false)
                    }
                )
            }
        }
    }

    /**
     * Locale.US keeps the number in ASCII digits whatever the device locale is; e.g. a localized
     * title "Order" with number 12345 gives "Order #12345". The id is used only when no display
     * number is given.
     */
    private fun formatOrderTitle(orderNumber: Long?, orderId: Long): String {
        val formatString = dataManager.getLocalization(R.string.order_history_details_title)
        return if (orderNumber != null) {
            String.format(Locale.US, "%s #%d", formatString, orderNumber)
        } else {
            String.format(Locale.US, "%s #%d", formatString, orderId)
        }
    }

    /**
     * Hides the whole summary section when there are no groups. It is also called from
     * onFragmentResult to rebuild the list, spans and rating state from cached data without a
     * network call. The copy() passed on is a shallow data-class copy.
     */
    private fun setupProductsOverview(orderDetail: OrderDetailsData) {
        val productGroups = orderDetail.orderGroups
        if (!productGroups.isNullOrEmpty()) {
            viewBinding.orderDetailsOrderSummaryLl.visible()
            viewBinding.orderDetailsOrderSummaryLabelTv.setTextKey(R.string.account_order_history_details_v2_order_summary_label)
            viewBinding.orderDetailsProductsOverview.isItemDividerVisible(true)
            viewBinding.orderDetailsProductsOverview.setupData(
                checkoutOrderProductsOverviewWidgetData = buildProductsOverviewData(orderDetail.copy()),
                listName = "MyOrders",
                listDetail = "MyOrders",
                listType = "MyAccount",
                onProductClickListener = this,
                onRatingClickListener = this,
            )
        } else {
            viewBinding.orderDetailsOrderSummaryLl.gone()
        }
    }

    /**
     * Flattens the order into one widget item per composition group (each entry of
     * productGroupsPerVendor), walking the vendor groups in order. Only the first item of each
     * vendor group carries that vendor's header data: clickable name, shipping address, cancel
     * label and rating fields. E.g. two vendor groups with 2 and 1 compositions give 3 items, and
     * items 0 and 2 carry headers.
     */
    private fun buildProductsOverviewData(orderDetail: OrderDetailsData): CheckoutOrderProductsOverviewWidgetData {
        val data = mutableListOf<CheckoutProductsWidgetItem>()

        // True only for exactly one group; a null list gives false. With a single group, no item
        // shows a shipping address name or summary footers.
        val singleMainGroup = orderDetail.orderGroups?.size?.let { it == 1 } ?: false

        orderDetail.orderGroups?.forEach { productGroup ->
            val compositionsCount = productGroup.productGroupsPerVendor?.size ?: 0
            productGroup.productGroupsPerVendor?.forEachIndexed { index, compositionGroup ->
                val firstCompositionGroup = index == 0
                // Marks the last composition of a vendor so its summary footers go below that
                // vendor's final item; with 3 compositions this is index 2.
                val lastCompositionGroup = index == (compositionsCount - 1)

                // Null when the fragment is detached, in which case the items get no shipping
                // address title and no footers.
                val orderVendorsUtilsData = context?.let {
                    OrderVendorsUtils.getOrderVendorsUtilsData(
                        context = it,
                        vendorInfo = productGroup.vendorInfo,
                        shouldShowShippingAddressName = !singleMainGroup && firstCompositionGroup,
                        shouldShowSummaryFooters = !singleMainGroup && lastCompositionGroup,
                        vendorSummaryItem = productGroup.summaryInfoItem,
                        orderShippingAddresses = orderDetail.orderShippingAddresses
                    )
                }

                val vendorId = productGroup.vendorInfo?.id
                val vendorName = productGroup.vendorInfo?.name

                var vendorNameLabel: SpannableStringBuilder? = null
                // The vendor name is clickable over its whole length and opens the vendor screen;
                // the id is read at click time, and nothing happens if it is null.
                if (index == 0) {
                    val vendorInfoLabel = OrderVendorsUtils.getVendorInfoLabel(
                        productGroup.vendorInfo,
                        requireContext()
                    )
                    vendorNameLabel = SpannableStringBuilder(vendorInfoLabel).apply {
                        setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                productGroup.vendorInfo?.id?.let {
                                    fragmentListener?.showVendorFragment(it)
                                }
                            }

                            // Keeps the vendor link looking like plain text (the line's own colour);
                            // the ClickableSpan default draws the link colour and an underline.
                            override fun updateDrawState(ds: TextPaint) {
                                ds.isUnderlineText = false
                            }
                        }, 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                // The shipping address title is shown only on a vendor's first item, and only when
                // the utils data could be built.
                val orderVendorsShippingAddress = if (index == 0 && orderVendorsUtilsData != null) {
                    orderVendorsUtilsData.orderShippingAddressTitle
                } else {
                    null
                }

                // A shipment-tracking line: when the localized text is empty a plain empty string
                // is used; otherwise, if a targetUrl exists, the whole text becomes a link that
                // passes through onAwbClicked, which ignores empty URLs.
                val orderVendorsShippingDetails = dataManager.getLocalization(
                    compositionGroup.groupStatusInfo?.targetText ?: ""
                ).let {
                    if (it.isEmpty()) "" else {
                        SpannableStringBuilder(it).apply {
                            compositionGroup.groupStatusInfo?.targetUrl?.let { targetUrl ->
                                setSpan(object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        onAwbClicked(targetUrl)
                                    }
                                }, 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                    }
                }

                // A pair of label and flag, set only on a vendor's first item. When the order has
                // more than one group and this vendor is cancellable with known vendor info, the
                // label is a "cancel one order" link (flag false) that loads reasons for that
                // vendor id alone. When the group is not cancellable, the label is its localized
                // cancellation text (flag true), or null if there is none. In every other case it
                // is null.
                val cancelOrderButtonLabel =
                    if (index == 0 && (orderDetail.orderGroups?.size ?: 0) > 1 && productGroup.isCancellable == true && productGroup.vendorInfo != null) {
                        dataManager.getLocalization(R.string.cancel_one_order).let {
                            SpannableStringBuilder(it).apply {
                                setSpan(object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        viewModel.loadOrderCancellationReasons(
                                            vendorId = productGroup.vendorInfo?.id
                                        )
                                    }
                                }, 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        } to false
                    } else if (index == 0 && productGroup.isCancellable == false) {
                        // no cancellation reason is shown for vendor id 1
                        val reason = productGroup.run {
                            val isCanceledByUser = this.isCancellable == false
                                    && this.orderCancellationText != null
                                    && this.vendorInfo != null
                                    && this.vendorInfo?.id == 1L

                            if (isCanceledByUser) null else this.orderCancellationText

                        }

                        // A null reason yields a null pair, so no label is shown.
                        reason?.let {
                            dataManager.getLocalization(it) to true
                        }
                    } else null

                // Check if 'order_history_details_group_status_timeline_enabled' is true and the status timeline field is not empty
                val statusText =
                    if (FirebaseRemoteConfig.getInstance()
                            .getBoolean("order_history_details_group_status_timeline_enabled")
                        && !compositionGroup.orderStatusProgress.isNullOrEmpty()
                    ) {
                        ""
                    } else {
                        // Without the timeline, or when the group has no progress entries, the
                        // group's localized status text is shown instead.
                        dataManager.getLocalization(
                            compositionGroup.groupStatusInfo?.status ?: ""
                        )
                    }

                // A null value means no estimated delivery text at all for this item.
                val estimatedDeliveryIntervalValue = EstimatedDeliveryIntervalUtils.getEddValue(
                    null,
                    compositionGroup.estimatedDeliveryInterval
                )
                val estimatedDeliveryIntervalText =
                    if (estimatedDeliveryIntervalValue != null) {
                        // Builds "<title>: <value>" with only the value colored. E.g. a
                        // 9-character title plus ": " makes coloredSpaceIndex 11, and the color
                        // span runs from 11 to the end of the appended value.
                        val fullText =
                            SpannableStringBuilder(DataManager.getInstance().getLocalization(R.string.order_summary_estimation_title))
                        fullText.append(": ") // Add additional colon after title

                        val colorPrimary = ContextCompat.getColor(
                            requireContext(),
                            R.color.fd_color_black_light
                        )
                        compositionGroup.run {
                            val coloredSpaceIndex = fullText.length
                            fullText.append(estimatedDeliveryIntervalValue)

                            fullText.setSpan(
                                ForegroundColorSpan(colorPrimary),
                                coloredSpaceIndex,
                                fullText.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            // A delayed delivery appends a space and then the delay text, drawn
                            // with a rounded background span; startIndex and endIndex are taken
                            // right around that append, so the span covers only the delay text.
                            if (this.estimatedDeliveryInterval.isDeliveryDelayed == true) {
                                fullText.append(" ")
                                val startIndex = fullText.length

                                fullText.append(this.estimatedDeliveryInterval.deliveryDelayedText)

                                val endIndex = fullText.length

                                // Set color and background of the delay text
                                val textColor =
                                    ContextCompat.getColor(
                                        FdApplication.getAppInstance().applicationContext,
                                        R.color.red_chilli
                                    )
                                val bgColor =
                                    ContextCompat.getColor(
                                        FdApplication.getAppInstance().applicationContext,
                                        R.color.white
                                    )
                                val cornerRadius =
                                    FdApplication.getAppInstance().applicationContext.resources
                                        .getDimensionPixelSize(R.dimen.fd_spacing_quarter)
                                val verticalPadding =
                                    FdApplication.getAppInstance().applicationContext.resources
                                        .getDimensionPixelSize(R.dimen.fd_spacing_half)

                                // Apply the custom span
                                fullText.setSpan(
                                    FdRoundBackgroundSpan(
                                        textColor,
                                        bgColor,
                                        cornerRadius,
                                        verticalPadding,
                                        false
                                    ), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }

                        }
                        fullText
                    } else null

                val products = compositionGroup.products

                // Mapping of the computed parts onto widget slots: title holds the vendor link,
                // title2 the tracking line, title3 the address, title4 the cancel pair, subtitle
                // the status and subtitle2 the delivery estimate. Rating fields are null except on
                // a vendor's first item.
                val productsWidgetData = CheckoutProductsWidgetItem(
                    vendorId = vendorId,
                    vendorName = vendorName,
                    title = vendorNameLabel,
                    title3 = orderVendorsShippingAddress,
                    subtitle = statusText,
                    subtitle2 = estimatedDeliveryIntervalText,
                    productItems = products,
                    orderStatusProgress = compositionGroup.orderStatusProgress,
                    title2 = orderVendorsShippingDetails,
                    title4 = cancelOrderButtonLabel,
                    firstFooter = orderVendorsUtilsData?.firstFooter,
                    secondFooter = orderVendorsUtilsData?.secondFooter,
                    isRatingEnabled = if (index == 0) {
                        // Rating is enabled only when both the server flag on the group and the
                        // marketplace config allow it.
                        productGroup.isRatingEnabled == true && MktpConfigHelper.displayVendorRating()
                    } else null,
                    isRatingAllowed = if (index == 0) {
                        productGroup.isRatingAllowed
                    } else null,
                    vendorRatingFeedback = if (index == 0) {
                        productGroup.ratings
                    } else null,
                    isSmallDisplayEnabled = false,
                )

                data.add(productsWidgetData)
            }
        }

        return CheckoutOrderProductsOverviewWidgetData(
            items = data
        )
    }

    /**
     * Automatic rating prompt for deeplinks: it opens once, only if stars, a source and a vendor
     * whose id equals the deeplink vendorId are present and rating is enabled for that vendor. For
     * id-based launches stars is null, so it never opens.
     */
    private fun showVendorRatingSheet(data: OrderDetailsData) {
        val vendorRatings = data.orderGroups?.firstOrNull { it.vendorInfo?.id == vendorId }
        // ratingSheetShown is checked before anything else, so later reloads skip the sheet
        // entirely.
        if (!ratingSheetShown) {
            val vendorName = vendorRatings?.vendorInfo?.name
            // Mutable properties are copied into local vals so the null checks below smart-cast
            // them to non-null types.
            val vendorId = vendorId
            val deeplinkSource = deeplinkSource
            val stars = stars
            if (vendorName != null && vendorId != null && deeplinkSource != null && stars != null) {
                val vendor = data.orderGroups?.firstOrNull { it.vendorInfo?.id == vendorId }
                if (vendor?.isRatingEnabled == true && MktpConfigHelper.displayVendorRating()) {
                    // The flag is set before show(), so a reload that lands while the sheet is
                    // open does not open a second one.
                    ratingSheetShown = true
                    SendVendorRatingBottomSheet.newInstance(
                        stars,
                        vendorName,
                        vendorId,
                        data.orderId,
                        deeplinkSource,
                        vendorRatings?.isRatingAllowed == true,
                        vendorRatings?.ratings,
                    ).show(parentFragmentManager, null)
                }
            }
        }
    }

    private fun showCancelLoading(show: Boolean) {
        viewBinding.orderDetailsCancel.toggleLoading(show)
    }

    /**
     * Drives only the full-screen loading layout; the pull-to-refresh spinner is handled
     * separately by setSwipeRefreshing.
     */
    private fun toggleLoadingLayout(show: Boolean) {
        if (show) {
            viewBinding.loadingLayout.startLoading()
        } else {
            viewBinding.loadingLayout.stopLoading()
        }
    }

    private fun setSwipeRefreshing(refreshing: Boolean) {
        viewBinding.swpOrderDetails.setRefreshing(refreshing)
    }

    private fun sendImpressions() {
        FdAppAnalytics.sendProductListImpressions()
    }

    /**
     * The binding is inflated without a parent, so layout params from the item's root are not
     * applied, and addView then gives it the container's default params.
     */
    private fun createAddressView(
        orderTransportName: String?,
        orderShippingAddress: OrderShippingAddress,
        hasDivider: Boolean
    ): View {

        val view: AccountItemOrderDetailsAddressContainerBinding =
            AccountItemOrderDetailsAddressContainerBinding.inflate(
                LayoutInflater.from(context)
            )

        view.orderDetailsDelivery.setupData(orderShippingAddress, orderTransportName)

        view.divider.setVisible(hasDivider)
        return view.root
    }

    /**
     * Empty tracking URLs are ignored rather than passed to the host.
     */
    private fun onAwbClicked(targetUrl: String) {
        if (!TextUtils.isEmpty(targetUrl)) fragmentListener?.onAwbClicked(targetUrl)
    }

    /**
     * Only the "downland_manager" mode queues a system download; every other mode tries an
     * external viewer first. After a successful enqueue the URL is reported to all four document
     * widgets, whichever one the item came from.
     */
    private fun startDownload(item: DownloadableItemWrapper) {

        if (invoiceViewMode == "downland_manager") {
            val downloadId = downloadFile(item)
            if (downloadId != -1L) {
                viewBinding.orderDetailsInvoices.onUrlStartedDownloading(item.url)
                viewBinding.orderDetailsAttachments.onUrlStartedDownloading(item.url)
                viewBinding.orderDetailsWarranties.onUrlStartedDownloading(item.url)
                viewBinding.orderDetailsDeliveryNotes.onUrlStartedDownloading(item.url)

            }
        } else {
            openInExternalApp(item)
        }
    }

    /**
     * Opens the URL with any app that handles ACTION_VIEW. When no activity matches, the case is
     * logged and the file is queued as a download instead; the returned id is ignored there, so
     * the widgets are not told that the download started. An empty URL does nothing.
     */
    private fun openInExternalApp(item: DownloadableItemWrapper) {
        if (!TextUtils.isEmpty(item.url)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
            val pm = requireContext().packageManager
            val list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (list.isNotEmpty()) {
                startActivity(intent)
            } else {
                val error =
                    "No activity found to open: ${item.fileName}, ${item.url}"
                ErrorLogManager.logAppError("OrderHistory", "OH_DOWNLOADABLE_ITEM_ERR", error)
                downloadFile(item) // auto fallback
            }
        }
    }

    private fun downloadFile(item: DownloadableItemWrapper): Long {
        return enqueueDownload(item.url, item.fileName)
    }

    /**
     * Returns the DownloadManager id, or -1 when the URL or file name is empty, the URL was
     * already queued by this instance, or the scheme is not http or https. The scheme check comes
     * before building the Request because DownloadManager.Request rejects other schemes with an
     * exception.
     */
    private fun enqueueDownload(url: String, filename: String): Long {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(filename) && !enqueuedDownloadUrls.contains(
                url
            )
        ) {
            val uri = Uri.parse(url)
            if (uri.scheme != "http" && uri.scheme != "https") {
                return -1L
            }
            val downloadManager =
                requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val request = DownloadManager.Request(uri)
            // The target is the app-specific external Downloads directory under the item's file
            // name, which is the same path isDownloaded checks.
            request.setDestinationInExternalFilesDir(
                FdApplication.getAppInstance().applicationContext,
                Environment.DIRECTORY_DOWNLOADS,
                filename
            )
            request.setDescription(getString(R.string.enabling_downloads_message))
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

            // The URL is recorded only after every check has passed, so a rejected URL can still
            // be tried again later.
            enqueuedDownloadUrls.add(url)
            return downloadManager.enqueue(request)
        }
        return -1L
    }

    /**
     * Checks only that a file with the item's name exists in the app's external Downloads
     * directory; two items with the same file name count as the same file.
     */
    private fun isDownloaded(it: DownloadableItemWrapper): Boolean {
        val file = File(
            FdApplication.getAppInstance().applicationContext
                .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
            it.fileName
        )
        return file.exists()
    }

    /**
     * Handles the rating sheet's outcome. When the rating was deleted, the summary is rebuilt from
     * the cached order. When there is an error key, the summary is rebuilt and the localized error
     * is shown. Otherwise the rating is treated as submitted: the order is reloaded from the
     * server so the new rating appears, and a success message is shown.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "RESPONSE_RATING" -> {
                val errorMessage: String? = result.getString("ARG_ERROR_MESSAGE")
                val deleteRating: Boolean =
                    result.getBoolean("ARG_CANCEL_VENDOR_RATING")

                if (deleteRating) {
                    // Uses the last loaded value; if nothing has loaded yet, nothing is rebuilt.
                    viewModel.orderDetails.value?.data?.let {
                        setupProductsOverview(it)
                    }
                } else if (errorMessage != null && errorMessage.isNotEmpty()) {
                    viewModel.orderDetails.value?.data?.let {
                        setupProductsOverview(it)
                    }
                    // The error string is treated as a localization key, not as display text.
                    val message = DataManager.getInstance().getLocalization(errorMessage)
                    requireBaseActivity().showMessage(message)
                } else {
                    loadOrderDetails()
                    val message = DataManager.getInstance()
                        .getLocalization(R.string.rating_submitted_successfully)
                    requireBaseActivity().showMessage(message)

                }
            }
        }
    }
}
