/*
 * Lets the user pick a cancellation reason for one order and submit it. The order id comes from
 * the arguments built by newInstance and read in onCreate. The reasons come from the
 * OrderHistoryBo held by the ShopDataFragment, which other screens share. The submit button starts
 * disabled and is enabled once a row is checked. Tapping it starts a CancelOrderTask, whose result
 * arrives through onTaskComplete only between onStart and onStop, when the listener is registered.
 * On success the screen sends analytics, clears the cached order data and tells the host the order
 * was cancelled.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.section.account.adapters.CancelOrderReasonsRecyclerAdapter;
import com.cymerio.android.section.account.bo.OrderHistoryBo;
import com.cymerio.android.section.account.models.CancelReason;
import com.cymerio.android.section.account.tasks.CancelOrderTask;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.OrderDetailsResponseData;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;

public class CancelOrderFragment extends BaseFragment implements TaskManager.TaskListener,
        View.OnClickListener, CancelOrderReasonsRecyclerAdapter.ItemClickListener {

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_cancel_order;
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        // The object returned by getFragmentListener must implement CancelOrderFragmentListener,
        // or this cast throws ClassCastException.
        listener = (CancelOrderFragmentListener) getFragmentListener();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button) {
            submitCancellation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, orderId stays 0 and only an app error is logged; the screen still
            // opens and would submit for order 0.
            orderId = args.getLong(ARG_ORDER_ID);
        } else {
            ErrorLogManager.logAppError("CancelOrder", "CO_INVALID_ID", "Order id not found");
        }
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.cancellation_order_title);
    }

    @Override
    public void onItemClick(int position) {
        // Checks the tapped row first, so hasCheckedReason below sees the new selection.
        reasonsAdapter.setCheckedItemPosition(position);
        // The button is only ever turned on here, never off, so once enabled it stays enabled on
        // later taps.
        if (!submitButton.isEnabled()) {
            submitButton.setEnabled(hasCheckedReason());
        }
    }

    @Override
    public boolean onPopupButtonClicked(int popUpCode, int buttonIndex, Bundle extra) {
        switch (popUpCode) {
            // Code 101 is the popup that handleCancelResult shows for a FAILED_ORDER_CANCELLATION
            // error; its button clears the cached order details and returns control to the host.
            case 101:
                orderHistoryBo.clearOrderDetailsData();
                listener.onOrderCancelled();
                return true;
            default:
                return super.onPopupButtonClicked(popUpCode, buttonIndex, extra);
        }
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The adapter is created in onViewCreated, so it is null if state is saved before the view
        // exists; then nothing is stored and the restore falls back to -1.
        if (reasonsAdapter != null) {
            outState.putInt(KEY_CHECKED_POSITION, reasonsAdapter.getCheckedItemPosition());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Task results reach this fragment only while it is started; results finishing while
        // stopped are not delivered here.
        registerTaskListener(this);
    }

    @Override
    public void onStop() {
        unregisterTaskListener();
        super.onStop();
    }

    @Override
    public void onTaskComplete(Task task, TaskResult result) {
        if (task instanceof CancelOrderTask) {
            // Only CancelOrderTask results are handled, and their content is expected to be an
            // FdApiResult.
            handleCancelResult((FdApiResult) result.getContent());
        }
    }

    @Override
    public void onTaskProgress(Task task, int progress, Object data) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The Bo comes from the data fragment, so the reason list survives view recreation without
        // a new request.
        orderHistoryBo = getDataFragment().getOrderHistoryBo();
        reasonsAdapter = new CancelOrderReasonsRecyclerAdapter(orderHistoryBo.getCancelReasons(), this);

        //init recycler view
        RecyclerView reasonsRecyclerView = view.findViewById(R.id.recyclerView_reasons);
        reasonsRecyclerView.setAdapter(reasonsAdapter);
        reasonsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_rectangle_grey_e3));
        reasonsRecyclerView.addItemDecoration(itemDecoration);

        submitButton = view.findViewById(R.id.button);
        submitButton.setTextKey(R.string.cancellation_order_title);
        submitButton.setEnabled(hasCheckedReason());
        submitButton.setOnClickListener(this);

        // A cancel request still running from before the view was recreated is shown again as a
        // loading button.
        if (getTaskManager().findTask(CancelOrderTask.class) != null) {
            submitButton.startLoading();
        }

        if (savedInstanceState != null) {
            // The saved position is reapplied; -1, the fallback, leaves no row checked.
            reasonsAdapter.setCheckedItemPosition(savedInstanceState.getInt(KEY_CHECKED_POSITION, -1));
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onViewCreated has reapplied the saved position, so the button matches the
        // restored selection.
        submitButton.setEnabled(hasCheckedReason());
    }

    @Override
    protected @NonNull ShopDataFragment getDataFragment() {
        return (ShopDataFragment) super.getDataFragment();
    }

    private String getSelectedReasonDescription() {
        String reason = null;
        // Returns null when no row is checked; the value is only used as the analytics reason.
        CancelReason checkedReason = reasonsAdapter.getCheckedItem();
        if (checkedReason != null) {
            reason = checkedReason.getDescription();
        }
        return reason;
    }

    private boolean hasCheckedReason() {
        return reasonsAdapter.getCheckedItem() != null;
    }

    public interface CancelOrderFragmentListener {
        void onOrderCancelled();
    }

    static final String ARG_ORDER_ID = "arg_order_id";

    private static final int POPUP_CANCELLED_ORDER_SUCCESSFULLY = 101;

    public static final String KEY_CHECKED_POSITION = "checked_position";

    private long orderId;

    private OrderHistoryBo orderHistoryBo;
    private CancelOrderReasonsRecyclerAdapter reasonsAdapter;

    private FdProgressButton submitButton;

    private CancelOrderFragmentListener listener;

    public CancelOrderFragment() {
    }

    /**
     * The order id travels in the arguments so it survives fragment recreation and is read back in
     * onCreate.
     */
    public static CancelOrderFragment newInstance(long orderId) {
        CancelOrderFragment fragment = new CancelOrderFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_ORDER_ID, orderId);
        fragment.setArguments(args);
        return fragment;
    }

    private void handleCancelResult(FdApiResult result) {
        // The spinner stops for every result type before the outcome is handled.
        submitButton.stopLoading();
        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS:
                OrderDetailsResponseData orderDetails = orderHistoryBo.getOrderDetailsData();
                // The total is taken only from cached details of this same order; cached details
                // for order 42 while cancelling order 57 report a total of 0.
                double orderTotal = orderDetails == null || orderDetails.orderId != orderId ? 0 : FdAppAnalytics.getValueFromSummaryInfoItem(orderDetails.summaryInfo, "ORDER TOTAL");
                FdAppAnalytics.sendCancelOrderEvent(orderId, orderTotal, getSelectedReasonDescription(), orderDetails);
                // Both cached detail and list data are cleared so later screens load fresh order
                // data after the cancellation.
                orderHistoryBo.clearOrderDetailsData();
                orderHistoryBo.clearOrderData();
                listener.onOrderCancelled();
                break;
            case FdApiResult.TYPE_ERROR:
                // A FAILED_ORDER_CANCELLATION code uses popup code 101, handled in
                // onPopupButtonClicked; any other error uses 1000, which falls through to the base
                // class handler.
                int popUpMessage = "FAILED_ORDER_CANCELLATION".equals(result.getError().getCode()) ? POPUP_CANCELLED_ORDER_SUCCESSFULLY : 1000;
                showPopUp(popUpMessage, null, result.getError().getMessage(), true, R.string.ok);
                break;
        }
    }

    private void submitCancellation() {
        // The spinner starts before the selection is checked; the task only starts when a reason
        // is checked.
        submitButton.startLoading();
        CancelReason checkedReason = reasonsAdapter.getCheckedItem();
        if (checkedReason != null) {
            getTaskManager().performTask(new CancelOrderTask(orderId, checkedReason.getId()));
        }
    }
}
