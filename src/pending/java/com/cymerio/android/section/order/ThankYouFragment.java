/*
 * Shows the order confirmation after checkout. A CheckoutAdapter list holds the order id,
 * products, shipping and billing data, payment and a delivery estimate; beside it sit a summary
 * block of label/value rows, a save-card row and a feedback prompt. The data comes from the host's
 * OrderSummaryData, or from CheckoutData and PaymentData for a payment retry. If it is incomplete,
 * the fragment calls the listener's continueShopping. Arguments are read in onAttach and views and
 * the adapter are built in onViewCreated. L4 then binds data into that adapter, so it needs
 * onViewCreated to have run first. The save-card row and the feedback prompt each keep an int
 * state that is pushed into the adapter and saved across recreation.
 */
package com.cymerio.android.section.order;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.utils.FormUtils;
import com.cymerio.android.utils.DeviceUtils;
import com.cymerio.android.utils.IntentUtils;
import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.feedback.rating.FeedbackTracker;
import com.cymerio.android.firebase.Analytics;
import com.cymerio.android.section.order.adapter.CheckoutAdapter;
import com.cymerio.android.section.order.data.CheckoutData;
import com.cymerio.android.section.order.data.OrderSummaryData;
import com.cymerio.android.section.order.data.PaymentData;
import com.cymerio.android.section.order.items.EstimationItem;
import com.cymerio.android.section.order.items.PickupPoint;
import com.cymerio.android.section.order.items.OrderIdItem;
import com.cymerio.android.section.order.items.AddressItem;
import com.cymerio.android.section.order.items.TextItem;
import com.cymerio.android.section.order.tasks.OrderStatusTask;
import com.cymerio.apicalls.models.Address;
import com.cymerio.apicalls.models.CartListResponseData;
import com.cymerio.apicalls.models.CartProductItem;
import com.cymerio.apicalls.models.CheckOrderStatusResponseData;
import com.cymerio.apicalls.models.EddDeliveryInterval;
import com.cymerio.apicalls.models.Payment;
import com.cymerio.apicalls.models.SummaryInfoItem;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskResult;
import com.cymerio.core.tasks.listener.TaskResultListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

import api.client.response.ApiErrorResult;
import api.client.response.ApiResponse;

public class ThankYouFragment extends BaseFragment implements TaskResultListener, View.OnClickListener,
    CheckoutCallbacks.SavedCardListener {

    /**
     * Implemented by the host activity; onAttachActivity enforces this with a cast.
     */
    public interface ThankYouListener {
        void continueShopping();
        void changePassword();
    }

    private static final String ARG_ORDER_ID = "ARG_ORDER_ID";
    private static final String SHOW_SAVE_CARD = "SHOW_SAVE_CARD";
    private static final String ARG_SAVE_CARD_CHECKED = "ARG_SAVE_CARD_CHECKED";
    private static final String ARG_SHOW_FDBK = "ARG_SHOW_FDBK";
    private static final String ARG_IS_RETRY_PAYMENT = "ARG_IS_RETRY_PAYMENT";
    private static final String SAVE_CARD_VIEW_STATE = "save_card_view_state";
    private static final String FEEDBACK_VIEW_STATE = "feedback_view_state";

    /**
     * Request codes for message dialogs; only DIALOG_CHANGE_PASSWORD is acted on in
     * onDialogResult.
     */
    private static final int DIALOG_CHECK_ORDER_STATUS = 306;
    private static final int DIALOG_CHANGE_PASSWORD = 307;

    private boolean isRetryPayment;
    private long orderId;
    private boolean showFeedback;
    private boolean saveCardChecked;
    private ListView checkoutListView;
    private LoadingLayout summaryLoadingLayout;
    private LinearLayout summaryContainer;

    /**
     * Holds one of the SAVE_CARD_LL_* values. It starts from the SHOW_SAVE_CARD argument, is
     * changed by checkSavedCard and onOrderStatusLoaded, and is saved in onSaveInstanceState and
     * restored in L4.
     */
    private int saveCardViewState;
    private FdImageView thankYouAnimation;
    private LoadingLayout checkoutLoadingLayout;
    private ThankYouListener listener;
    private CheckoutAdapter checkoutAdapter;
    /**
     * Holds one of the FEEDBACK_LL_* values. Changes made after binding go through
     * setFeedbackState, so the adapter stays in step with it.
     */
    private int feedbackViewState;

    /**
     * Save-card row states. LOADING is set while OrderStatusTask runs from the row, and CARD_SAVED
     * or CARD_ALREADY_SAVED follow a result.
     */
    private static final int SAVE_CARD_LL_GONE = 0;
    private static final int SAVE_CARD_LL_VISIBLE = 1;
    private static final int SAVE_CARD_LL_LOADING = 2;
    private static final int SAVE_CARD_LL_CARD_SAVED = 3;
    private static final int SAVE_CARD_LL_CARD_ALREADY_SAVED = 4;


    /**
     * Feedback prompt steps. ENJOY asks first, a yes leads to LIKE_IT and a no to FEEDBACK, and
     * any answer at either of those two goes to GONE.
     */
    private static final int FEEDBACK_LL_GONE = 0;
    private static final int FEEDBACK_LL_ENJOY = 1;
    private static final int FEEDBACK_LL_LIKE_IT = 2;
    private static final int FEEDBACK_LL_FEEDBACK = 3;


    /**
     * The overlay is cleared only if checkSavedCard(true) put it up; a row-level request leaves it
     * alone. Status 1 marks the card saved. Status 2 maps the error code to a row state and
     * usually a dialog. CARD_SAVE_ERROR and CHANGE_PASSWORD set the row back to visible.
     * CARD_ALREADY_SAVED shows that state with no dialog. Any other code, TOKEN_TIME_EXPIRE
     * included, hides the row. An error without a code also sets the row visible. Any other status
     * leaves the state unchanged, though it is still pushed to the adapter.
     */
    private void onOrderStatusLoaded(ApiResponse<CheckOrderStatusResponseData> response) {
        String errorCode;
        if (checkoutLoadingLayout.isLoading()) {
            checkoutLoadingLayout.showContent();
        }
        switch (response.getStatus()) {
            case 1:
                saveCardViewState = SAVE_CARD_LL_CARD_SAVED;
                //save card
                Analytics.logCardSaved();
                break;
            case 2:

                if (response.getError().hasCode()) {
                    final ApiErrorResult errorResult = response.getError();
                    errorCode = errorResult.getCode();
                    switch (errorCode) {

                        case "CARD_SAVE_ERROR":
                            saveCardViewState = SAVE_CARD_LL_VISIBLE;
                            showMessageDialog(DIALOG_CHECK_ORDER_STATUS, null, errorResult.getMessage(), true, R.string.button_ok);
                            break;
                        case "CHANGE_PASSWORD":
                            saveCardViewState = SAVE_CARD_LL_VISIBLE;
                            // This dialog has two buttons; onDialogResult treats result 0 as the
                            // change-password button.
                            showMessageDialog(DIALOG_CHANGE_PASSWORD, null, errorResult.getMessage(), true,
                                    R.string.label_change_password, R.string.button_cancel);
                            break;

                        case "CARD_ALREADY_SAVED":
                            saveCardViewState = SAVE_CARD_LL_CARD_ALREADY_SAVED;
                            break;

                        case "TOKEN_TIME_EXPIRE":
                        default:
                            saveCardViewState = SAVE_CARD_LL_GONE;
                            showMessageDialog(DIALOG_CHECK_ORDER_STATUS, null, errorResult.getMessage(), true, R.string.button_ok);
                            break;
                    }
                } else {
                    saveCardViewState = SAVE_CARD_LL_VISIBLE;
                    showMessageDialog(DIALOG_CHECK_ORDER_STATUS, null, response.getError().getMessage(), true, R.string.button_ok);
                }
                break;
        }
        checkoutAdapter.setSaveCardState(saveCardViewState, true);
    }

    /**
     * Fills the adapter for a normal order. Each setter gets false as its last argument, and the
     * list is refreshed once by notifyDataSetChanged at the end. A pickup point takes precedence
     * over a shipping address for both the shipping line and the estimate. For example, with a
     * pickup point the shipping line reads its name, a comma and its address, and the estimate
     * uses the pickup label. With only a shipping address, the estimate uses the pickup label when
     * that address carries its own pickupPoint.
     */
    private void bindCartData(int saveCardView, CartListResponseData cartData, PickupPoint pickupPoint,
                              Address shippingAddress, Address billingAddress, Payment payment, String deliveryWindowStarts, EddDeliveryInterval deliveryInterval) {

        OrderIdItem orderIdItem = new OrderIdItem();
        orderIdItem.setOrderId(orderId);

        checkoutAdapter.setOrderIdItem(orderIdItem, false);
        checkoutAdapter.setSaveCardState(saveCardView, false);
        checkoutAdapter.setFeedbackState(feedbackViewState, false);
        checkoutAdapter.setProducts(cartData.products, false);

        if (pickupPoint != null) {
            TextItem pickupItem = new TextItem(pickupPoint.getName() + ", " + pickupPoint.getAddress(), false);
            checkoutAdapter.setShippingTextItem(pickupItem, false);
        } else if (shippingAddress != null) {
            checkoutAdapter.setShippingAddress(new AddressItem(shippingAddress, false), false);
        }
        checkoutAdapter.setBillingAddress(new AddressItem(billingAddress, true), false);
        checkoutAdapter.setPayment(true, payment, false, false);
        if (pickupPoint != null) {
            checkoutAdapter.setDeliveryEstimation(createDeliveryEstimation(deliveryWindowStarts, true, false), false);
        } else if (shippingAddress != null) {
            checkoutAdapter.setDeliveryEstimation(createDeliveryEstimation(deliveryWindowStarts, shippingAddress.pickupPoint != null, false), false);
        }
        checkoutAdapter.notifyDataSetChanged();
        showSummaryItems(cartData.summary);
        checkoutLoadingLayout.showContent();
    }

    /**
     * Retry variant. The address and info arrive as ready strings from CheckoutData, so they are
     * shown as text items and no delivery estimate is added.
     */
    private void bindCartProducts(int saveCardView, List<CartProductItem> items, List<SummaryInfoItem> summaryItems,
                                  String checkoutAddress, String checkoutInfo, Payment payment) {
        final OrderIdItem orderIdItem = new OrderIdItem();
        orderIdItem.setOrderId(orderId);
        checkoutAdapter.setOrderIdItem(orderIdItem, false);
        checkoutAdapter.setSaveCardState(saveCardView, false);
        checkoutAdapter.setFeedbackState(feedbackViewState, false);
        checkoutAdapter.setProducts(items, false);

        final TextItem addressItem = new TextItem(checkoutAddress, false);
        checkoutAdapter.setShippingTextItem(addressItem, false);

        final TextItem infoItem = new TextItem(checkoutInfo, true);
        checkoutAdapter.setBillingTextItem(infoItem, false);

        checkoutAdapter.setPayment(true, payment, false, false);
        checkoutAdapter.notifyDataSetChanged();
        showSummaryItems(summaryItems);

        checkoutLoadingLayout.showContent();
    }

    /**
     * Stores the state before pushing it to the adapter, so onSaveInstanceState and later binds
     * see the same value.
     */
    private void setFeedbackState(int state) {
        feedbackViewState = state;
        checkoutAdapter.setFeedbackState(state, true);
    }

    /**
     * isElectronic overrides isPickup when choosing the label; both callers here pass false for
     * it. A null deliveryTime yields a null item, while an empty string yields the not-available
     * text, so the two are shown differently. Any other string is used as is.
     */
    private EstimationItem createDeliveryEstimation(String deliveryTime, boolean isPickup, boolean isElectronic) {
        String label;
        if (isElectronic) {
            label = textProvider.getText(R.string.label_electronic_delivery_estimation);
        } else {
            label = isPickup ?
                    textProvider.getText(R.string.label_pickup_delivery_estimation) : textProvider.getText(R.string.label_standard_delivery_estimation);
        }

        if (deliveryTime != null) {
            String value;

            if (TextUtils.isEmpty(deliveryTime)) {
                value = textProvider.getText(R.string.label_delivery_estimation_not_available);
            } else {
                value = deliveryTime;
            }
            return new EstimationItem(label, value);
        }

        return null;
    }

    private void onContinueShopping() {
        listener.continueShopping();
    }

    private void onChangePassword() {
        listener.changePassword();
    }

    /**
     * A null list leaves the container and its loading view untouched. Otherwise the container is
     * emptied first, so repeated calls don't stack rows. The row where cnt equals size, the last
     * one, gets the dark text color: with three items, only the third does. An empty list just
     * clears the container and shows it.
     */
    private void showSummaryItems(List<SummaryInfoItem> summaryItems) {
        if (summaryItems != null) {
            summaryContainer.removeAllViews();
            int size = summaryItems.size();
            int cnt = 0;
            View item;

            FdTextView label;
            FdTextView value;
            String textValue;
            for (SummaryInfoItem summary : summaryItems) {
                cnt++;

                item = LayoutInflater.from(k3()).inflate(R.layout.item_summary, summaryContainer, false);
                summaryContainer.addView(item);

                label = (FdTextView) item.findViewById(R.id.summary_item_label_tv);
                if (cnt == size) {
                    label.setTextColor(getResources().getColor(R.color.text_dark));
                }
                label.setTextValue(summary.label);

                value = (FdTextView) item.findViewById(R.id.summary_item_value_tv);
                if (cnt == size) {
                    value.setTextColor(getResources().getColor(R.color.text_dark));
                }
                textValue = summary.value;
                // Values that parse as a float, such as "12.5", go through FormUtils.formatPrice.
                // Anything else, such as "Free", throws NumberFormatException and is shown as raw
                // text.
                try {
                    float price = Float.parseFloat(textValue);
                    value.setText(FormUtils.formatPrice(price));
                } catch (NumberFormatException e) {
                    value.setText(textValue);
                }
            }
            summaryLoadingLayout.showContent();
        }
    }

    /**
     * All arguments are read back in onAttach. showSaveCard only decides whether the save-card row
     * starts visible or gone.
     */
    public static ThankYouFragment newInstance(long orderId, boolean showSaveCard, boolean saveCardChecked, boolean showFdbk, boolean isRetryPayment) {
        ThankYouFragment fragment = new ThankYouFragment();
        final Bundle args = new Bundle();
        args.putLong(ARG_ORDER_ID, orderId);
        args.putBoolean(SHOW_SAVE_CARD, showSaveCard);
        args.putBoolean(ARG_SAVE_CARD_CHECKED, saveCardChecked);
        args.putBoolean(ARG_SHOW_FDBK, showFdbk);
        args.putBoolean(ARG_IS_RETRY_PAYMENT, isRetryPayment);
        fragment.setArguments(args);
        return fragment;
    }

    ///////////////////////////////////////////////////////////////////////////
    // ANSWERS
    ///////////////////////////////////////////////////////////////////////////
    public void onEnjoyingAnswer(boolean enjoying) {
        if (enjoying) {
            setFeedbackState(FEEDBACK_LL_LIKE_IT);
        } else {
            setFeedbackState(FEEDBACK_LL_FEEDBACK);
        }
        Analytics.logFeedbackAnswer(enjoying ? "enjoy-yes" : "enjoy-no");
    }

    /**
     * The rating address comes from the Firebase Remote Config key fdbk_store_rating_url. The
     * prompt is hidden whether or not it was opened.
     */
    public void onRateAnswer(boolean ok) {
        if (ok) {
            IntentUtils.openUrl(k5(), FirebaseRemoteConfig.getInstance().getString("fdbk_store_rating_url"));
        }
        setFeedbackState(FEEDBACK_LL_GONE);
        Analytics.logFeedbackAnswer(ok ? "rate-yes" : "rate-no");
    }

    /**
     * A yes opens the feedback screen through the navigator. The prompt is hidden in both cases,
     * ending the flow.
     */
    public void onFeedbackAnswer(boolean ok) {
        if (ok) {
            getNavigator().openFeedback(false);
        }
        setFeedbackState(FEEDBACK_LL_GONE);
        Analytics.logFeedbackAnswer(ok ? "feedback-yes" : "feedback-no");
    }

    /**
     * Starts the order status query whose result reaches onOrderStatusLoaded. With
     * bypassCardInfoDialog, the whole checkout list is covered by the loading view. Otherwise only
     * the save-card row switches to LOADING, which onOrderStatusLoaded later replaces on status 1
     * or 2.
     */
    public void checkSavedCard(boolean bypassCardInfoDialog) {
        getTaskManager().execute(new OrderStatusTask(orderId));
        if (bypassCardInfoDialog) {
            checkoutLoadingLayout.showLoading();
        } else {
            saveCardViewState = SAVE_CARD_LL_LOADING;
            checkoutAdapter.setSaveCardState(saveCardViewState, true);
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // TaskResultListener
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onTaskFinished(Task task, TaskResult result) {

        // Only OrderStatusTask results are handled. The cast relies on that task producing an
        // ApiResponse of CheckOrderStatusResponseData.
        if (task instanceof OrderStatusTask) {
            onOrderStatusLoaded((ApiResponse<CheckOrderStatusResponseData>) result.getData());
        }

    }


    @Override
    public void onTaskProgress(Task task, int state, Object data) {

    }

    ///////////////////////////////////////////////////////////////////////////
    // LIFECYCLE
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both states are saved so L4 can restore the save-card row and feedback step instead of
        // recomputing them from the arguments.
        outState.putInt(SAVE_CARD_VIEW_STATE, saveCardViewState);
        outState.putInt(FEEDBACK_VIEW_STATE, feedbackViewState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void I4() {
        super.I4();
        // Registering before deliverPendingResults lets any result the task manager holds reach
        // onTaskFinished.
        registerTaskListener(this);
        getTaskManager().deliverPendingResults();
    }

    @Override
    public void J4() {
        // Unregisters before calling the superclass, the reverse of the order in I4.
        unregisterTaskListener();
        super.J4();
    }

    @Override
    protected void onAttachActivity(Activity activity) {
        try {
            // Fails fast with a message naming the activity if it does not implement
            // ThankYouListener, because continue-shopping and change-password calls use listener
            // without a null check.
            listener = (ThankYouListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement " + ThankYouListener.class.getSimpleName());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkoutLoadingLayout = (LoadingLayout) view.findViewById(R.id.checkout_ll);
        thankYouAnimation = (FdImageView) view.findViewById(R.id.ty_anim_iv);

        summaryLoadingLayout = (LoadingLayout) view.findViewById(R.id.checkout_summary_ll);
        summaryContainer = (LinearLayout) view.findViewById(R.id.checkout_summary_container);
        checkoutListView = (ListView) view.findViewById(R.id.checkout_lv);

        checkoutAdapter = new CheckoutAdapter(this, this, true, false);
        checkoutListView.setAdapter(checkoutAdapter);

        // The continue button is looked up inside order_thankyou_container. bottom_bar_action_btn
        // is the id onClick matches for continue shopping.
        FdProgressButton continueTv = (FdProgressButton) view.findViewById(R.id.order_thankyou_container)
                .findViewById(R.id.bottom_bar_action_btn);
        continueTv.setLabel(R.string.button_continue_shopping);
        continueTv.setTypeface(R.font.open_sans_semibold);
        continueTv.setOnClickListener(this);

        ViewSwitcher viewSwitcher = (ViewSwitcher) view.findViewById(R.id.order_thankyou_vs);
        viewSwitcher.setDisplayedChild(1);

    }

    @Override
    public void L4(Bundle savedInstanceState) {
        // On fresh creation the feedback step comes from the showFeedback argument. After
        // recreation both states come from the bundle, with GONE and ENJOY as defaults when a key
        // is missing.
        super.L4(savedInstanceState);

        boolean orderTrackingReceived = false;

        if (savedInstanceState == null) {
            feedbackViewState = showFeedback ? FEEDBACK_LL_ENJOY : FEEDBACK_LL_GONE;
        } else {
            saveCardViewState = savedInstanceState.getInt(SAVE_CARD_VIEW_STATE, SAVE_CARD_LL_GONE);
            feedbackViewState = savedInstanceState.getInt(FEEDBACK_VIEW_STATE, FEEDBACK_LL_ENJOY);
        }

        // A retry order binds from CheckoutData and PaymentData and needs all five values
        // non-null. A normal order needs the cart, billing address and payment, plus either a
        // shipping address or a pickup point. Anything missing leaves orderTrackingReceived false.
        if(isRetryPayment) {
            CheckoutData checkoutData = getHostActivity().getCheckoutData();
            PaymentData paymentData = getHostActivity().getPaymentData();
            ArrayList<CartProductItem> cartProductItems = checkoutData.getProducts();
            ArrayList<SummaryInfoItem> cartSummaryItems = checkoutData.getSummaryItems();
            String orderSummaryAddress = checkoutData.getAddressText();
            String orderSummaryInfo = checkoutData.getInfoText();
            Payment payment = paymentData.getSelectedPayment();


            if (cartProductItems != null && cartSummaryItems != null && orderSummaryAddress != null && orderSummaryInfo != null && payment != null) {
                bindCartProducts(saveCardViewState, cartProductItems, cartSummaryItems, orderSummaryAddress, orderSummaryInfo, payment);
                orderTrackingReceived = true;
            }
        } else {
            OrderSummaryData orderSummary = getHostActivity().getOrderSummaryData();
            CartListResponseData cartData = orderSummary.getCart();
            PickupPoint pickupPoint = orderSummary.getPickupPoint();
            Address shippingAddress = orderSummary.getShippingAddress();
            Address billingAddress = orderSummary.getBillingAddress();
            Payment payment = orderSummary.getPayment();
            String deliveryWindowStarts = orderSummary.getDeliveryEstimation();
            EddDeliveryInterval deliveryInterval = orderSummary.getDeliveryInterval();

            if (cartData == null || ((shippingAddress == null && pickupPoint == null) || billingAddress == null || payment == null)) {
                orderTrackingReceived = false;
            } else {
                bindCartData(saveCardViewState, cartData, pickupPoint, shippingAddress, billingAddress, payment, deliveryWindowStarts, deliveryInterval);
                orderTrackingReceived = true;
            }
        }



        // Without bound data, the fragment goes straight back to shopping. The animation plays
        // only on API 23 and later, and only on fresh creation. The automatic card check also runs
        // only on fresh creation. For example, newInstance with showSaveCard and saveCardChecked
        // both true gives SAVE_CARD_LL_VISIBLE, so checkSavedCard(true) covers the list while the
        // status loads.
        if (orderTrackingReceived) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && savedInstanceState == null) {
                DeviceUtils.playAnimation(thankYouAnimation, 0, true);
            }
            if (savedInstanceState == null && saveCardChecked && saveCardViewState == SAVE_CARD_LL_VISIBLE) {
                checkSavedCard(true);
            }
        } else {
            onContinueShopping();
        }
        trackScreen("ThankYou");
    }

    ///////////////////////////////////////////////////////////////////////////
    // HELPERS
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected OrderHost getHostActivity() {
        return (OrderHost) super.getHostActivity();
    }

    ///////////////////////////////////////////////////////////////////////////
    // BaseFragment
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public String getTitle() {
        return getString(R.string.title_thanks_for_order);
    }

    @Override
    public int getCheckoutStep() {
        return 2;
    }

    @Override
    public boolean onBackPressed() {
        onContinueShopping();
        return true;
    }

    ///////////////////////////////////////////////////////////////////////////
    // BaseFragment
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected int getLayoutResId() {
        return R.layout.order_fragment_thankyou;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
        if (args != null) {
            orderId = args.getLong(ARG_ORDER_ID, 0);
            saveCardViewState = getArguments() != null && getArguments().getBoolean(SHOW_SAVE_CARD) ? SAVE_CARD_LL_VISIBLE : SAVE_CARD_LL_GONE;
            saveCardChecked = args.getBoolean(ARG_SAVE_CARD_CHECKED);
            showFeedback = args.getBoolean(ARG_SHOW_FDBK);
            isRetryPayment = args.getBoolean(ARG_IS_RETRY_PAYMENT);

        } else {
            orderId = 0;
            saveCardViewState = SAVE_CARD_LL_GONE;
            saveCardChecked = false;
            showFeedback = false;
            isRetryPayment = false;
        }
    }

    @Override
    public void onSavedCardClick(View view) {
        checkSavedCard(false);
        Analytics.logEvent("OpenSavedCard");
    }

    @Override
    public void onClick(View view) {
        // The two first-step buttons feed onEnjoyingAnswer, the two enjoying-branch buttons
        // onRateAnswer, and the two not-enjoying buttons onFeedbackAnswer. Ids not listed here are
        // ignored.
        switch (view.getId()) {
            case R.id.bottom_bar_action_btn:
                onContinueShopping();
                break;
            case R.id.feedback_yes_btn:
                FeedbackTracker.trackAnswer(1);
                onEnjoyingAnswer(true);
                break;
            case R.id.feedback_not_really_btn:
                FeedbackTracker.trackAnswer(1);
                onEnjoyingAnswer(false);
                break;
            case R.id.feedback_enjoying_ok_sure_btn:
                FeedbackTracker.trackAnswer(3);
                onRateAnswer(true);
                break;
            case R.id.feedback_enjoying_no_thanks_btn:
                FeedbackTracker.trackAnswer(2);
                onRateAnswer(false);
                break;
            case R.id.feedback_not_enjoying_ok_sure_btn:
                FeedbackTracker.trackAnswer(4);
                onFeedbackAnswer(true);
                break;
            case R.id.feedback_not_enjoying_no_thanks_btn:
                FeedbackTracker.trackAnswer(2);
                onFeedbackAnswer(false);
                break;
        }
    }

    @Override
    public void onCloseClicked() {
        onContinueShopping();
    }

    @Override
    public boolean onDialogResult(int requestCode, int resultCode, Bundle data) {
        // Only the change-password dialog is handled and reports true; other request codes,
        // DIALOG_CHECK_ORDER_STATUS included, return false. Result 0 is the first button, change
        // password. Any other result logs CanceledCardInfo.
        switch (requestCode) {
            case DIALOG_CHANGE_PASSWORD: {
                // first button is "change password"
                if (resultCode == 0) {
                    onChangePassword();
                } else {
                    Analytics.logEvent("CanceledCardInfo");
                }
                return true;
            }
        }

        return false;
    }

}
