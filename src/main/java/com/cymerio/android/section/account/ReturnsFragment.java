/*
 * Drives the returns entry screen. When the view is created it takes the shared ReturnsBo from the
 * ShopDataFragment and wires up the views. onStart registers for task results and flushes pending
 * ones, then starts a ReturnOrderListTask if no orders are loaded yet. When the result arrives,
 * the orders are stored, and the loading layout gives way to the second ViewSwitcher child once
 * neither the order task nor an AvailableReturnMethodsTask is still known to the task manager.
 * Button clicks are passed on to the host through ReturnsFragmentListener.
 */
package com.cymerio.android.section.account;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.FdApplication;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.FdTypeFaceSpan;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.section.account.tasks.AvailableReturnMethodsTask;
import com.cymerio.android.section.account.tasks.ReturnOrderListTask;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.ReturnOrdersResponseData;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;

public class ReturnsFragment extends BaseFragment implements LoadingLayout.LoadingLayoutRetryListener, TaskManager.TaskListener, View.OnClickListener {

    private ReturnsBo returnsBo;
    private LoadingLayout loadingLayout;
    private ViewSwitcher viewSwitcher;
    private FdTextView showroomText;
    private FdProgressButton progressButton;
    private ReturnsFragmentListener listener;

    /**
     * With "Visit %our stores%" the markers sit at 6 and 17. Deleting index 6 shifts the second
     * marker to 16, hence the delete at lastPercentIndex - 1. The spans then cover 6 to 16, "our
     * stores". With fewer than two markers the text is set unchanged.
     */
    private void applyFormattedTitle() {
        String title = dataManager.getLocalization(R.string.CHECKOUT_CTA_SHOWROOMS_AND_STORES_v2);

        int firstPercentIndex = title.indexOf('%');
        int lastPercentIndex = title.lastIndexOf('%');

        // the text between the two '%' markers is highlighted and the markers are removed
        if (firstPercentIndex != -1 && lastPercentIndex != firstPercentIndex) {
            SpannableStringBuilder sb = new SpannableStringBuilder(title);
            sb.delete(firstPercentIndex, firstPercentIndex + 1);
            sb.delete(lastPercentIndex - 1, lastPercentIndex);
            sb.setSpan(new FdTypeFaceSpan(FdApplication.getAppInstance(), R.font.open_sans_semi_bold), firstPercentIndex, lastPercentIndex - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(showroomText.getContext().getResources().getColor(R.color.text_gray)), firstPercentIndex, lastPercentIndex - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            showroomText.setText(sb, TextView.BufferType.SPANNABLE);
        } else {
            showroomText.setTextKey(title);
        }
    }


    /**
     * Clears every task in the manager, not only the order task, before showing the error. onStart
     * then skips reloading until the user taps retry.
     */
    private void handleLoadError(String error) {
        getTaskManager().clear();
        loadingLayout.stopLoading(error);
    }

    public static ReturnsFragment newInstance() {
        return new ReturnsFragment();
    }

    /**
     * A success with no data leaves orders null, so the next onStart or retry requests them again.
     */
    private void handleReturnOrdersResult(FdApiResult result) {
        // 1: response received, 2: error
        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS:
                ReturnOrdersResponseData data = (ReturnOrdersResponseData) result.getResponse();
                if (data != null) {
                    returnsBo.setOrders(data.orders);
                }
                updateLoadingState();
                break;
            case FdApiResult.TYPE_ERROR:
                handleLoadError(result.getError().getMessage());
                break;
        }
    }

    /**
     * An empty order list still counts as loaded, so it is not requested again.
     */
    private void loadOrdersIfNeeded() {
        if (!returnsBo.areReturnOrdersLoaded()) {
            startReturnOrderListTask();
            loadingLayout.startLoading();
        }
    }


    /**
     * Called both from onStart and after the order result, so the content appears only once both
     * tasks have finished.
     */
    private void updateLoadingState() {
        if (getTaskManager().findTask(ReturnOrderListTask.class) == null &&
                getTaskManager().findTask(AvailableReturnMethodsTask.class) == null) {
            loadingLayout.stopLoading();
            viewSwitcher.setDisplayedChild(1);
        }
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        // The cast throws ClassCastException when the host does not implement
        // ReturnsFragmentListener.
        listener = (ReturnsFragmentListener) getFragmentListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button and its text share one handler; without any eligible orders a denial
            // message is shown instead of going on.
            case R.id.addReturnRequest:
            case R.id.addReturnRequestText:
                if (returnsBo.areReturnOrdersAvailable()) {
                    listener.onAddReturnRequestSelected();
                } else {
                    showMessage(getString(R.string.ADD_RETURN_REQUEST_DENY_MESSAGE));
                }
                break;
            case R.id.viewReturnRequest:
                listener.onRmaListSelected();
                break;
            case R.id.showroomText:
                listener.onShowroomSelected();
                break;
        }
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.PROFILE_ITEM_RETURNS);
    }

    @Override
    public void onLoadingRetry(int errorCode) {
        loadOrdersIfNeeded();
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_returns;
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    /**
     * The listener is registered before pending results are posted so that results which arrived
     * while stopped reach this fragment.
     */
    @Override
    public void onStart() {
        super.onStart();

        registerTaskListener(this);
        getTaskManager().postPendingResults();

        // After a failed load the error stays on screen, and only onLoadingRetry starts a new
        // request.
        if (!loadingLayout.isDisplayingError()) {
            loadOrdersIfNeeded();
            updateLoadingState();
        }
    }

    @Override
    public void onStop() {
        // Unregistered first so no task result is handled once the fragment is stopped.
        unregisterTaskListener();
        super.onStop();
    }

    @Override
    public void onTaskProgress(Task task, int progressKey, Object progressData) {

    }

    @Override
    public void onTaskComplete(Task task, TaskResult result) {
        // Only the order task's result is handled here; other completed tasks are ignored.
        if (task instanceof ReturnOrderListTask) {
            handleReturnOrdersResult((FdApiResult) result.getContent());
        }
    }

    @Override
    @NonNull
    protected ShopDataFragment getDataFragment() {
        return (ShopDataFragment) super.getDataFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ShopDataFragment dataFragment = getDataFragment();
        // returnsBo must be set here, since onStart and onClick use it without null checks.
        returnsBo = dataFragment.getReturnsBo();

        loadingLayout = view.findViewById(R.id.loadingLayout);
        loadingLayout.setErrorListener(this);

        viewSwitcher = view.findViewById(R.id.viewSwitcher);

        view.findViewById(R.id.viewReturnRequest).setOnClickListener(this);
        view.findViewById(R.id.addReturnRequestText).setOnClickListener(this);
        showroomText = view.findViewById(R.id.showroomText);
        showroomText.setOnClickListener(this);
        showroomText.setPaintFlags(showroomText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        applyFormattedTitle();

        progressButton = view.findViewById(R.id.addReturnRequest);
        progressButton.setOnClickListener(this);

    }

    public void startReturnOrderListTask() {
        getTaskManager().performTask(new ReturnOrderListTask());
    }

    public interface ReturnsFragmentListener {
        void onAddReturnRequestSelected();

        void onRmaListSelected();

        void onShowroomSelected();
    }
}
