/*
 * Lets the user pick a county, relying on ListSelectFragment for list, loading, error and retry
 * display. Counties are cached in the EddBo that ShopDataFragment returns for the details cache
 * key. A CountiesEddTask fills the cache, and its result comes through onTaskComplete to
 * handleCountiesResult. Picking a county clears the cached cities under the same key and reports
 * the county id and key to the host, the same key CitiesEddFragment takes to find its cache.
 */
package com.cymerio.android.section.shop;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.ListSelectFragment;
import com.cymerio.android.R;
import com.cymerio.android.section.shop.bo.EddBo;
import com.cymerio.android.section.shop.tasks.CountiesEddTask;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CountyEdd;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;

public class CountiesEddFragment extends ListSelectFragment<CountyEdd> implements TaskManager.TaskListener {

    private CountiesEddFragmentListener listener;
    private EddBo eddBo;

    private String detailsCacheKey;

    /**
     * @param detailsCacheKey key of the cached EDD details
     * @return counties edd fragment instance
     */
    public static CountiesEddFragment newInstance(String detailsCacheKey) {
        CountiesEddFragment fragment = new CountiesEddFragment();
        Bundle b = new Bundle();
        b.putString("details_cache_key", detailsCacheKey);
        fragment.setArguments(b);

        return fragment;
    }


    /**
     * On success the array is stored in EddBo and read back for display. On error only the message
     * is shown, and the cache keeps its previous value.
     */
    private void handleCountiesResult(FdApiResult fdApiResult) {
        switch (fdApiResult.getType()) {
            case FdApiResult.TYPE_SUCCESS:
                CountyEdd[] counties = (CountyEdd[]) fdApiResult.getResponse();
                eddBo.setCounties(counties);
                showData(eddBo.getCounties(), -1);
                break;

            case FdApiResult.TYPE_ERROR:
                showError(fdApiResult.getError().getMessage());
                break;
        }
    }

    private void requestCounties() {
        getTaskManager().performTask(new CountiesEddTask());
    }


    //  _____        _     _ _        __  __      _   _               _
    // |  __ \      | |   | (_)      |  \/  |    | | | |             | |
    // | |__) |_   _| |__ | |_  ___  | \  / | ___| |_| |__   ___   __| |___
    // |  ___/| | | | '_ \| | |/ __| | |\/| |/ _ \ __| '_ \ / _ \ / _` / __|
    // | |    | |_| | |_) | | | (__  | |  | |  __/ |_| | | | (_) | (_| \__ \
    // |_|     \__,_|_.__/|_|_|\___| |_|  |_|\___|\__|_| |_|\___/ \__,_|___/
    //

    @Override
    protected void checkFragmentListenerImplementation() {
        listener = (CountiesEddFragmentListener) getFragmentListener();
    }

    @NonNull
    @Override
    protected ShopDataFragment getDataFragment() {
        return (ShopDataFragment) super.getDataFragment();
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Override
    public boolean onBackPressed() {
        // Notifies the host before the base class handles back, then returns true so the press is
        // always consumed here.
        listener.onEddCountySelectionCanceled();
        super.onBackPressed();
        return true;
    }

    @Override
    protected void onItemClick(@NonNull CountyEdd item) {
        // Clearing the cities first means CitiesEddFragment, which shows any non-null cached
        // cities for this key, requests the new county's list instead of showing the previous
        // county's.
        eddBo.setCities(null);
        listener.onEddCountySelected(item.id, detailsCacheKey);
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.title_select_county);
    }

    @Override
    protected void onRetryListLoad() {
        // Shows loading before the new request so the error view is replaced while the task runs.
        showLoading(true);
        requestCounties();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerTaskListener(this);
        // Runs after registration so any result it posts finds this listener.
        getTaskManager().postPendingResults();
    }

    @Override
    public void onStop() {
        unregisterTaskListener();
        super.onStop();
    }

    @Override
    public void onTaskComplete(Task task, TaskResult taskResult) {
        if (task instanceof CountiesEddTask) {
            handleCountiesResult((FdApiResult) taskResult.getContent());
        }
    }

    @Override
    public void onTaskProgress(Task task, int stepsFinished, Object taskProgress) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        detailsCacheKey = requireArguments().getString("details_cache_key");
        // Must be set before reading the cache below and before any result arrives in
        // handleCountiesResult.
        eddBo = getDataFragment().getEddBo(detailsCacheKey);

        CountyEdd[] data = eddBo.getCounties();
        // Cached counties are reused only when the fragment is being recreated from saved state. A
        // first creation always requests them, even when the cache holds data.
        if (savedInstanceState != null && data != null) {
            showData(data, -1);
        } else {
            requestCounties();
        }
    }

    public interface CountiesEddFragmentListener {
        void onEddCountySelected(long countyId, String detailsCacheKey);

        void onEddCountySelectionCanceled();
    }
}
