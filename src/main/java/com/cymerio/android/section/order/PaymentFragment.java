/*
 * Runs an in-app payment or card-saving page in a WebView and turns the page's arrival at a
 * callback URL into a status check with the backend. onViewCreated picks the request data by
 * payment type: card-add data, a bare BNPL link, or placed-order data from whichever data fragment
 * holds the OrderBo. loadPaymentPage form-encodes that data into a GET or POST load.
 * PaymentWebViewClient watches finished pages, and for the matching type a confirm, save-card or
 * oops URL starts an OrderStatusTask or CardAddStatusTask. The task result returns through
 * onTaskComplete to a handler that reports to the host's PaymentFragmentListener or shows a popup.
 * While started, the fragment blocks screenshots, locks orientation and resizes for the keyboard,
 * and it undoes this in onStop.
 */
package com.cymerio.android.section.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.ActionBarFragment;
import com.cymerio.android.BaseFragment;
import com.cymerio.android.DataFragment;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.FdApplication;
import com.cymerio.android.R;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.events.SaveNewCardEvent;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.firebase.config.TrackingConfigHelper;
import com.cymerio.android.section.account.tasks.CardAddStatusTask;
import com.cymerio.android.section.order.bo.OrderBo;
import com.cymerio.android.section.order.tasks.OrderStatusTask;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.android.ui.dressingroom.candidate.DressingRoomCandidateAddCardAnalytics;
import com.cymerio.android.utils.ScreenUtils;
import com.cymerio.android.utils.SimpleWebViewDownloadListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CardAddResponseData;
import com.cymerio.apicalls.models.CardAddStatusResponseData;
import com.cymerio.apicalls.models.CheckOrderStatusResponseData;
import com.cymerio.apicalls.models.PaymentInfo;
import com.cymerio.apicalls.models.PlaceOrderResponseData;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;
import com.cymerio.core.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.http.util.EncodingUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own task listener and click listener. The listener field is set from the host in
 * checkFragmentListenerImplementation, and the outcomes of the flow are reported through it.
 */
public class PaymentFragment extends BaseFragment implements TaskManager.TaskListener, View.OnClickListener {

    /**
     * Values stored under "payment_type" in the arguments. The type chooses which data
     * onViewCreated loads, which exit popup onBackPressed shows and which callback URLs
     * onPageFinished reacts to.
     */
    public static final int PAYMENT_TYPE_NEW_ORDER = 0;
    public static final int PAYMENT_TYPE_RETRY_PAYMENT = 1; // Płatność nowa po nieudanej próbie
    public static final int PAYMENT_TYPE_ADD_CARD = 2;
    public static final int PAYMENT_TYPE_BNPL_ORDER = 3;
    public static final int PAYMENT_TYPE_BNPL_CANDIDATE_ADD_CARD = 4;

    private WebView webView;
    private LoadingLayout loadingLayout;
    private PaymentFragmentListener listener;
    private int paymentType;

    /**
     * Path fragments matched with contains() against each finished page URL. The first ends a new
     * or retried order payment, and the second ends card saving.
     */
    public static final String CALLBACK_CHECKOUT_CONFIRM_ORDER_URL = "/checkout/confirm-order";
    public static final String CALLBACK_SAVE_CARD_URL = "/customer/account/cards-add/confirm-save/";

    /**
     * Sets only the payment type. The link needed by PAYMENT_TYPE_BNPL_ORDER comes from the
     * overload below.
     */
    public static PaymentFragment newInstance(final int paymentType) {
        Bundle bundle = new Bundle();
        bundle.putInt("payment_type", paymentType);
        PaymentFragment f = new PaymentFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Also stores the link that onViewCreated loads with GET when the type is
     * PAYMENT_TYPE_BNPL_ORDER; other types ignore it.
     */
    public static PaymentFragment newInstance(final int paymentType, final String paymentLink) {
        Bundle bundle = new Bundle();
        bundle.putInt("payment_type", paymentType);
        bundle.putString("payment_link", paymentLink);
        final PaymentFragment f = new PaymentFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Caches the host listener. A host of the wrong type surfaces as a ClassCastException naming
     * the activity and the required interface.
     */
    @Override
    protected void checkFragmentListenerImplementation(Activity activity) {
        try {
            listener = (PaymentFragmentListener) getFragmentListener();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement " + PaymentFragmentListener.class.getSimpleName());
        }
    }

    /**
     * The fragment can sit under an order flow or a shop flow, so the OrderBo is taken from
     * whichever of the two data fragment types is present. Any other data fragment throws.
     */
    @NonNull
    protected OrderBo getOrderBo() {
        final DataFragment dataFragment = getDataFragment();
        if (dataFragment instanceof OrderDataFragment) {
            return ((OrderDataFragment) dataFragment).getOrderBo();
        } else if (dataFragment instanceof ShopDataFragment) {
            return ((ShopDataFragment) dataFragment).getOrderBo();
        }
        throw new RuntimeException("Unknown data fragment");
    }

    /**
     * Maps the three navigation button ids to WebView back, forward and reload. Phone layout
     * buttons reach here through onClick and tablet ones through the action bar; other ids only go
     * to super.
     */
    @Override
    public void onActionBarButtonPressed(final int actionBarFragmentId, final View actionBarButton) {
        super.onActionBarButtonPressed(actionBarFragmentId, actionBarButton);
        switch (actionBarFragmentId) {
            case R.id.actionBarButtonBack:
                webView.goBack();
                break;
            case R.id.actionBarButtonForward:
                webView.goForward();
                break;
            case R.id.actionBarButtonReload:
                webView.reload();
                break;
        }
    }

    @Override
    public void onActionBarCreated() {
        super.onActionBarCreated();
        // Tablets get reload, forward and back as action-bar buttons, while phones use buttons in
        // the fragment layout. Either way all three start disabled until a page finishes loading.
        if (ScreenUtils.isTablet(requireContext())) {
            getActionBarFragment().addRightButton(R.id.actionBarButtonReload, R.drawable.btn_actionbar_reload_selector, false);
            getActionBarFragment().addRightButton(R.id.actionBarButtonForward, R.drawable.btn_actionbar_forwards_selector, false);
            getActionBarFragment().addRightButton(R.id.actionBarButtonBack, R.drawable.btn_actionbar_backward_selector, false);
        }
        setActionButtonsEnabled(false, false, false);
    }

    @Override
    public boolean onBackPressed() {
        // New or retried order payments and both card-adding types ask for confirmation first and
        // return true, so the back press is consumed. BNPL orders fall through to the default
        // handling. Both popups use tag 101, which onPopupButtonClicked handles.
        if (paymentType == PAYMENT_TYPE_NEW_ORDER || paymentType == PAYMENT_TYPE_RETRY_PAYMENT) {
            showPopUp(101, null, null,
                dataManager.getLocalization(R.string.popup_WebViewExit__message),
                1,
                true, new Integer[] {R.string.common_popup_btn_continue, R.string.common_btn_cancel});

        } else if (paymentType == PAYMENT_TYPE_ADD_CARD
                || paymentType == PAYMENT_TYPE_BNPL_CANDIDATE_ADD_CARD) {
            showPopUp(101, null, null,
                dataManager.getLocalization(R.string.popup_WebViewExit_AddCard__message),
                1,
                true, new Integer[] {R.string.common_popup_btn_continue, R.string.popup_button_exit});
        } else {
            return super.onBackPressed();
        }
        return true;
    }

    @Override
    public void onClick(final View v) {
        // Phone buttons share ids with the action-bar buttons, so the same switch handles both.
        onActionBarButtonPressed(v.getId(), v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = requireArguments();
        // Bundle.getInt returns 0 for a missing key, so arguments without "payment_type" behave as
        // PAYMENT_TYPE_NEW_ORDER.
        this.paymentType = args.getInt("payment_type");
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.payment_title);
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_payment;
    }

    @Override
    public boolean onPopupButtonClicked(final int tag, final int buttonIndex, final Bundle bundle) {
        // Tag 101 is the exit confirmation: button 0 cancels the payment and other buttons just
        // close it. Tags 1000 and 1001 cancel on any button. Tag 102 follows a failed card-status
        // check: button 0 repeats the check and others cancel. Returning true marks the click
        // handled, and unknown tags go to super.
        switch (tag) {
            case 101:
                if (buttonIndex == 0) {
                    listener.onPaymentCanceled();
                }
                return true;
            case 1001:
            case 1000:
                listener.onPaymentCanceled();
                return true;
            case 102:
                if (buttonIndex == 0) {
                    requestCardAddStatus();
                } else {
                    listener.onPaymentCanceled();
                }
                return true;
            default:
                return super.onPopupButtonClicked(tag, buttonIndex, bundle);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each setting made here has a counterpart in onStop, so the two methods must be changed
        // together.
        FdApplication.setInAppEnabled(false);

        // Prevent screen shots
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Let web view handle keyboard
        requireBaseActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Not allow to rotate
        requireBaseActivity().lockCurrentOrientation();

        requireBaseActivity().setScreenCaptureEnabled(false);
        // The listener is registered before postPendingResults so that results held by the task
        // manager can reach onTaskComplete.
        registerTaskListener(this);
        getTaskManager().postPendingResults();
    }

    @Override
    public void onStop() {
        // Reverses onStart. The keyboard mode becomes adjust-pan regardless of its value before
        // onStart.
        FdApplication.setInAppEnabled(true);

        // revert keyboard handling
        requireBaseActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // revert orientation lock
        requireBaseActivity().unlockCurrentOrientation();

        requireBaseActivity().setScreenCaptureEnabled(true);

        unregisterTaskListener();
        // Allow screenshots
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onStop();
    }

    @Override
    public void onTaskComplete(final Task task, final TaskResult result) {
        // Only the two status tasks this fragment starts are handled, and their result content is
        // cast to FdApiResult. Any other task is ignored.
        if (task instanceof OrderStatusTask) {
            handleOrderStatus((FdApiResult) result.getContent());
        } else if (task instanceof CardAddStatusTask) {
            handleCardAddStatus((FdApiResult) result.getContent());
        }
    }

    @Override
    public void onTaskProgress(final Task task, final int progress, final Object progressData) {

    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = view.findViewById(R.id.webView);
        loadingLayout = view.findViewById(R.id.loadingLayout);
        // The spinner stays off until the WebView's first onPageStarted turns it on.
        loadingLayout.stopLoading();

        // On tablets these buttons live in the action bar (see onActionBarCreated), so only the
        // phone layout's buttons need click wiring.
        if (!ScreenUtils.isTablet(requireContext())) {
            view.findViewById(R.id.actionBarButtonBack).setOnClickListener(this);
            view.findViewById(R.id.actionBarButtonForward).setOnClickListener(this);
            view.findViewById(R.id.actionBarButtonReload).setOnClickListener(this);
        }

        // Both card-adding types load the page described by the card-add data. Without that data
        // the flow is logged and cancelled rather than crashing.
        if (paymentType == PAYMENT_TYPE_ADD_CARD
            || paymentType == PAYMENT_TYPE_BNPL_CANDIDATE_ADD_CARD) {
            final CardAddResponseData cardAddData = getOrderBo().getCardAddData();
            if (cardAddData != null) {
                loadPaymentPage(cardAddData.paymentInfo);
            } else {
                // should never happen, but throwing exceptions just crashes app
                ErrorLogManager.logException("PaymentWebView", "CardAddResponseData should not be null");
                listener.onPaymentCanceled();
            }
        }
        else if (paymentType == PAYMENT_TYPE_BNPL_ORDER) {
            // BNPL orders have no server-provided PaymentInfo, so one is built from the link
            // argument with no form data. loadPaymentPage then loads the link as a plain GET.
            final PaymentInfo bnplInfo = new PaymentInfo();
            bnplInfo.redirectUrl = requireArguments().getString("payment_link");
            bnplInfo.redirectType = "GET";

            loadPaymentPage(bnplInfo);
        }
        else {
            // New and retried order payments use the PaymentInfo of the placed order.
            final PlaceOrderResponseData orderData = getOrderBo().getOrderData();
            if (orderData != null) {
                loadPaymentPage(orderData.paymentInfo);
            } else {
                // should never happen, but throwing exceptions just crashes app
                ErrorLogManager.logException("PaymentWebView", "PlaceOrderResponseData should not be null");
                listener.onPaymentCanceled();
            }
        }
    }

    /**
     * Tablets hold the buttons in the action bar, and nothing changes if it is absent. Phones
     * toggle the views in this fragment's layout.
     */
    protected void setActionButtonsEnabled(final boolean isBackEnabled, final boolean isForwardEnabled, final boolean isReloadEnabled) {
        if (ScreenUtils.isTablet(requireContext())) {
            ActionBarFragment actionBar = getActionBarFragment();
            if (actionBar != null) {
                actionBar.setButtonEnabled(R.id.actionBarButtonBack, isBackEnabled);
                actionBar.setButtonEnabled(R.id.actionBarButtonForward, isForwardEnabled);
                actionBar.setButtonEnabled(R.id.actionBarButtonReload, isReloadEnabled);
            }
        } else {
            setViewEnabled(R.id.actionBarButtonBack, isBackEnabled);
            setViewEnabled(R.id.actionBarButtonForward, isForwardEnabled);
            setViewEnabled(R.id.actionBarButtonReload, isReloadEnabled);
        }
    }

    // Resolves a WebViewClient error code to the name of its public constant
    private static String findConstantName(int value) {
        // Scans the public fields of PaymentWebViewClient, which include the static int constants
        // inherited from WebViewClient, and returns the first whose value equals the code. The
        // code is boxed to Integer, so only int fields can match. Instance fields make get(null)
        // throw, and that is swallowed. For example, a code equal to WebViewClient.ERROR_TIMEOUT
        // gives "ERROR_TIMEOUT".
        for (Field f: PaymentWebViewClient.class.getFields()
             ) {
            try {
                if (f.get(null).equals(value))
                {
                    return f.getName();
                }
            } catch (Exception ignored) {
            }
        }
        return "ERROR_UNKNOWN";
    }

    private void handleCardAddStatus(final FdApiResult result) {
        // The sticky event is posted before the outcome is checked, so subscribers receive it on
        // errors as well as on success.
        EventBus.getDefault().postSticky(new SaveNewCardEvent()); // Notify other components
        switch (result.getType()) {
            case FdApiResult.TYPE_ERROR:
                // Popup 102 offers retry, which runs requestCardAddStatus again, or cancel.
                showPopUp(102, null,
                    result.getError().getMessage(),
                    true,
                    new Integer[] {R.string.common_popup_btn_retry, R.string.common_popup_btn_cancel});
                break;
            case FdApiResult.TYPE_SUCCESS:
                final CardAddStatusResponseData data = (CardAddStatusResponseData) result.getResponse();
                // Only the literal status "ok" counts as saved. Any other value, null included,
                // shows the generic retry popup and is logged.
                if ("ok".equals(data.status)) {

                    if (paymentType == PAYMENT_TYPE_BNPL_CANDIDATE_ADD_CARD) {
                        DressingRoomCandidateAddCardAnalytics.INSTANCE.onUserSeeAddCardSuccess();
                    }

                    // In the shop flow, the product details held by the data fragment are
                    // invalidated once a card is saved.
                    if (getDataFragment() instanceof ShopDataFragment)
                        ((ShopDataFragment)getDataFragment()).invalidateProductDetailsBo();

                    FdAppAnalytics.sendCardSave();
                    listener.onPaymentCardAdded();
                } else {
                    showPopUp(102, null,
                        getResources().getString(R.string.error_popup_generic_message),
                        true,
                        new Integer[] {R.string.common_popup_btn_retry, R.string.common_popup_btn_cancel});
                    ErrorLogManager.logException("PaymentWebView", "CardAddStatus not ok:" + data.status);
                }
                break;
            default:
                break;
        }
    }

    private void handleOrderStatus(final FdApiResult result) {

        switch (result.getType()) {
            case FdApiResult.TYPE_ERROR:
                // Popup 1001 cancels the payment whichever button is pressed.
                showPopUp(1001, null,
                    result.getError().getMessage(),
                    true,
                    new Integer[] {R.string.popup_button_ok});
                break;
            case FdApiResult.TYPE_SUCCESS:
                final CheckOrderStatusResponseData data = (CheckOrderStatusResponseData) result.getResponse();
                // Both PAID and PENDING count as completed. The order id comes from the same order
                // data that requestOrderStatus used, and showSaveCard is true only when the
                // response field equals 1. Any other status shows the reorder-failed popup, which
                // also leads to cancellation.
                if ("PAID".equals(data.status) || "PENDING".equals(data.status)) {
                    listener.onPaymentComplete(this.getOrderBo().getOrderData().orderId,
                        false, false,
                        data.showSaveCard == 1,
                        paymentType == PAYMENT_TYPE_RETRY_PAYMENT);
                } else {
                    showPopUp(1001, null,
                        dataManager.getLocalization(R.string.error_popup_ReOrderFailed__message),
                        true,
                        new Integer[] {R.string.popup_button_ok});
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadPaymentPage(final PaymentInfo paymentInfo) {
        // JavaScript and DOM storage are enabled for the payment page. Text zoom is fixed at 100
        // percent so the system font size does not rescale the page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The client reacts to callback URLs, and the download listener receives any file
        // downloads the page starts.
        webView.setWebViewClient(new PaymentWebViewClient());
        webView.setDownloadListener(new SimpleWebViewDownloadListener(requireContext()));
        webView.getSettings().setTextZoom(100);
        final StringBuilder sb = new StringBuilder(128);
        if (paymentInfo.paymentData != null) {
            // need to encode form data properly, few fields with dynamic content
            try {
                // Builds form-encoded pairs, each ending in &. List values repeat the key with []
                // and other values form one pair. Numbers go through intValue, so 12.5 becomes
                // "12". Other values go through String.valueOf and URLEncoder, so null becomes the
                // text null. Keys are appended as they are. Example: {amount=100, tags=[a b, c]}
                // gives "amount=100&tags[]=a+b&tags[]=c&". Pair order follows the map's iteration
                // order.
                for (Map.Entry<String, Object> e : paymentInfo.paymentData.entrySet()) {
                    if ((e.getValue()) instanceof List) {
                        for (Object object : (List) e.getValue()) {
                            String stringValue;
                            if (object instanceof Number) {
                                stringValue = String.valueOf(((Number) object).intValue());
                            } else
                                stringValue = URLEncoder.encode(String.valueOf(object), "UTF-8");

                            sb.append(String.format("%s[]=%s&", e.getKey(), stringValue));
                        }
                    } else {
                        String stringValue;
                        if (e.getValue() instanceof Number) {
                            stringValue = String.valueOf(((Number) e.getValue()).intValue());
                        } else
                            stringValue = URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8");

                        sb.append(String.format("%s=%s&", e.getKey(), stringValue));
                    }
                }
            } catch (UnsupportedEncodingException e) {
                // should never happen, UTF-8 is always supported
                throw new RuntimeException(e);
            }
        }

        Logger.i(paymentInfo.redirectUrl);
        Logger.i(sb.toString());

        // Only the exact redirectType "GET" loads by URL. The form string is appended after "?"
        // when non-empty, and the payment headers are sent when present. Any other type, null
        // included, posts the form string as the body to redirectUrl.
        if ("GET".equals(paymentInfo.redirectType)) {
            if (paymentInfo.paymentHeaders != null && !paymentInfo.paymentHeaders.isEmpty()) {
                webView.loadUrl(paymentInfo.redirectUrl + (TextUtils.isEmpty(sb.toString()) ? "" : ( "?" + sb)), paymentInfo.paymentHeaders);
            } else {
                webView.loadUrl(paymentInfo.redirectUrl + (TextUtils.isEmpty(sb.toString()) ? "" : ( "?" + sb)));
            }
        } else {
            //noinspection deprecation
            webView.postUrl(paymentInfo.redirectUrl, EncodingUtils.getBytes(sb.toString(), "BASE64"));
        }
    }

    // common callbacks for payment and save card
    private boolean isOopsUrl(String url) {
        // Plain substring checks, so a URL counts when any of the three oops fragments appears
        // anywhere in it.
        return url.contains("shop-ro.example/oops/")
                || url.contains("shop-bg.example/oops/")
                || url.contains("shop-hu.example/oops/");
    }

    /**
     * Needs card-add data, otherwise requireNonNull throws. The task result comes back through
     * onTaskComplete into handleCardAddStatus. This runs when the save-card or oops page finishes
     * and again from the retry button of popup 102.
     */
    private void requestCardAddStatus() {
        final TaskManager taskManager = getTaskManager();
        CardAddResponseData cardAddData = getOrderBo().getCardAddData();
        Objects.requireNonNull(cardAddData);
        long orderId = cardAddData.orderId;

        taskManager.performTask(new CardAddStatusTask(orderId));
    }

    /**
     * Turns page loads into spinner and button state, and finished callback URLs into status
     * requests. It reaches the fragment through PaymentFragment.this and the static helpers below.
     */
    private class PaymentWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(final WebView view, final String url) {
            // For order payments, reaching the confirm page or an oops page ends the web part. The
            // order status is requested even when the fragment is not resumed, while the spinner
            // and disabled controls are applied only when it is.
            if ((paymentType == PAYMENT_TYPE_NEW_ORDER || paymentType == PAYMENT_TYPE_RETRY_PAYMENT)
                    && (url.contains(CALLBACK_CHECKOUT_CONFIRM_ORDER_URL) || hasOopsUrl(PaymentFragment.this, url))) {
                triggerOrderStatus(PaymentFragment.this);
                if (isResumed()) {
                    getLoadingLayout(PaymentFragment.this).startLoading();
                    getWebView(PaymentFragment.this).setEnabled(false);
                    setActionButtonsEnabled(false, false, false);
                }
                if (TrackingConfigHelper.INSTANCE.isCheckoutProgressTrackingInPayuScreenEnabled()) {
                    // The URL picks the label: one containing "oops" reports payment_loaded_oops,
                    // and any other reports payment_loaded_confirm.
                    FdAppAnalytics.sendCheckoutProgress(5, url.contains("oops") ? "payment_loaded_oops":"payment_loaded_confirm");
                }
            } else if ((paymentType == PAYMENT_TYPE_ADD_CARD
                || paymentType == PAYMENT_TYPE_BNPL_CANDIDATE_ADD_CARD)
                && (url.contains(CALLBACK_SAVE_CARD_URL) || hasOopsUrl(PaymentFragment.this, url))) {
                // Card-adding types end on the save-card confirmation or an oops page, and the
                // card status check then decides whether the card was saved.
                triggerCardAddStatus(PaymentFragment.this);
                if (isResumed()) {
                    getLoadingLayout(PaymentFragment.this).startLoading();
                    getWebView(PaymentFragment.this).setEnabled(false);
                    setActionButtonsEnabled(false, false, false);
                }
            } else {
                // Any other page is an intermediate step. The spinner stops, back and forward
                // follow the WebView's history, and reload is always enabled.
                if (isResumed()) {
                    getLoadingLayout(PaymentFragment.this).stopLoading();
                    setActionButtonsEnabled(view.canGoBack(), view.canGoForward(), true);
                }
            }
            super.onPageFinished(view, url);
            // Runs for every finished URL containing "cvv", whichever branch above was taken.
            if (TrackingConfigHelper.INSTANCE.isCheckoutProgressTrackingInPayuScreenEnabled() && url.contains("cvv")) {
                FdAppAnalytics.sendCheckoutProgress(5, "payment_loaded_cvv");
            }
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            // Only the action-bar reload button is disabled here. onPageFinished sets all three
            // buttons again.
            getLoadingLayout(PaymentFragment.this).startLoading();
            ActionBarFragment actionBar = getActionBarFragment();
            if (actionBar != null) {
                actionBar.setButtonEnabled(R.id.actionBarButtonReload, false);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Subresource failures are ignored. Main-frame failures are logged, with the error
            // code turned into a constant name by findConstantName.
            if (request.isForMainFrame()) {
                ErrorLogManager.logAppError("PaymentWebView", getErrorName(error.getErrorCode()), String.valueOf(error.getDescription()));
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if(request.isForMainFrame()) {
                // A response is logged as ERROR_HTTP_ plus its status, e.g. ERROR_HTTP_404 with
                // its reason phrase. A missing response logs the request URL instead.
                if (errorResponse != null)
                    ErrorLogManager.logAppError("PaymentWebView", "ERROR_HTTP_" + errorResponse.getStatusCode(), errorResponse.getReasonPhrase());
                else {
                    ErrorLogManager.logAppError("PaymentWebView", "PWV_HTTP_UNKNOWN", "Request url:" + request.getUrl().toString());
                }
            }
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            ErrorLogManager.logAppError("PaymentWebView", "PWV_ERR_SSL", error.toString());
            // The SSL error is only logged here, and WebViewClient's default handling then cancels
            // the load.
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Static helpers through which the inner WebViewClient reaches the fragment's private fields
     * and methods by an explicit instance.
     */
    private static LoadingLayout getLoadingLayout(PaymentFragment fragment) {
        return fragment.loadingLayout;
    }

    private static int getPaymentType(PaymentFragment fragment) {
        return fragment.paymentType;
    }

    private static WebView getWebView(PaymentFragment fragment) {
        return fragment.webView;
    }

    private static String getErrorName(int errorCode) {
        return findConstantName(errorCode);
    }

    private static boolean hasOopsUrl(PaymentFragment paymentFragment, String currentUrl) {
        return paymentFragment.isOopsUrl(currentUrl);
    }

    private static void triggerCardAddStatus(PaymentFragment paymentFragment) {
        paymentFragment.requestCardAddStatus();
    }

    private static void triggerOrderStatus(PaymentFragment paymentFragment) {
        paymentFragment.requestOrderStatus();
    }

    private void setViewEnabled(final int viewId, final boolean enabled) {
        // Looks ids up in this fragment's view, so it must run while that view exists. Absent ids
        // are skipped.
        final View view = getView().findViewById(viewId);
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    private void requestOrderStatus() {
        final TaskManager taskManager = getTaskManager();
        // requireNonNull throws if there is no placed-order data. The task result returns through
        // onTaskComplete to handleOrderStatus.
        long orderId = Objects.requireNonNull(this.getOrderBo().getOrderData()).orderId;
        taskManager.performTask(new OrderStatusTask(orderId));
    }

    /**
     * Implemented by the host. Cancel follows exit confirmation, failure popups and missing
     * payment data. Complete follows a PAID or PENDING order status, and card-added follows an
     * "ok" card status.
     */
    public interface PaymentFragmentListener {
        void onPaymentCanceled();
        void onPaymentComplete(long orderId, boolean isCancellable, boolean isReserved, boolean showSaveCard, boolean isRetryPayment);
        void onPaymentCardAdded();
    }
}
