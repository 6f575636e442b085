/*
 * Lists the pickup cities of one county and reports the user's choice to the host. The county and
 * the optional preselected city come from the arguments. Cities are cached per county in a
 * PickupPointsBo, taken from the ShopDataFragment or the OrderDataFragment depending on the host
 * activity. On a first creation with no cached cities, a PickupCitiesListTask fetches them; the
 * result is stored in the cache, then shown, and a county with exactly one city is chosen
 * automatically.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.ListSelectFragment;
import com.cymerio.android.R;
import com.cymerio.android.section.account.bo.PickupPointsBo;
import com.cymerio.android.section.account.tasks.PickupCitiesListTask;
import com.cymerio.android.section.order.OrderDataFragment;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.PickupCitiesResponseData;
import com.cymerio.apicalls.models.PickupCity;
import com.cymerio.apicalls.models.PickupCounty;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;

import java.util.ArrayList;

public class CityListFragment extends ListSelectFragment<PickupCity> implements TaskManager.TaskListener {

    public interface CityListFragmentListener {
        void onPickupCitySelected(@NonNull PickupCounty county, @NonNull PickupCity city);
    }

    static final String ARG_SELECTED_COUNTY = "arg_selected_county";
    static final String ARG_SELECTED_CITY = "arg_selected_city";

    private PickupCounty county;
    private PickupCity selectedCity;
    private CityListFragmentListener listener;

    private PickupPointsBo pickupPointsBo;

    public CityListFragment() {
    }

    public static CityListFragment newInstance(@NonNull PickupCounty county, @Nullable PickupCity selectedCity) {
        CityListFragment fragment = new CityListFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SELECTED_COUNTY, county);
        // The city key is left out when there is no selection, so reading it back in onViewCreated
        // gives null.
        if (selectedCity != null)
            args.putParcelable(ARG_SELECTED_CITY, selectedCity);
        fragment.setArguments(args);
        return fragment;
    }

    private void handleCitiesResult(FdApiResult result) {
        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS:
                // The response is stored in the cache first, so the list shown and later reads all
                // come from the Bo.
                pickupPointsBo.setCountyCities(county, ((PickupCitiesResponseData) result.getResponse()).cities);
                ArrayList<PickupCity> cities = pickupPointsBo.getCountyCities(county);
                showData(cities, pickupPointsBo.getCityPosition(county, selectedCity));
                // With exactly one city the list is shown and that city is reported as chosen at
                // once, without a tap.
                if (cities.size() == 1) {
                    listener.onPickupCitySelected(county, cities.get(0));
                }
                break;
            case FdApiResult.TYPE_ERROR:
                showError(result.getError().getMessage());
                break;
        }
    }

    private void loadCities(PickupCounty county) {
        getTaskManager().performTask(new PickupCitiesListTask(county.id));
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        listener = (CityListFragmentListener) getFragmentListener();
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.pickup_points_city_list_title);
    }

    @Override
    protected void onRetryListLoad() {
        // The spinner is shown before the request because the list currently shows an error.
        showLoading(true);
        loadCities(county);
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Override
    public void onStart() {
        super.onStart();
        registerTaskListener(this);
        // Results that finished while stopped are posted now that this listener is registered
        // again.
        getTaskManager().postPendingResults();
    }

    @Override
    public void onStop() {
        unregisterTaskListener();
        super.onStop();
    }

    @Override
    public void onTaskComplete(Task task, TaskResult result) {
        if (task instanceof PickupCitiesListTask) {
            handleCitiesResult((FdApiResult) result.getContent());
        }
    }

    @Override
    public void onTaskProgress(Task task, int progress, Object intermediateResult) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        county = getArguments().getParcelable(ARG_SELECTED_COUNTY);
        selectedCity = getArguments().getParcelable(ARG_SELECTED_CITY);

        // The host activity decides which data fragment type holds the PickupPointsBo, and the
        // cast must match it.
        if (requireBaseActivity() instanceof ShopActivity) {
            pickupPointsBo = ((ShopDataFragment) getDataFragment()).getPickupPointsBo();
        } else {
            pickupPointsBo = ((OrderDataFragment) getDataFragment()).getPickupPointsBo();
        }

        ArrayList<PickupCity> cities = pickupPointsBo.getCountyCities(county);
        // After recreation the cached list is shown even when empty, without a new request; a
        // fresh screen with no cached cities loads them instead.
        if (savedInstanceState != null || !cities.isEmpty()) {
            showData(cities, pickupPointsBo.getCityPosition(county, selectedCity));
        } else {
            loadCities(county);
        }
    }

    @Override
    protected void onItemClick(@NonNull PickupCity item) {
        listener.onPickupCitySelected(county, item);
    }
}
