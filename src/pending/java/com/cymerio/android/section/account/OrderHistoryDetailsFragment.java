/*
 * Displays one past order as a column of rows built in code. The order details are loaded by a
 * background task, either by numeric id or by a content URL taken from the fragment arguments. The
 * response is cached in the shared order-history business object, and every row is rebuilt from
 * that cache when it arrives or when the fragment restarts. Task results and progress come back
 * through onTaskComplete and onTaskProgress and are routed by task class. Invoice and warranty
 * rows either hand their link to an outside viewer app or queue it with the system
 * DownloadManager, depending on a remote-config mode read once in the constructor. Links already
 * queued are tracked in downloadedLinks, which is saved across recreation and refreshed after each
 * download-complete broadcast; user actions such as cancelling, paying again or opening a product
 * go to the host listener.
 */
package com.cymerio.android.section.account;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.FdApplication;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.databinding.AccountItemOrderPaymentBnplBinding;
import com.cymerio.android.firebase.analytics.FdFirebaseAnalytics;
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter;
import com.cymerio.android.image.FdImageLoader;
import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductItem;
import com.cymerio.android.repositories.customer.models.orders.OrderPaymentMethod;
import com.cymerio.android.repositories.customer.models.orders.OrdersHistoryItemData;
import com.cymerio.android.section.account.bo.OrderHistoryBo;
import com.cymerio.android.section.account.tasks.ListCancelReasonsTask;
import com.cymerio.android.section.account.tasks.OrderDetailsTask;
import com.cymerio.android.section.order.tasks.UpdateDownloadingUrisTask;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CancelReasonsResponseData;
import com.cymerio.apicalls.models.ConvertUriResponseData;
import com.cymerio.apicalls.models.GroupStatusInfo;
import com.cymerio.apicalls.models.InvoiceData;
import com.cymerio.apicalls.models.OrderBillingAddress;
import com.cymerio.apicalls.models.OrderDetailsResponseData;
import com.cymerio.apicalls.models.OrderGroup;
import com.cymerio.apicalls.models.OrderGroupProduct;
import com.cymerio.apicalls.models.OrderShippingAddress;
import com.cymerio.apicalls.models.SummaryInfoItem;
import com.cymerio.apicalls.models.WarrantyData;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Shows the details of an Order History item.
 */
public class OrderHistoryDetailsFragment extends BaseFragment implements TaskManager.TaskListener, LoadingLayout.LoadingLayoutRetryListener {

    /**
     * Used as the logging tag when no installed app can open a downloadable item's link.
     */
    public static final String TAG = "OrderHistory";

    /**
     * Identifier given to showPopUp for the error dialog shown when the cancel-reasons request
     * fails.
     */
    public static final int DIALOG_CANCEL_REASON_MESSAGE_ID = 101;

    public static final String ARG_ORDER_ID = "ARG_ORDER_ID";
    public static final String ARG_ORDER_NUMBER = "ARG_ORDER_NUMBER";

    /**
     * Only the factory methods write this key. onCreate copies it into orderStatus, and
     * applyOrderDetails compares that value with the status returned by the server.
     */
    private static final String ARG_ORDER_STATUS = "ARG_ORDER_STATUS";
    /**
     * Filled in onCreate only when the arguments carry no ARG_ORDER_DATA. Otherwise they keep
     * their defaults of 0, 0 and null, and loading goes through the content URL instead.
     */
    private long orderId;
    private long orderNumber;
    private String orderStatus;

    /**
     * Bundle key under which onSaveInstanceState stores downloadedLinks and onViewStateRestored
     * reads it back.
     */
    private static String downloadingUrisKey = "DOWNLOADING_URIS";
    /**
     * Links already queued with DownloadManager, or reported by UpdateDownloadingUrisTask. A link
     * in this set makes its row's indicator show child 1 and makes enqueueDownload refuse it
     * again. The set is created in onViewStateRestored, which runs before onStart rebuilds any
     * rows.
     */
    private Set<String> downloadedLinks;

    /**
     * Registered in onStart for DownloadManager.ACTION_DOWNLOAD_COMPLETE. On each completed
     * download it asks a background task for the current set of downloading links.
     */
    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateDownloadingUris();
        }
    };

    /**
     * Holds one of the three constants below. It decides whether a tap queues a download or opens
     * the link in another app; see downloadForManagerMode and downloadForExternalMode.
     */
    private String invoiceViewMode;
    public static final String DOWNLAND_MANAGER = "downland_manager";
    public static final String EXTERNAL_APP = "external_app";
    public static final String MIX = "mix";

    private int qrSize;

    /**
     * Reads the mode from Firebase Remote Config each time the fragment is created. Any value
     * other than the three known constants falls back to DOWNLAND_MANAGER, so invoiceViewMode
     * always holds a known mode.
     */
    public OrderHistoryDetailsFragment() {
        String viewMode = FirebaseRemoteConfig.getInstance().getString("android_invoice_view_mode");
        switch (viewMode) {
            case EXTERNAL_APP:
            case DOWNLAND_MANAGER:
            case MIX:
                invoiceViewMode = viewMode;
                break;
            default:
                invoiceViewMode = DOWNLAND_MANAGER;
                break;
        }
    }

    /**
     * No status is stored, so orderStatus stays null. applyOrderDetails then calls clearOrderData
     * unless the loaded status is also null.
     */
    public static OrderHistoryDetailsFragment newInstance(final long orderId) {
        OrderHistoryDetailsFragment fragment = new OrderHistoryDetailsFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_ORDER_ID, orderId);
        args.putLong(ARG_ORDER_NUMBER, orderId); //the order id is also used as order number
        fragment.setArguments(args);
        return fragment;
    }

    public static OrderHistoryDetailsFragment newInstance(final long orderId, final long orderNumber, @Nullable final String orderStatus) {
        OrderHistoryDetailsFragment fragment = new OrderHistoryDetailsFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_ORDER_ID, orderId);
        args.putLong(ARG_ORDER_NUMBER, orderNumber);
        args.putString(ARG_ORDER_STATUS, orderStatus);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The id drives loading, and the display number is used only in the action bar title.
     */
    public static OrderHistoryDetailsFragment newInstance(OrdersHistoryItemData orderData) {
        OrderHistoryDetailsFragment fragment = new OrderHistoryDetailsFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_ORDER_ID, orderData.getOrderId());
        args.putLong(ARG_ORDER_NUMBER, orderData.getOrderNumberDisplay());
        args.putString(ARG_ORDER_STATUS, orderData.getOrderStatus());
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_ORDER_DATA = "ARG_ORDER_DATA";
    private ConvertUriResponseData orderData;

    /**
     * Content-URL mode. onCreate gives this argument priority over the id keys, and both the title
     * and the loading request then come from the serialized object.
     */
    public static OrderHistoryDetailsFragment newInstance(ConvertUriResponseData orderData) {
        OrderHistoryDetailsFragment fragment = new OrderHistoryDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ORDER_DATA, orderData);
        fragment.setArguments(args);
        return fragment;
    }

    private OrderHistoryDetailsFragmentListener listener;

    /**
     * Narrowed so that onViewCreated can reach getOrderHistoryBo. The cast fails if the host
     * supplies a data fragment of another type.
     */
    @Override
    @NonNull
    protected ShopDataFragment getDataFragment() {
        return (ShopDataFragment) super.getDataFragment();
    }

    /**
     * Shared cache for the loaded details, the priority-pay QR bitmap and the cancel reasons.
     * Because the data lives here and not in views, onStart can rebuild the rows without
     * reloading.
     */
    private OrderHistoryBo orderHistoryBo;
    private LoadingLayout loadingLayout;

    /**
     * Each rebuild clears this container and adds every row again in a fixed order.
     */
    private LinearLayout detailsContainer; //will hold all the labels and value, so we can easily rebuild them
    private LayoutInflater layoutInflater;
    /**
     * Pixel sizes read in onCreate and used by the three margin helpers.
     */
    private int smallPadding;
    private int mediumPadding;
    private int largePadding;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (null != args) {
            // When the serialized order data is present, the id, number and status keys are
            // ignored.
            if (args.containsKey(ARG_ORDER_DATA)) {
                orderData = (ConvertUriResponseData) args.getSerializable(ARG_ORDER_DATA);
            } else {
                orderId = args.getLong(ARG_ORDER_ID);
                orderNumber = args.getLong(ARG_ORDER_NUMBER);
                orderStatus = args.getString(ARG_ORDER_STATUS);
            }
        }

        mediumPadding = getResources().getDimensionPixelOffset(R.dimen.padding_medium);
        smallPadding = getResources().getDimensionPixelOffset(R.dimen.padding_small);
        largePadding = getResources().getDimensionPixelOffset(R.dimen.padding_large);

        // Passed to each OrderDetailsTask together with the order id or content URL.
        qrSize = getResources().getDimensionPixelSize(R.dimen.priority_pay_qr_size);

    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.account_fragment_order_history_details;
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        // Throws ClassCastException if the host does not implement
        // OrderHistoryDetailsFragmentListener.
        listener = (OrderHistoryDetailsFragmentListener) getFragmentListener();
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Override
    public String onGetActionBarTitle() {
        // Uses the server-supplied title in content-URL mode. Otherwise it builds the localized
        // order label plus the number, for example "<label> #12345". Locale.US keeps the digits in
        // ASCII.
        if (orderData != null) {
            return orderData.title;
        } else {
            return String.format(Locale.US, "%s #%d", dataManager.getLocalization(R.string.title_order), orderNumber);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The listener must be registered before posting pending results, so that tasks that
        // finished while the fragment was stopped are delivered now.
        registerTaskListener(this);
        getTaskManager().postPendingResults();

        // While an error is displayed nothing reloads automatically, and the user retries through
        // onLoadingRetry. Cached details are only redrawn; the network is used only when the cache
        // is empty.
        if (!loadingLayout.isDisplayingError()) {
            if (orderHistoryBo.getOrderDetailsData() == null) {
                if (orderData != null) {
                    loadOrderByContentUrl(orderData.contentUrl);
                } else {
                    loadOrderById(orderId);
                }
            } else {
                rebuildContent();
            }
        }

        // Registered on every start and removed in onStop. The two calls must stay paired, or
        // unregisterReceiver throws for a receiver that is not registered.
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        requireContext().registerReceiver(downloadCompleteReceiver, filter);
    }

    @Override
    public void onStop() {
        unregisterTaskListener();
        requireContext().unregisterReceiver(downloadCompleteReceiver);

        // Sends the product impressions registered by addProductSections when the screen stops.
        sendProductImpressions();

        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before onStart, so the business object, loadingLayout and detailsContainer are
        // ready when onStart first uses them.
        layoutInflater = LayoutInflater.from(getActivity());
        orderHistoryBo = getDataFragment().getOrderHistoryBo();

        loadingLayout = view.findViewById(R.id.order_ll);
        loadingLayout.setErrorListener(this);
        detailsContainer = view.findViewById(R.id.order_details_dynamic_container);

        setScreenName("OrderHistoryDetails");
    }

    private void loadCancelReasons() {
        // The spinner is shown first. onCancelReasonsResult hides it whatever the outcome.
        setCancelLoadingVisible(true);
        getTaskManager().performTask(new ListCancelReasonsTask());
    }

    @Override
    public void onTaskComplete(final Task task, final TaskResult result) {
        // The result content is cast without checks, so each task class must deliver the type
        // assumed here. Results from other task classes are ignored.
        if (task instanceof OrderDetailsTask) {
            onOrderDetailsResult((FdApiResult<OrderDetailsResponseData>) result.getContent());
        } else if (task instanceof ListCancelReasonsTask) {
            onCancelReasonsResult((FdApiResult<CancelReasonsResponseData>) result.getContent());
        } else if (task instanceof UpdateDownloadingUrisTask) {
            onDownloadingUrisResult((Set<String>) result.getContent());
        }
    }

    @Override
    public void onTaskProgress(final Task task, final int progressType, final Object progressData) {
        // The bitmap is kept in the business object, not in a view, so a later rebuild in
        // addDetailSections can show it.
        if (task instanceof OrderDetailsTask) {
            // progress type 1 delivers the priority pay QR code
            if (progressType == 1 && progressData instanceof Bitmap) {
                orderHistoryBo.setPriorityPostQrBitmap((Bitmap)progressData);
            }
        }
    }

    /**
     * Type 1 caches the reasons and moves straight to the cancel screen, type 2 shows the error
     * message, and any other type only hides the spinner.
     */
    private void onCancelReasonsResult(final FdApiResult<CancelReasonsResponseData> result) {
        switch (result.getType()) {
            case 1: // success
                orderHistoryBo.setCancelReasonsResponseData(result.getResponse());
                listener.onGoToCancelOrder(orderId);
                break;
            case 2: // error
                showPopUp(DIALOG_CANCEL_REASON_MESSAGE_ID, null, result.getError().getMessage(), true, R.string.button_ok);
                break;
        }
        setCancelLoadingVisible(false);
    }

    private void onOrderDetailsResult(final FdApiResult<OrderDetailsResponseData> result) {
        switch (result.getType()) {
            case 1: // success
                applyOrderDetails(result.getResponse());
                break;
            case 2: // error
                loadingLayout.stopLoading(result.getError().getMessage());
                break;
        }
    }

    /**
     * The response is cached before the rows are rebuilt because rebuildContent reads only from
     * the cache. The download states are then fetched for the new invoice and warranty links.
     */
    private void applyOrderDetails(@NonNull final OrderDetailsResponseData data) {
        orderHistoryBo.setOrderDetailsData(data);

        rebuildContent();
        updateDownloadingUris();

        // TextUtils.equals treats two nulls as equal. So clearOrderData runs when the status given
        // at creation differs from the loaded one, including when only one of them is null.
        if(!TextUtils.equals(orderStatus, data.orderStatus)) {
            orderHistoryBo.clearOrderData();
        }
    }

    /**
     * Rows are added in a fixed order: status, payment, date and actions first, then product
     * groups, then warranties, addresses and totals.
     */
    private void rebuildContent() {
        detailsContainer.removeAllViews();
        addStatusSections();
        addProductSections();
        addDetailSections();

        // Runs after the rows are rebuilt, so a cancel-reasons request still in flight keeps its
        // spinner visible.
        final boolean hasTask = getTaskManager().findTask(ListCancelReasonsTask.class) != null;
        setCancelLoadingVisible(hasTask);

        loadingLayout.stopLoading();
    }

    /**
     * Each row uses horizontal margins and is followed by a full-width divider with vertical
     * margins. Nothing is added while the cache is empty.
     */
    private void addStatusSections() {
        OrderDetailsResponseData data = orderHistoryBo.getOrderDetailsData();
        if (data != null) {
            View v;
            //order status
            v = layoutInflater.inflate(R.layout.account_item_order_details_label_value, detailsContainer, false);
            ((FdTextView) v.findViewById(R.id.order_label_tv)).setTextKey(R.string.label_order_status);
            ((FdTextView) v.findViewById(R.id.order_value_tv)).setTextKey(data.orderStatus);
            detailsContainer.addView(v, applyHorizontalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));

            v = layoutInflater.inflate(R.layout.divider, detailsContainer, false);
            detailsContainer.addView(v, applyVerticalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));

            String paymentMethod = data.orderPaymentMethod;
            // The two payment types listed here get a dedicated row. Its info text is styled by
            // FormattingUtils.highLightBetweenPercent with a color, bold and underline span, and
            // tapping it opens the wallet.
            if (paymentMethod.equals(OrderPaymentMethod.BNPL.getType()) || paymentMethod.equals(OrderPaymentMethod.SLICE_IT.getType())) {
                AccountItemOrderPaymentBnplBinding binding = AccountItemOrderPaymentBnplBinding.inflate(layoutInflater, detailsContainer, false);

                binding.orderBnplLabelTv.setTextKey(R.string.label_payment);
                binding.orderBnplValueTv.setTextKey(paymentMethod);

                String infoText = dataManager.getLocalization(R.string.label_order_details_bnpl_payment);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.bnpl_main_color));
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                UnderlineSpan underlineSpan = new UnderlineSpan();
                FormattingUtils.highLightBetweenPercent(binding.orderBnplInfoTv, infoText, Arrays.asList(colorSpan, styleSpan, underlineSpan), null);

                binding.orderBnplInfoTv.setOnClickListener(this::onWalletClicked);
                v = binding.getRoot();
            } else {
                v = layoutInflater.inflate(R.layout.account_item_order_details_label_value, detailsContainer, false);
                ((FdTextView) v.findViewById(R.id.order_label_tv)).setTextKey(R.string.label_payment);
                ((FdTextView) v.findViewById(R.id.order_value_tv)).setTextKey(paymentMethod);
            }
            detailsContainer.addView(v, applyHorizontalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));

            v = layoutInflater.inflate(R.layout.divider, detailsContainer, false);
            detailsContainer.addView(v, applyVerticalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));

            //order placed on
            v = layoutInflater.inflate(R.layout.account_item_order_details_label_value, detailsContainer, false);
            ((FdTextView) v.findViewById(R.id.order_label_tv)).setTextKey(R.string.label_order_placed_on);
            ((FdTextView) v.findViewById(R.id.order_value_tv)).setTextKey(data.orderDate);
            detailsContainer.addView(v, applyHorizontalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));

            v = layoutInflater.inflate(R.layout.divider, detailsContainer, false);
            detailsContainer.addView(v, applyVerticalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));

            //retry payment
            if (data.hasRetryPayment) {
                // Added only when the server marks the order as payable again. The tap reads the
                // link from the cache at click time.
                v = layoutInflater.inflate(R.layout.account_item_order_retry_payment, detailsContainer, false);
                detailsContainer.addView(v, applyHorizontalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        onRetryPayment();
                    }
                });


                v = layoutInflater.inflate(R.layout.divider, detailsContainer, false);
                detailsContainer.addView(v, applyVerticalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));
            }

            //cancel order
            if (data.orderCancellable) {
                v = layoutInflater.inflate(R.layout.account_item_order_details_cancel, detailsContainer, false);
                detailsContainer.addView(v, applyHorizontalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Ignores taps while a ListCancelReasonsTask is still pending, so one
                        // request is sent at most.
                        if (getTaskManager().findTask(ListCancelReasonsTask.class) == null) {
                            requestCancelOrder();
                        }
                    }
                });
                v = layoutInflater.inflate(R.layout.divider, detailsContainer, false);
                detailsContainer.addView(v, applyVerticalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));
            }

            //invoices
            ArrayList<InvoiceData> invoices = data.invoices;
            // Child 1 of the indicator means the link is in downloadedLinks. The tag is what lets
            // refreshInvoiceIndicators find the row again later. A tap on the indicator and a tap
            // on the row go to different handlers, whose behaviour depends on invoiceViewMode.
            if (invoices != null) {
                for (final InvoiceData invoice : invoices) {
                    v = layoutInflater.inflate(R.layout.account_item_order_details_invoice, detailsContainer, false);
                    ((FdTextView) v.findViewById(R.id.order_label_invoice_name_tv)).setTextKey(invoice.name);
                    ((FdTextView) v.findViewById(R.id.order_label_invoice_id_tv)).setText(String.valueOf(invoice.id));

                    ViewSwitcher vs = v.findViewById(R.id.order_invoice_indicator_vs);
                    vs.setDisplayedChild(downloadedLinks.contains(invoice.link) ? 1 : 0);

                    vs.setOnClickListener(view -> downloadInvoiceFromIndicator(invoice, vs, view));
                    v.setTag(invoice);
                    v.setOnClickListener(view -> downloadInvoiceFromRow(invoice, vs, view));
                    detailsContainer.addView(v, applyHorizontalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));

                    v = layoutInflater.inflate(R.layout.divider, detailsContainer, false);
                    detailsContainer.addView(v, applyVerticalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));
                }
            }
        }
    }

    /**
     * For each group it adds optional status and target-text labels, one row per product with
     * dividers between products, and a full-width divider after the group. Analytics items are
     * collected along the way.
     */
    private void addProductSections() {
        OrderDetailsResponseData data = orderHistoryBo.getOrderDetailsData();

        if (data != null && data.orderGroups != null) {
            List<OrderGroup> orderGroups = data.orderGroups;
            List<OrderGroupProduct> products;

            OrderGroup orderGroup;

            View v;
            View inactiveOverlay;
            FdImageView productIv;
            FdTextView brand;
            FdTextView name;
            FdTextView size;
            FdTextView quantity;
            FdTextView price;

            /**
             * click listener for AWB
             */
            View.OnClickListener awbLabelOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    String awb = (String) view.getTag();
                    onAwbClicked(awb);
                }
            };

            // productList and productHitIndex run across all groups, while pi restarts at 0 in
            // each group. With a first group of two products, the first product of the second
            // group has pi 0 and productHitIndex 2.
            List productList = new ArrayList<>();
            int productHitIndex = 0;

            for (int gi = 0; gi < orderGroups.size(); gi++) {
                orderGroup = orderGroups.get(gi);

                GroupStatusInfo groupStatusInfo = orderGroup.groupStatusInfo;
                if (groupStatusInfo != null) {

                    // Empty status or target text adds no label.
                    if (!TextUtils.isEmpty(groupStatusInfo.status)) {
                        v = layoutInflater.inflate(R.layout.account_item_order_details_label, detailsContainer, false);
                        FdTextView tv = v.findViewById(R.id.order_label_tv);
                        tv.setTypeface(R.font.open_sans_regular);
                        tv.setTextKey(String.valueOf(orderGroup.groupStatusInfo.status));
                        detailsContainer.addView(v, applyHorizontalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));
                    }

                    if (!TextUtils.isEmpty(groupStatusInfo.targetText)) {
                        v = layoutInflater.inflate(R.layout.account_item_order_details_label, detailsContainer, false);
                        FdTextView tv = v.findViewById(R.id.order_label_tv);
                        // The target text is clickable only when a target URL exists. The URL
                        // travels in the view tag to onAwbClicked, which ignores empty strings.
                        if (!TextUtils.isEmpty(groupStatusInfo.targetUrl)) {
                            tv.setTextColor(getResources().getColor(R.color.secondary));
                            tv.setTag(groupStatusInfo.targetUrl);
                            tv.setOnClickListener(awbLabelOnClickListener);
                        }
                        tv.setTextKey(String.valueOf(orderGroup.groupStatusInfo.targetText));
                        detailsContainer.addView(v, applyHorizontalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));
                    }
                }

                products = orderGroup.products;
                if (products != null) {
                    for (int pi = 0; pi < products.size(); pi++) {
                        final OrderGroupProduct product = products.get(pi);

                        // A product row is clickable only when its URL data is present, active and
                        // has nonzero product and tag ids. Any other product gets the inactive
                        // overlay.
                        boolean hasTracking = product.productUrlData != null
                                && product.productUrlData.isActive
                                && product.productUrlData.productId != 0
                                && product.productUrlData.productTagId != 0;

                        v = layoutInflater.inflate(R.layout.account_item_order_details_product, detailsContainer, false);

                        productIv = v.findViewById(R.id.rma_details_product_iv);
                        if (productIv != null && !TextUtils.isEmpty(product.productImage)) {
                            FdImageLoader.with(this)
                                    .load(product.productImage)
                                    .error(R.drawable.ic_image_load_error)
                                    .into(productIv);
                        }

                        brand = v.findViewById(R.id.rma_details_product_brand_tv);
                        if (!TextUtils.isEmpty(product.productBrand)) {
                            brand.setTextKey(product.productBrand);
                        } else {
                            brand.setVisibility(View.GONE);
                        }

                        name = v.findViewById(R.id.rma_details_product_name_tv);
                        if (!TextUtils.isEmpty(product.productName)) {
                            name.setTextKey(product.productName);
                        } else {
                            name.setVisibility(View.GONE);
                        }

                        size = v.findViewById(R.id.order_details_product_size_tv);
                        if (!TextUtils.isEmpty(product.productSize)) {
                            size.setTextKey(
                                    dataManager.getLocalization(R.string.label_size) + ": %s",
                                    product.productSize
                            );
                        } else {
                            size.setVisibility(View.GONE);
                        }

                        quantity = v.findViewById(R.id.rma_details_product_quantity_tv);
                        quantity.setTextKey(
                                dataManager.getLocalization(R.string.label_quantity) + ": %s",
                                String.valueOf(product.productQuantity)
                        );

                        price = v.findViewById(R.id.rma_details_product_price_tv);
                        // Shows the line total with the quantity clamped to at least 1. A price of
                        // 25.0 with quantity 3 shows 75.0, and with quantity 0 it shows 25.0.
                        price.setText(FormattingUtils.getFormattedPrice(product.productPrice * Math.max(1, product.productQuantity)));

                        detailsContainer.addView(v, applyHorizontalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));

                        if (hasTracking) {
                            // The tag keeps the in-group position, and index keeps the position
                            // across all groups; trackProductClick reports both.
                            v.setTag(Integer.valueOf(pi));
                            final int index = productHitIndex;
                            v.setOnClickListener(view -> trackProductClick(product, index, view));
                        } else {
                            inactiveOverlay = v.findViewById(R.id.order_details_inactive_glow);
                            inactiveOverlay.setVisibility(View.VISIBLE);
                        }

                        productList.add(FdFirebaseAnalyticsConverter.getItem(product, pi));
                        productHitIndex += 1;

                        // Indented dividers go only between products of a group. The group-level
                        // divider below closes the group.
                        if (pi < products.size() - 1) {
                            v = layoutInflater.inflate(R.layout.divider, detailsContainer, false);
                            detailsContainer.addView(v, applyIndentedMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));
                        }
                    }
                }

                v = layoutInflater.inflate(R.layout.divider, detailsContainer, false);
                detailsContainer.addView(v, applyVerticalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));

                // Called once per group with the list as it has grown so far. The impressions are
                // sent later by sendProductImpressions in onStop.
                FdFirebaseAnalytics.registerProductImpressionTracker(productList, "MyAccount", "MyAccount", "MyAccount");
            }

        }
    }

    /**
     * The item position comes from the row's Integer tag, or 0 without one, and pos is the
     * position across all groups. The analytics event is sent before the listener is notified.
     */
    private void trackProductClick(OrderGroupProduct product, int pos, View v) {
        FdFirebaseAnalytics.sendProductClick(
            FdFirebaseAnalyticsConverter.getItem(product, (v.getTag() != null && v.getTag() instanceof Integer ? (Integer)v.getTag() : 0)),
            pos,
            "MyAccount", "MyAccount",
            "MyAccount"
        );
        listener.onProductClick(product);
    }

    /**
     * Adds warranties, delivery address, transport, the optional priority-pay block, billing
     * address and the summary totals, in that order.
     */
    private void addDetailSections() {
        OrderDetailsResponseData data = orderHistoryBo.getOrderDetailsData();

        if (data != null) {
            View v;
            // warranty
            ArrayList<WarrantyData> warranties = data.warranties;
            if (warranties != null && warranties.size() > 0) {
                v = layoutInflater.inflate(R.layout.account_item_order_details_section_title, detailsContainer, false);
                FdTextView tv = v.findViewById(R.id.order_details_section_title_tv);
                tv.setTextKey(R.string.warranty);
                detailsContainer.addView(v, applyHorizontalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));

                // wi is incremented before the check, so only the last warranty gets a full-width
                // divider. With 3 warranties, rows 1 and 2 get indented dividers and row 3 a
                // vertical one.
                int wi = 0;
                for (final WarrantyData w : warranties) {
                    // Reuses the invoice row layout with the name hidden and the warranty name in
                    // the id field. The WarrantyData tag lets refreshInvoiceIndicators update this
                    // row as well.
                    v = layoutInflater.inflate(R.layout.account_item_order_details_invoice, detailsContainer, false);
                    FdTextView invoiceNameTv = v.findViewById(R.id.order_label_invoice_name_tv);
                    invoiceNameTv.setVisibility(View.GONE);
                    FdTextView invoiceIdTv = v.findViewById(R.id.order_label_invoice_id_tv);
                    invoiceIdTv.setText(String.valueOf(w.name));
                    ViewSwitcher vs = v.findViewById(R.id.order_invoice_indicator_vs);
                    vs.setDisplayedChild(downloadedLinks.contains(w.url) ? 1 : 0);
                    vs.setOnClickListener(view -> downloadWarrantyFromIndicator(w, vs, view));
                    v.setTag(w);
                    v.setOnClickListener(view -> downloadWarrantyFromRow(w, vs, view));
                    detailsContainer.addView(v, applyHorizontalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));

                    wi++;
                    v = layoutInflater.inflate(R.layout.divider, detailsContainer, false);
                    detailsContainer.addView(v, wi == data.warranties.size() ? applyVerticalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()) : applyIndentedMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));
                }
            }

            //shipping address
            OrderShippingAddress shippingAddress = data.orderShippingAddress;
            if (shippingAddress != null) {
                v = layoutInflater.inflate(R.layout.account_item_order_details_address, detailsContainer, false);
                ((FdTextView) v.findViewById(R.id.address_type_tv)).setTextKey(R.string.label_delivery);
                v.findViewById(R.id.address_name_tv).setVisibility(View.GONE); //two views sharing the same layout
                // The cnp line is shown only when the value is non-empty. The visibility is set in
                // both branches, so the result does not depend on the layout default.
                if (!TextUtils.isEmpty(shippingAddress.cnp)) {
                    v.findViewById(R.id.address_cnp_tv).setVisibility(View.VISIBLE);
                    ((FdTextView) v.findViewById(R.id.address_cnp_tv)).setTextKey(shippingAddress.cnp);
                } else {
                    v.findViewById(R.id.address_cnp_tv).setVisibility(View.GONE);
                }
                ((FdTextView) v.findViewById(R.id.address_address_tv)).setText(FormattingUtils.getShippingAddress(shippingAddress));
                detailsContainer.addView(v, applyHorizontalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));
            }

            // Added even when there is no shipping address.
            v = layoutInflater.inflate(R.layout.divider, detailsContainer, false);
            detailsContainer.addView(v, applyVerticalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));

            //transport name
            v = layoutInflater.inflate(R.layout.account_item_order_details_label_value, detailsContainer, false);
            ((FdTextView) v.findViewById(R.id.order_label_tv)).setTextKey(R.string.label_transport);
            ((FdTextView) v.findViewById(R.id.order_value_tv)).setTextKey(data.orderTransportName);
            detailsContainer.addView(v, applyHorizontalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));

            v = layoutInflater.inflate(R.layout.divider, detailsContainer, false);
            detailsContainer.addView(v, applyVerticalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));

            // The business object decides whether this block appears. The QR image is set only
            // when a bitmap has arrived through onTaskProgress; otherwise the layout's own image
            // stays.
            if (orderHistoryBo.isPriorityPayAvailable()) {
                v = layoutInflater.inflate(R.layout.item_history_priority_pay, detailsContainer, false);
                final View priorityPayV = v;

                // text informativ
                FormattingUtils.loadHtml((FdTextView) v.findViewById(R.id.order_qr_info_tv), dataManager.getLocalization(R.string.text_priority_pay_info));

                // sectiune imagine
                FdImageView qrIv = v.findViewById(R.id.order_qr_iv);
                Bitmap qr = orderHistoryBo.getPriorityPostQrBitmap();
                if (qr != null) {
                    qrIv.setImageBitmap(qr);
                }

                detailsContainer.addView(v, applyHorizontalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));

                // divider
                v = layoutInflater.inflate(R.layout.divider, detailsContainer, false);
                detailsContainer.addView(v, applyVerticalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));

                // Tapping anywhere on the block, not only the image, asks the host to show the QR
                // full size.
                priorityPayV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        listener.onQrFullClicked();
                    }
                });
            }

            //billing address
            OrderBillingAddress billingAddress = data.orderBillingAddress;
            if (billingAddress != null) {
                v = layoutInflater.inflate(R.layout.account_item_order_details_address, detailsContainer, false);
                ((FdTextView) v.findViewById(R.id.address_type_tv)).setTextKey(R.string.label_billing);
                v.findViewById(R.id.address_name_tv).setVisibility(View.GONE); //two views sharing the same layout
                if (!TextUtils.isEmpty(billingAddress.cnp)) {
                    v.findViewById(R.id.address_cnp_tv).setVisibility(View.VISIBLE);
                    ((FdTextView) v.findViewById(R.id.address_cnp_tv)).setTextKey(billingAddress.cnp);
                } else {
                    v.findViewById(R.id.address_cnp_tv).setVisibility(View.GONE);
                }
                ((FdTextView) v.findViewById(R.id.address_address_tv)).setText(FormattingUtils.getBillingAddress(billingAddress));
                detailsContainer.addView(v, applyHorizontalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));
            }

            v = layoutInflater.inflate(R.layout.divider, detailsContainer, false);
            detailsContainer.addView(v, applyVerticalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));

            /*
            summary info
             - the last row uses a different typeface in both columns
             - numeric values are formatted as prices
             */
            List<SummaryInfoItem> summaryInfoItems = data.summaryInfo;
            // sµi holds the item count, and siPos counts from 1, so siPos == sµi is true only on
            // the last row.
            if (summaryInfoItems != null) {
                int sµi = summaryInfoItems.size();
                int siPos = 0;
                for (SummaryInfoItem si: summaryInfoItems) {
                    siPos += 1;
                    v = layoutInflater.inflate(R.layout.item_history_summary, detailsContainer, false);
                    detailsContainer.addView(v, applyHorizontalMargins((ViewGroup.MarginLayoutParams) v.getLayoutParams()));

                    FdTextView historyItemLabelTv = v.findViewById(R.id.history_item_label_tv);
                    if (siPos == sµi) {
                        historyItemLabelTv.setTypeface(R.font.open_sans_regular);
                    }
                    historyItemLabelTv.setTextKey(si.fieldName);

                    FdTextView historyItemValueTv = (FdTextView) v.findViewById(R.id.history_item_value_tv);
                    if (siPos == sµi) {
                        historyItemValueTv.setTypeface(R.font.open_sans_regular);
                    }
                    String value = si.fieldValue;

                    try {
                        // Numeric values are shown as prices, and the last row is passed true for
                        // the formatting flag. A value such as "12.5" is formatted, while text
                        // that does not parse is shown as it is.
                        String formattedValue = FormattingUtils.getFormattedPrice(Float.parseFloat(value), siPos==sµi);
                        historyItemValueTv.setText(formattedValue);

                    } catch (NumberFormatException ex) {
                        historyItemValueTv.setText(value);
                    }
                }
            }
        }
    }

    // Bnpl wallet intent
    private void onWalletClicked(View v) {
        listener.onGoToDressingRoomWallet();
    }

    private void onRetryPayment() {
        // Reached only from the retry row, which exists only when the cache holds details with
        // hasRetryPayment set.
        OrderDetailsResponseData details = orderHistoryBo.getOrderDetailsData();
        String url = details.retryPaymentLink;
        listener.onRetryPayment(url);
    }

    private void sendProductImpressions() {
        FdFirebaseAnalytics.sendProductListImpressions();
    }

    private void setCancelLoadingVisible(final boolean visible) {
        // Searches the whole fragment view. If the loading view is not there, nothing happens.
        View cancelLoadingV = getView().findViewById(R.id.order_details_cancel_loading);
        if (cancelLoadingV != null) {
            cancelLoadingV.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void onAwbClicked(String awb) {
        if (! TextUtils.isEmpty(awb)) {
            listener.onAwbClicked(awb);
        }
    }

    /**
     * Returns the DownloadManager id, or -1 when enqueueDownload refuses the item.
     */
    private long downloadItem(@NonNull DownloadableItem item) {
        return enqueueDownload(item.getUrl(), item.getFileName());
    }

    private void requestCancelOrder() {
        // The reasons are fetched once and then taken from the business object. The task result
        // path also calls onGoToCancelOrder.
        if (!orderHistoryBo.areCancelReasonsLoaded()) {
            loadCancelReasons();
        } else {
            listener.onGoToCancelOrder(orderId);
        }
    }

    /**
     * Indicator taps follow the manager-mode rules and row taps the external-mode rules. Only
     * invoices log the download event.
     */
    private void downloadInvoiceFromIndicator(InvoiceData invoice, ViewSwitcher vs, View view) {
        FdFirebaseAnalytics.sendEvent("ReturnsDownloadInvoice");

        downloadForManagerMode(invoiceToItem(invoice), vs);
    }

    private void downloadInvoiceFromRow(InvoiceData invoice, ViewSwitcher vs, View view) {
        FdFirebaseAnalytics.sendEvent("ReturnsDownloadInvoice");

        downloadForExternalMode(invoiceToItem(invoice), vs);
    }

    private void downloadWarrantyFromIndicator(WarrantyData warranty, ViewSwitcher vs, View view) {
        downloadForManagerMode(warrantyToItem(warranty), vs);
    }

    private void downloadWarrantyFromRow(WarrantyData warranty, ViewSwitcher vs, View view) {
        downloadForExternalMode(warrantyToItem(warranty), vs);
    }

    /**
     * Indicator taps queue a download in DOWNLAND_MANAGER and MIX modes and open the link
     * elsewhere in EXTERNAL_APP mode. The indicator switches only when enqueueDownload accepts the
     * item.
     */
    private void downloadForManagerMode(DownloadableItem item, ViewSwitcher vs) {
        switch (invoiceViewMode) {
            case DOWNLAND_MANAGER:
            case MIX:
                long downloadReference = downloadItem(item);
                if (downloadReference != -1L) {
                    vs.setDisplayedChild(1);
                }
                break;
            case EXTERNAL_APP:
            default:
                openDownloadableUrl(item);
                break;
        }
    }

    /**
     * Row taps queue a download only in DOWNLAND_MANAGER mode. In MIX mode the row opens the link
     * and the indicator downloads it.
     */
    private void downloadForExternalMode(DownloadableItem item, ViewSwitcher vs) {
        switch (invoiceViewMode) {
            case DOWNLAND_MANAGER:
                long downloadReference = downloadItem(item);
                if (downloadReference != -1L) {
                    vs.setDisplayedChild(1);
                }
                break;
            case MIX:
            case EXTERNAL_APP:
            default:
                openDownloadableUrl(item);
                break;
        }
    }

    /**
     * Starts an ACTION_VIEW activity only when an app can handle it. Otherwise the failure is
     * logged and the item is queued for download instead, though the indicator is not switched
     * here. An empty URL does nothing.
     */
    private void openDownloadableUrl(@NonNull final DownloadableItem item) {
        if (!TextUtils.isEmpty(item.getUrl())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));

            List<ResolveInfo> appList = requireContext().getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            if (appList != null && appList.size() > 0) {
                startActivity(intent);
            } else {
                String details = "No activity found to open: " + item.getFileName() + ", " + item.getUrl();
                ErrorLogManager.logAppError(TAG, "OH_DOWNLOADABLE_ITEM_ERR", details);

                downloadItem(item);
            }
        }
    }

    /**
     * Common view of invoices and warranties, so that the download and open paths need only a URL
     * and a file name.
     */
    private interface DownloadableItem {
        String getFileName();
        String getUrl();
    }

    private DownloadableItem invoiceToItem(@NonNull final InvoiceData invoice) {
        return new DownloadableItem() {
            @Override
            public String getFileName() {
                // For example, an invoice named "Invoice" with id 42 becomes the file name
                // "Invoice-42".
                return invoice.name + "-" + invoice.id;
            }

            @Override
            public String getUrl() {
                return invoice.link;
            }
        };
    }

    private DownloadableItem warrantyToItem(@NonNull final WarrantyData warranty) {
        return new DownloadableItem() {
            @Override
            public String getFileName() {
                return warranty.name;
            }

            @Override
            public String getUrl() {
                return warranty.url;
            }
        };
    }

    /**
     * Returns -1 without queueing when the link or file name is empty, the link is already in
     * downloadedLinks, or its scheme is not http or https.
     */
    private long enqueueDownload(String downloadLink, String fileName) {
        if (TextUtils.isEmpty(downloadLink) || TextUtils.isEmpty(fileName)) {
            return -1;
        }

        if (downloadedLinks.contains(downloadLink)) {
            return -1;
        }

        Uri uri = Uri.parse(downloadLink);

        String uriScheme = uri.getScheme();
        if (uriScheme == null || !(uriScheme.equals("http") || uriScheme.equals("https"))) {
            return -1;
        }

        DownloadManager downloadManager = (DownloadManager) requireContext()
                .getSystemService(Context.DOWNLOAD_SERVICE);

        // Saves the file under the Downloads directory of the app's external files folder, with
        // the app name as the description, and shows a notification when the download finishes.
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setDestinationInExternalFilesDir(FdApplication.getAppInstance().getApplicationContext()
                        , Environment.DIRECTORY_DOWNLOADS
                        , fileName)
                .setDescription(getString(R.string.app_name))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);


        // The link is recorded before queueing, so a repeated tap is refused by the check above.
        downloadedLinks.add(downloadLink);
        return downloadManager.enqueue(request);
    }

    /**
     * Reloads from the same source that onStart would use, by content URL or by id.
     */
    @Override
    public void onLoadingRetry(final int previousState) {
        if (orderData != null) {
            loadOrderByContentUrl(orderData.contentUrl);
        } else {
            loadOrderById(orderId);
        }
    }

    //load data by id
    private void loadOrderById(final long orderId) {
        // Shows the loading state first. onOrderDetailsResult ends it either through
        // rebuildContent or with the error message.
        loadingLayout.startLoading();
        getTaskManager().performTaskInBackground(new OrderDetailsTask(orderId, qrSize));
    }

    //load data by content url
    private void loadOrderByContentUrl(final String contentUrl) {
        loadingLayout.startLoading();
        getTaskManager().performTaskInBackground(new OrderDetailsTask(contentUrl, qrSize));
    }

    /**
     * Used for full-width dividers: no side margins, with small space above and below. All three
     * helpers change and return the same params object.
     */
    private ViewGroup.MarginLayoutParams applyVerticalMargins(ViewGroup.MarginLayoutParams layoutParams) {
        layoutParams.setMargins(0, smallPadding, 0, smallPadding);
        return layoutParams;
    }

    /**
     * Used for dividers between items inside a group: they start after medium padding on the left.
     */
    private ViewGroup.MarginLayoutParams applyIndentedMargins(ViewGroup.MarginLayoutParams layoutParams) {
        layoutParams.setMargins(mediumPadding, smallPadding, 0, smallPadding);
        return layoutParams;
    }

    /**
     * Used for content rows: medium padding on both sides and no vertical margin.
     */
    private ViewGroup.MarginLayoutParams applyHorizontalMargins(ViewGroup.MarginLayoutParams layoutParams) {
        layoutParams.setMargins(mediumPadding, 0, mediumPadding, 0);
        return layoutParams;
    }

    /**
     * The set is created fresh here on every view restore, then filled from the saved list when
     * one exists.
     */
    @Override
    public void onViewStateRestored(@Nullable final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        downloadedLinks = new HashSet<>();

        if (savedInstanceState != null && savedInstanceState.containsKey(downloadingUrisKey)) {
            downloadedLinks.addAll(savedInstanceState.getStringArrayList(downloadingUrisKey));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outputState) {
        // Writes nothing when the set is empty, and onViewStateRestored then starts with an empty
        // set.
        if (downloadedLinks != null && !downloadedLinks.isEmpty()) {
            outputState.putStringArrayList(downloadingUrisKey, new ArrayList<>(downloadedLinks));
        }

        super.onSaveInstanceState(outputState);
    }

    /**
     * Replaces the whole set with the task's result rather than merging into it, then updates
     * every indicator already on screen.
     */
    private void onDownloadingUrisResult(Set<String> urls) {
        downloadedLinks.clear();
        downloadedLinks.addAll(urls);
        refreshInvoiceIndicators();
    }

    /**
     * Looks only at direct children of detailsContainer. It relies on invoice and warranty rows
     * having the order_invoice_container id and a data tag set at build time.
     */
    private void refreshInvoiceIndicators() {
        if (detailsContainer == null) {
            return;
        }

        int childCount = detailsContainer.getChildCount();

        for (int x = 0; x < childCount; x++) {
            View child = detailsContainer.getChildAt(x);

            if (child.getId() != R.id.order_invoice_container
                    || child.getTag() == null)
            {
                continue;
            }

            String uri = null;
            if (child.getTag() instanceof InvoiceData) {
                uri = ((InvoiceData)child.getTag()).link;
            } else if (child.getTag() instanceof WarrantyData) {
                uri = ((WarrantyData)child.getTag()).url;
            }

            if (uri == null) {
                continue;
            }

            ViewSwitcher vs = child.findViewById(R.id.order_invoice_indicator_vs);

            vs.setDisplayedChild(downloadedLinks.contains(uri) ? 1 : 0);
        }
    }

    /**
     * Runs after details load and after each download-complete broadcast. It is skipped in
     * EXTERNAL_APP mode.
     */
    private void updateDownloadingUris() {
        if (EXTERNAL_APP.equals(invoiceViewMode)) {
            // downloads are not tracked in external app mode
            return;
        }

        OrderDetailsResponseData data = orderHistoryBo.getOrderDetailsData();

        getTaskManager().performTaskInBackground(new UpdateDownloadingUrisTask(data));
    }

    /**
     * Implemented by the host, which the checkFragmentListenerImplementation cast requires. This
     * fragment calls only the OrderGroupProduct overload of onProductClick.
     */
    public interface OrderHistoryDetailsFragmentListener {
        void onProductClick(@NonNull final CheckoutOrderProductItem product);
        void onProductClick(@NonNull final OrderGroupProduct product);
        void onAwbClicked(@NonNull String awb);
        void onGoToCancelOrder(long orderId);
        void onGoToDressingRoomWallet();
        void onRetryPayment(@NonNull String retryPaymentLink);
        void onQrFullClicked();
    }

}
