/*
 * Lists the cities of one county for selection, relying on ListSelectFragment for list, loading,
 * error and retry display. Cities are cached in the EddBo that ShopDataFragment returns for the
 * details cache key. Cached cities are shown directly; otherwise a CitiesEddTask for the county id
 * runs, and its result comes through onTaskComplete to handleCitiesResult, which stores and shows
 * it. A city pick or a back press is reported to the host listener.
 */
package com.cymerio.android.section.shop;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.ListSelectFragment;
import com.cymerio.android.R;
import com.cymerio.android.section.shop.bo.EddBo;
import com.cymerio.android.section.shop.tasks.CitiesEddTask;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CityEdd;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;

public class CitiesEddFragment extends ListSelectFragment<CityEdd> implements TaskManager.TaskListener {

    private CitiesEddFragmentListener listener;
    private EddBo eddBo;

    private long countyId;
    /**
     * Selects which EddBo in ShopDataFragment holds the cached cities. CountiesEddFragment uses
     * the same key.
     */
    private String detailsCacheKey;

    /**
     * @param countyId id of the county whose cities are listed
     * @param detailsCacheKey key of the cached EDD details
     * @return cities edd fragment instance
     */
    public static CitiesEddFragment newInstance(long countyId, String detailsCacheKey) {
        CitiesEddFragment fragment = new CitiesEddFragment();
        Bundle b = new Bundle();
        b.putLong("county_id", countyId);
        b.putString("details_cache_key", detailsCacheKey);
        fragment.setArguments(b);

        return fragment;
    }

    /**
     * On success the array is stored in EddBo and read back, so the list shows what EddBo holds.
     * On error only the message is shown, and the cache keeps its previous value.
     */
    private void handleCitiesResult(FdApiResult fdApiResult) {
        switch (fdApiResult.getType()) {
            case FdApiResult.TYPE_SUCCESS:
                CityEdd[] cities = (CityEdd[]) fdApiResult.getResponse();
                eddBo.setCities(cities);
                showData(eddBo.getCities(), -1);
                break;

            case FdApiResult.TYPE_ERROR:
                showError(fdApiResult.getError().getMessage());
                break;
        }
    }

    private void requestCities() {
        // The county id comes from the arguments read in onViewCreated; it stays 0 if there were
        // none.
        getTaskManager().performTask(new CitiesEddTask(countyId));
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
        listener = (CitiesEddFragmentListener) getFragmentListener();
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
        // The listener hears of the cancel before the base class handles back. true is returned
        // whatever the base returned, so the press is always consumed here.
        listener.onEddCitySelectionCanceled();
        super.onBackPressed();
        return true;
    }

    @Override
    protected void onItemClick(@NonNull CityEdd item) {
        // Reports the county from the arguments together with the tapped city's id.
        listener.onEddCitySelected(countyId, item.id);
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.title_select_city);
    }

    @Override
    protected void onRetryListLoad() {
        // Shows loading before the new request so the error view is replaced while the task runs.
        showLoading(true);
        requestCities();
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
        if (task instanceof CitiesEddTask) {
            handleCitiesResult((FdApiResult) taskResult.getContent());
        }
    }

    @Override
    public void onTaskProgress(Task task, int stepsFinished, Object taskProgress) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read from a null-checked Bundle, but requireArguments below throws IllegalStateException
        // when arguments are absent.
        Bundle args = getArguments();
        if (args != null) {
            countyId = args.getLong("county_id");
        }

        detailsCacheKey = requireArguments().getString("details_cache_key");
        // Must be set before reading the cache below and before any result arrives in
        // handleCitiesResult.
        eddBo = getDataFragment().getEddBo(detailsCacheKey);

        CityEdd[] data = eddBo.getCities();
        // Cached cities are reused; an empty cache requests them.
        if (data != null) {
            showData(data, -1);
        } else {
            requestCities();
        }
    }

    public interface CitiesEddFragmentListener {
        void onEddCitySelected(long countyId, long cityId);

        void onEddCitySelectionCanceled();
    }
}
