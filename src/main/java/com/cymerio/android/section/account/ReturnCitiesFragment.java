/*
 * Lets the user pick a pickup city within a county for a given courier type and reports the
 * choice, together with the county and courier, to the fragment listener. Cities come from the
 * county's cache in PickupPointsBo. When that cache is empty on a fresh creation, a
 * ReturnCitiesTask loads them and handleCitiesResult stores the result before showing it. Task
 * results are received only between onStart and onStop.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.ListSelectFragment;
import com.cymerio.android.R;
import com.cymerio.android.section.account.bo.PickupPointsBo;
import com.cymerio.android.section.account.tasks.ReturnCitiesTask;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.PickupCitiesResponseData;
import com.cymerio.apicalls.models.PickupCity;
import com.cymerio.apicalls.models.PickupCounty;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;

import java.util.ArrayList;

public class ReturnCitiesFragment extends ListSelectFragment<PickupCity> implements TaskManager.TaskListener {

    private PickupCounty county;
    private PickupCity city;
    private String courierType;
    private ReturnCitiesFragmentListener listener;
    private PickupPointsBo pickupPointsBo;

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.section_title_city_selection);
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    /**
     * The argument keys here must match those read in onViewCreated. A null city is simply left
     * out, so reading it later gives null.
     */
    public static ReturnCitiesFragment newInstance(@NonNull PickupCounty county,
                                                   @Nullable PickupCity city,
                                                   @NonNull String courierType) {

        ReturnCitiesFragment fragment = new ReturnCitiesFragment();
        Bundle arg = new Bundle();
        arg.putParcelable("arg_selected_county", county);
        if (city != null) {
            arg.putParcelable("arg_selected_city", city);
        }
        arg.putString("arg_selected_courier_type", courierType);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * On success, the cities are cached first and then shown from the cache, with the position of
     * the previously chosen city. On error, the message is shown and a retry goes through
     * onRetryListLoad. Any other result type is ignored.
     */
    private void handleCitiesResult(FdApiResult result) {
        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS:
                // Cache the county's cities for later use
                pickupPointsBo.setCountyCities(county, ((PickupCitiesResponseData) result.getResponse()).cities);
                showData(pickupPointsBo.getCountyCities(county), pickupPointsBo.getCityPosition(county, city));
                break;
            case FdApiResult.TYPE_ERROR:
                showError(result.getError().getMessage());
                break;
        }
    }

    private void loadCities(PickupCounty county, String courier) {
        getTaskManager().performTask(new ReturnCitiesTask(county.id, courier));
    }

    @Override
    protected void onRetryListLoad() {
        showLoading(true);
        loadCities(county, this.courierType);
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        listener = (ReturnCitiesFragmentListener) getFragmentListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerTaskListener(this);
        // Results that finished while the fragment was stopped are delivered now that this
        // listener is registered again.
        getTaskManager().postPendingResults();
    }

    @Override
    public void onStop() {
        unregisterTaskListener();
        super.onStop();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = requireArguments();
        county = arguments.getParcelable("arg_selected_county");
        city = arguments.getParcelable("arg_selected_city");
        courierType = arguments.getString("arg_selected_courier_type");

        pickupPointsBo = getDataFragment().getPickupPointsBo();
        ArrayList<PickupCity> cities = pickupPointsBo.getCountyCities(county);
        // Cities are fetched only on a fresh creation with an empty cache. After a recreation, the
        // cached list is shown as is.
        if (savedInstanceState == null && cities.isEmpty()) {
            loadCities(county, this.courierType);
        } else {
            showData(cities, pickupPointsBo.getCityPosition(county, city));
        }
    }

    @Override
    protected void onItemClick(@NonNull PickupCity item) {
        listener.onReturnCitySelected(county, item, this.courierType);
    }

    @Override
    public void onTaskProgress(Task task, int progress, Object sharedData) {
    }

    @Override
    public void onTaskComplete(Task task, TaskResult result) {
        // Only city-loading results are handled; any other task result is ignored.
        if (task instanceof ReturnCitiesTask) {
            handleCitiesResult((FdApiResult) result.getContent());
        }
    }

    /**
     * Narrows the type so that getPickupPointsBo is reachable without a cast at each call site.
     */
    @NonNull
    @Override
    protected ShopDataFragment getDataFragment() {
        return (ShopDataFragment) super.getDataFragment();
    }

    public interface ReturnCitiesFragmentListener {
        void onReturnCitySelected(@NonNull PickupCounty county, @NonNull PickupCity city, @NonNull String courier);
    }
}
