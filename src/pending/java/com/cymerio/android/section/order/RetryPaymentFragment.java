/*
 * Drives the retry-payment checkout screen. It fetches order details for the retry link in its
 * arguments, renders the address, payment, promo code, totals and summary rows, and places the
 * order. RetryPaymentDetailsTask and PlaceOrderTask run through the task manager and return via
 * onTaskFinished, which fills the CheckoutData and PaymentState objects obtained from the
 * OrderSectionHost. The activity must implement RetryPaymentListener: it is asked for a payment
 * method when a payment row is tapped and told the order id after a successful placement, while
 * selectPayment applies a chosen method.
 */
package com.cymerio.android.section.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.Logger;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.section.order.adapter.CheckoutAdapter;
import com.cymerio.android.section.order.data.CheckoutData;
import com.cymerio.android.section.order.data.PaymentState;
import com.cymerio.android.section.order.model.AddressItem;
import com.cymerio.android.section.order.model.PriceItem;
import com.cymerio.android.section.order.tasks.PlaceOrderTask;
import com.cymerio.android.section.order.tasks.RetryPaymentDetailsTask;
import com.cymerio.android.utils.FormUtils;
import com.cymerio.apicalls.models.Payment;
import com.cymerio.apicalls.models.PlaceOrderResponseData;
import com.cymerio.apicalls.models.RetryPaymentDetailsResponseData;
import com.cymerio.apicalls.models.SummaryInfoItem;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskResult;
import com.cymerio.core.tasks.listeners.TaskResultListener;
import api.client.response.ApiResponse;

import java.util.List;

public class RetryPaymentFragment extends BaseFragment implements TaskResultListener, AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Wraps the whole checkout; the back and up handlers use its error state to decide whether to
     * just dismiss an error.
     */
    private LoadingLayout mainLoading;
    /**
     * Loading layout of the summary area, switched to content once summary rows are rendered.
     */
    private LoadingLayout summaryLoading;

    private FdProgressButton placeOrderButton;

    private ListView checkoutList;
    private CheckoutAdapter checkoutAdapter;

    private LinearLayout summaryContainer;

    public static interface RetryPaymentListener {
        public void onPaymentMethodRequested();

        public void onOrderPlaced(boolean postbackCompleted, long orderId);
    }

    /**
     * Set from the activity on attach; attaching to an activity that does not implement the
     * interface throws.
     */
    private RetryPaymentListener listener;

    /**
     * Taken from the section host when the view is built, then filled by handleDetailsResult and
     * selectPayment.
     */
    private CheckoutData checkoutData;
    private PaymentState paymentState;

    /**
     * Link sent with RetryPaymentDetailsTask; stays null when the fragment has no arguments.
     */
    private String retryLink;

    @Override
    protected int getLayoutId() {
        return R.layout.order_fragment_checkout;
    }

    @Override
    protected OrderSectionHost getSectionHost() {
        return (OrderSectionHost) super.getSectionHost();
    }

    /**
     * With an error on screen nothing is reloaded. If either task is still registered, the list is
     * disabled until its result arrives through onTaskFinished. Otherwise already-loaded details
     * are rendered, or a fetch is started.
     */
    @Override
    public void I4() {
        super.I4();
        setTaskListener(this);

        if (!mainLoading.isErrorShown()) {
            if (getTaskManager().getTask(RetryPaymentDetailsTask.class) != null || getTaskManager().getTask(PlaceOrderTask.class) != null) {
                disableInput();
            } else {
                if (checkoutData.isLoaded()) {
                    mainLoading.showContent();
                    refreshCheckout();
                } else {
                    requestDetails();
                }
            }
        }

    }

    @Override
    public void J4() {
        clearListeners();
        super.J4();
    }

    /**
     * Rethrows a failed cast with a message naming the interface the activity must implement.
     */
    @Override
    protected void onActivityAttached(Activity activity) {
        //we have to make sure that our parent implements our listener
        try {
            listener = (RetryPaymentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement " + RetryPaymentListener.class.getSimpleName());
        }
    }

    @Override
    public void K4(View view, Bundle savedInstanceState) {
        super.K4(view, savedInstanceState);
        checkoutData = getSectionHost().getCheckoutData();
        paymentState = getSectionHost().getPaymentState();
        Bundle args = p3();
        if (args != null) {
            retryLink = args.getString("retry_payment_link");
        }

        mainLoading = (LoadingLayout) view.findViewById(R.id.checkout_ll);
        summaryLoading = (LoadingLayout) view.findViewById(R.id.checkout_summary_ll);
        summaryContainer = (LinearLayout) view.findViewById(R.id.checkout_summary_container);

        checkoutList = (ListView) view.findViewById(R.id.checkout_lv);
        checkoutAdapter = new CheckoutAdapter(null, null, false, true);
        checkoutList.setAdapter(checkoutAdapter);
        checkoutList.setOnItemClickListener(this);

        View placeOrderHost = view.findViewById(R.id.order_thankyou_container);
        placeOrderButton = (FdProgressButton) placeOrderHost.findViewById(R.id.bottom_bar_action_btn);
        placeOrderButton.setTextRes(R.string.button_finalize_order);
        placeOrderButton.setOnClickListener(this);

        ViewSwitcher placeOrderVS = (ViewSwitcher) view.findViewById(R.id.order_thankyou_vs);
        placeOrderVS.setDisplayedChild(1);

    }

    private void requestDetails() {
        getTaskManager().execute(new RetryPaymentDetailsTask(retryLink));
    }

    @Override
    public void onTaskFinished(Task taskInstance, TaskResult taskResult) {
        if (taskInstance instanceof RetryPaymentDetailsTask) {
            handleDetailsResult((ApiResponse<RetryPaymentDetailsResponseData>) taskResult.getResult());
        } else if (taskInstance instanceof PlaceOrderTask) {
            handlePlaceOrderResult((ApiResponse<PlaceOrderResponseData>) taskResult.getResult());
        }
    }

    @Override
    public String getTitle() {
        return L3(R.string.retry_payment);
    }

    @Override
    public int getFragmentType() {
        return 2;
    }

    /**
     * Status 1 stores the details and payment methods and reveals the content; status 2 clears
     * every task and shows the server error. refreshCheckout runs for every status, and that also
     * re-enables a list disabled while the task was running.
     */
    private void handleDetailsResult(ApiResponse<RetryPaymentDetailsResponseData> apiResponse) {
        switch (apiResponse.getStatus()) {
            case 1:
                checkoutData.setDetails(apiResponse.getData());
                paymentState.setPayments(apiResponse.getData().paymentMethods);
                mainLoading.showContent();
                break;
            case 2:
                getTaskManager().clearTasks();
                mainLoading.showError(apiResponse.getError().getMessage());
                break;
        }
        refreshCheckout();
    }

    private void handlePlaceOrderResult(ApiResponse<PlaceOrderResponseData> apiResponse) {
        // Input and the button's progress are restored before the outcome is checked, so any
        // failure leaves the screen usable again.
        enableInput();
        placeOrderButton.hideProgress();

        switch (apiResponse.getStatus()) {
            case 1:
                PlaceOrderResponseData data = apiResponse.getData();
                if (data.status != null) {
                    // Only status ok counts as success. onOrderPlaced gets postbackCompleted false
                    // when postbackData is present and true otherwise. Any other status, or a null
                    // one, shows the generic error.
                    switch (data.status) {
                        case "ok":
                            paymentState.setOrderResult(data);
                            if (data.postbackData != null) {
                                listener.onOrderPlaced(false, data.orderId);
                            } else {
                                listener.onOrderPlaced(true, data.orderId);
                            }
                            break;
                        default:
                            showError(L3(R.string.error_oops));
                    }
                } else {
                    showError(L3(R.string.error_oops));
                }
                break;
            case 2:
                showError(apiResponse.getError().getMessage());
                break;
        }
    }

    /**
     * Stores the link under the key read back when the view is built.
     */
    public static RetryPaymentFragment newInstance(String retryPaymentLink) {
        Bundle args = new Bundle();
        args.putString("retry_payment_link", retryPaymentLink);

        RetryPaymentFragment f = new RetryPaymentFragment();
        f.t5(args);
        return f;
    }

    /**
     * Pushes the current checkout data into the adapter one row at a time; the payment row's first
     * flag is true when no method is selected.
     */
    private void refreshCheckout() {
        //update address
        AddressItem addressData = new AddressItem();
        addressData.setAddressId(checkoutData.getAddressId());
        addressData.setAddress(checkoutData.getAddress());
        checkoutAdapter.setAddress(addressData, false);

        //update payment method
        checkoutAdapter.setPayment(paymentState.getSelectedPayment() == null, paymentState.getSelectedPayment(), false, false);

        //update promotional code data
        checkoutAdapter.setPromoCode(checkoutData.getPromoCode(), false);

        //update checkout total data
        PriceItem checkoutTotal = new PriceItem(checkoutData.getTotal(), false);
        checkoutAdapter.setTotal(checkoutTotal, false);

        //update discount data
        PriceItem discount = new PriceItem(checkoutData.getDiscount(), true);
        checkoutAdapter.setDiscount(discount, false);

        // update summary
        renderSummary(checkoutData.getSummaryItems());

        // Both conditions are needed: a selected payment with address id 0 still leaves the button
        // disabled.
        placeOrderButton.setEnabled(paymentState.getSelectedPayment() != null && checkoutData.getAddressId() != 0L);

        enableInput();
    }

    private void disableInput() {
        checkoutList.setEnabled(false);
    }

    private void enableInput() {
        checkoutList.setEnabled(true);
    }

    /**
     * Only taps on Payment items in the checkout list ask the host for a payment method; other
     * rows do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.checkout_lv:
                Object item = checkoutList.getAdapter().getItem(position);
                if (item instanceof Payment) {
                    listener.onPaymentMethodRequested();
                }
                break;
        }
    }

    /**
     * Stores the method and refreshes only the payment row; the button's enabled state is
     * recalculated on the next refreshCheckout.
     */
    public void selectPayment(Payment paymentMethod) {
        paymentState.setSelectedPayment(paymentMethod);
        checkoutAdapter.setPayment(false, paymentState.getSelectedPayment(), false, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_bar_action_btn:
                placeOrder();
                break;
        }
    }

    /**
     * Disables the list and shows progress before the request; handlePlaceOrderResult reverses
     * both when PlaceOrderTask, sent with the address id and payment id, returns.
     */
    private void placeOrder() {
        disableInput();
        placeOrderButton.showProgress();

        Payment selectedPayment = paymentState.getSelectedPayment();
        if (selectedPayment != null) {
            getTaskManager().execute(new PlaceOrderTask(checkoutData.getAddressId(), selectedPayment.id));
        } else {
            Logger.e("RetryPayment", "No payment method selected");
        }

    }

    /**
     * When an error covers already-loaded details, back only returns to the content and reports
     * the press as handled; otherwise the base handling decides.
     */
    @Override
    public boolean handleBackPressed() {
        //we handle back navigation only if we are in a temporary state
        boolean handled = false;
        if (mainLoading.isErrorShown() && checkoutData.isLoaded()) {
            mainLoading.showContent();
            handled = true;
        } else {
            handled = super.handleBackPressed();
        }
        return handled;
    }

    private void showError(String errorMessage) {
        mainLoading.showError(errorMessage);
    }

    /**
     * Mirrors handleBackPressed for the up action, falling back to navigateBack.
     */
    @Override
    public void onUpNavigation() {
        // we handle back navigation only if we are in a temporary state
        if (mainLoading.isErrorShown() && checkoutData.isLoaded()) {
            mainLoading.showContent();
        } else {
            super.navigateBack();
        }
    }

    /**
     * A null list leaves the previous rows and the summary loading state unchanged. Otherwise all
     * rows are rebuilt. Because i counts from 1, only the last row (i equal to total, such as the
     * third of three) gets the dark text colour.
     */
    private void renderSummary(List<SummaryInfoItem> infoItems) {
        if (infoItems != null) {
            summaryContainer.removeAllViews();
            int total = infoItems.size();
            int i = 0;
            for (SummaryInfoItem item : infoItems) {
                i++;

                LayoutInflater inflater = LayoutInflater.from(k3());
                View itemView = inflater.inflate(R.layout.item_summary, summaryContainer, false);
                summaryContainer.addView(itemView);
                FdTextView labelValue = (FdTextView) itemView.findViewById(R.id.summary_item_label_tv);
                if (i == total) {
                    labelValue.setTextColor(F3().getColor(R.color.text_dark));
                }
                labelValue.setLabelText(item.label);
                TextView valueValue = (FdTextView) itemView.findViewById(R.id.summary_item_value_tv);
                if (i == total) {
                    valueValue.setTextColor(F3().getColor(R.color.text_dark));
                }
                try {
                    // Values that parse as floats are shown through formatPrice, for example 12.5.
                    // Anything else, such as a word label, is shown as given.
                    float value = Float.parseFloat(item.value);
                    valueValue.setText(FormUtils.formatPrice(value));
                } catch (NumberFormatException e) {
                    valueValue.setText(item.value);
                }

            }
            summaryLoading.showContent();
        }
    }

    @Override
    public void onTaskProgress(Task taskInstance, int taskState, Object taskArg) {

    }
}
