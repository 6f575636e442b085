/*
 * Lets the user pick a payment method during checkout. It lists the payments held in the host's
 * shared PaymentData, and a tap passes the chosen Payment and the retry flag to the host activity
 * through PaymentSelectionListener. Outside retry mode, a freshly created view may start an
 * AvailablePaymentsTask. Its result comes back through onTaskFinished, is written into PaymentData
 * and refreshes the adapter. Retry instances never register as task listener and never request
 * payments, so they only show payments already in PaymentData.
 */
package com.cymerio.android.section.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.section.order.adapter.PaymentAdapter;
import com.cymerio.android.section.order.data.PaymentData;
import com.cymerio.android.section.order.tasks.AvailablePaymentsTask;
import com.cymerio.apicalls.models.AvailablePaymentsResponseData;
import com.cymerio.apicalls.models.Payment;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskResult;
import com.cymerio.core.tasks.listener.TaskResultListener;

import api.client.response.ApiResponse;

public class SelectPaymentFragment extends BaseFragment implements TaskResultListener {

    /**
     * Argument keys. A fragment built by one factory lacks the other key, so that value reads as
     * its default: 0 for the address id and false for the retry flag.
     */
    private static final String KEY_SHIPPING_ADDRESS_ID = "KEY_SHIPPING_ADDRESS_ID";
    private static final String IS_RETRY_PAYMENT = "IS_RETRY_PAYMENT";

    private PaymentData paymentData;
    private long shippingAddressId;
    private boolean isRetryPayment;
    private PaymentSelectionListener listener;

    private LoadingLayout loadingLayout;
    private PaymentAdapter adapter;

    /**
     * Hides the loading view whatever the outcome. Only status 1 stores the response in the shared
     * PaymentData and reloads the adapter from the host's payment list, so any other status leaves
     * the previous list on screen.
     */
    private void onPaymentsLoaded(ApiResponse<AvailablePaymentsResponseData> response) {
        loadingLayout.showContent();

        if (response.getStatus() == 1) {
            paymentData.setAvailablePayments(response.getData());
            adapter.setPayments(getHostActivity().getPaymentData().getPayments());
        }
    }

    private void requestPayments() {
        // Starts the request and shows the spinner. The result arrives later through
        // onTaskFinished, which only reaches this fragment while it is registered in I4.
        getTaskManager().execute(
                new AvailablePaymentsTask(shippingAddressId)
        );

        loadingLayout.showLoading();
    }

    public static SelectPaymentFragment newInstance(long shippingAddressId) {
        SelectPaymentFragment fragment = new SelectPaymentFragment();

        Bundle args = new Bundle();
        args.putLong(KEY_SHIPPING_ADDRESS_ID, shippingAddressId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Carries only the retry flag. No address id is stored, so shippingAddressId reads as 0, and
     * this instance never loads payments itself.
     */
    public static SelectPaymentFragment newRetryInstance() {

        SelectPaymentFragment fragment = new SelectPaymentFragment();

        Bundle args = new Bundle();
        args.putBoolean(IS_RETRY_PAYMENT, true);
        fragment.setArguments(args);

        return fragment;

    }

    ///////////////////////////////////////////////////////////////////////////
    // TaskResultListener
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onTaskFinished(Task task, TaskResult result) {

        // Results of other task types are ignored. The cast relies on AvailablePaymentsTask
        // producing an ApiResponse of AvailablePaymentsResponseData.
        if (task instanceof AvailablePaymentsTask) {
            onPaymentsLoaded((ApiResponse<AvailablePaymentsResponseData>)result.getData());
        }
    }

    @Override
    public void onTaskProgress(Task task, int state, Object data) {

    }

    ///////////////////////////////////////////////////////////////////////////
    // LIFECYCLE
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void I4() {
        super.I4();
        // isRetryPayment is only assigned in onViewCreated and holds false until then. Registering
        // before deliverPendingResults lets any result the task manager holds reach
        // onTaskFinished.
        if(!isRetryPayment) {
            registerTaskListener(this);
            getTaskManager().deliverPendingResults();
        }

    }

    @Override
    public void J4() {
        if(!isRetryPayment) {
            unregisterTaskListener();
        }

        super.J4();
    }

    @Override
    protected void onAttachActivity(Activity activity) {
        try {
            // Fails fast with a message naming the activity if it does not implement
            // PaymentSelectionListener, because item clicks call listener without a null check.
            listener = (PaymentSelectionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement " + PaymentSelectionListener.class.getSimpleName());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        paymentData = getHostActivity().getPaymentData();
        shippingAddressId = requireArguments().getLong(KEY_SHIPPING_ADDRESS_ID);
        isRetryPayment = requireArguments().getBoolean(IS_RETRY_PAYMENT);

        loadingLayout = (LoadingLayout) view.findViewById(R.id.payment_ll);
        ListView paymentLv = (ListView) view.findViewById(R.id.payment_lv);

        loadingLayout.showContent();

        paymentLv.setAdapter(adapter = new PaymentAdapter(paymentData.getPayments()));
        paymentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Payment payment = adapter.getItem(position);
                listener.onPaymentSelected(payment, isRetryPayment);
            }
        });

        // Requests run only on a fresh creation (no saved state) outside retry mode. With no
        // payments cached, they are always requested. With cached payments, they are reloaded only
        // when one has status disabled_for_unconfirmed and no AvailablePaymentsTask is already
        // queued, which avoids a second concurrent request.
        if (!isRetryPayment && savedInstanceState == null) {
            if (paymentData.hasPayments()) {
                // reload when a payment is disabled until the account is confirmed
                boolean hasDisabledPayment = false;
                for (Payment p : paymentData.getPayments()) {
                    if ("disabled_for_unconfirmed".equals(p.status)) {
                        hasDisabledPayment = true;
                        break;
                    }
                }

                if (hasDisabledPayment) {
                    Task pendingTask = getTaskManager().findTask(AvailablePaymentsTask.class);
                    if (pendingTask == null) {
                        requestPayments();
                    }
                }

            } else {
                requestPayments();
            }
        }
        trackScreen("CheckoutPayment");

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
        return getString(R.string.title_select_payment);
    }

    @Override
    public int getCheckoutStep() {
        return 1;
    }


    ///////////////////////////////////////////////////////////////////////////
    // BaseFragment
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected int getLayoutResId() {
        return R.layout.order_fragment_select_payment;
    }

    ///////////////////////////////////////////////////////////////////////////
    // OPEN API
    ///////////////////////////////////////////////////////////////////////////

    public interface PaymentSelectionListener {
        void onPaymentSelected(Payment payment, boolean isRetryPayment);
    }
}
