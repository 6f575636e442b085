/*
 * Shows the customer's vouchers in a list, loading them with a background task and showing
 * progress or an error in a LoadingLayout. The vouchers are kept in a CreditsBo taken from the
 * shared data fragment. A loaded list therefore survives when the view is recreated, and the
 * adapter reads the same list object that CreditsBo refills. onStart decides whether to load, and
 * the task result arrives in onTaskComplete while the fragment is registered as listener. A retry
 * from the error state starts the load again.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.section.account.adapters.VoucherListAdapter;
import com.cymerio.android.section.account.bo.CreditsBo;
import com.cymerio.android.section.account.tasks.ListVouchersTask;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.VouchersResponseData;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;

public class CreditsFragment extends BaseFragment
        implements TaskManager.TaskListener,
        LoadingLayout.LoadingLayoutRetryListener {

    private CreditsBo creditsBo;
    private VoucherListAdapter voucherAdapter;
    private LoadingLayout loadingLayout;

    private void loadVouchers() {
        loadingLayout.startLoading();
        getTaskManager().performTaskInBackground(new ListVouchersTask());
    }

    /**
     * On success the data object is refilled before the adapter is told to redraw. On error the
     * adapter keeps its current rows and only the loading layout changes to show the message.
     */
    private void handleVouchersResult(FdApiResult<VouchersResponseData> result) {
        // 1 = response, 2 = error
        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS:
                creditsBo.setVouchers(result.getResponse());
                voucherAdapter.setData(creditsBo.getVouchers());
                loadingLayout.stopLoading();
                break;
            case FdApiResult.TYPE_ERROR:
                showError(result.getError());
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        registerTaskListener(this);

        // An error already on screen is left in place, so the user decides when to retry through
        // onLoadingRetry. Otherwise a stored non-null response skips the network call.
        if (!loadingLayout.isDisplayingError()) {
            if (creditsBo.isVouchersDataLoaded()) {
                loadingLayout.stopLoading();
            } else {
                loadVouchers();
            }
        }

        // Called only after this fragment is registered, so any result the task manager posts here
        // can reach onTaskComplete.
        getTaskManager().postPendingResults();
    }

    @Override
    public void onStop() {
        unregisterTaskListener();
        super.onStop();
    }

    @Override
    public void onTaskProgress(Task task, int progress, Object data) {
    }

    @Override
    public void onTaskComplete(Task task, TaskResult result) {
        if (task instanceof ListVouchersTask) {
            // The cast assumes a ListVouchersTask result carries an FdApiResult of
            // VouchersResponseData; any other content type fails here with ClassCastException.
            handleVouchersResult((FdApiResult<VouchersResponseData>) result.getContent());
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

        // Must run before the adapter is built, since the adapter is given creditsBo's list and
        // onStart reads creditsBo.
        creditsBo = getDataFragment().getCreditsBo();

        voucherAdapter = new VoucherListAdapter(creditsBo.getVouchers());
        loadingLayout = view.findViewById(R.id.credits_ll);
        loadingLayout.setErrorListener(this);

        ListView listView = view.findViewById(R.id.credits_lv);
        listView.setEmptyView(view.findViewById(R.id.credits_none_tv));
        listView.setAdapter(voucherAdapter);

        setScreenName("Vouchers");
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.title_credits);
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.account_fragment_credits;
    }

    @Override
    public void onLoadingRetry(int customInt) {
        loadVouchers();
    }

    private void showError(FdApiError error) {
        loadingLayout.stopLoading(error.getMessage());
    }

}
