/*
 * Shows a selectable list of pickup counties held in a PickupPointsBo shared through the
 * activity's data fragment, which is the shop data fragment under ShopActivity and the order data
 * fragment otherwise. A PickupCountiesListTask fetches the counties only when there is no saved
 * state and the shared list is empty. Task results arrive through the TaskManager listener, which
 * is registered between onStart and onStop. A tap reports the county to the host, and back reports
 * a cancel.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.ListSelectFragment;
import com.cymerio.android.R;
import com.cymerio.android.section.account.bo.PickupPointsBo;
import com.cymerio.android.section.account.tasks.PickupCountiesListTask;
import com.cymerio.android.section.order.OrderDataFragment;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.PickupCity;
import com.cymerio.apicalls.models.PickupCountiesResponseData;
import com.cymerio.apicalls.models.PickupCounty;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;

import java.util.ArrayList;

public class CountyListFragment extends ListSelectFragment<PickupCounty> implements TaskManager.TaskListener {

    private CountyListFragmentListener listener;
    private PickupPointsBo pickupPointsBo;

    private PickupCounty selectedCounty;
    private PickupCity selectedCity;

    /**
     * A null county or city is left out of the bundle, so onViewCreated reads it back as null.
     */
    public static CountyListFragment newInstance(@Nullable PickupCounty selectedCounty, @Nullable PickupCity selectedCity) {
        CountyListFragment fragment = new CountyListFragment();
        Bundle arguments = new Bundle();
        if (selectedCounty != null) {
            arguments.putParcelable("arg_selected_county", selectedCounty);
        }
        if (selectedCity != null) {
            arguments.putParcelable("arg_selected_city", selectedCity);
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        this.listener = (CountyListFragmentListener) getFragmentListener();
    }

    @Override
    public boolean onBackPressed() {
        // The host is told about the cancel before the default back handling runs, and returning
        // true marks the press as consumed.
        listener.onPickupCountyCanceled();
        super.onBackPressed();
        return true;
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Nullable
    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.pickup_point_search_label);
    }

    @Override
    protected void onItemClick(@NonNull PickupCounty item) {
        // The earlier city is kept only when the same county is picked again: with county 5 and
        // its city preselected, tapping 5 passes that city on, while tapping 7 passes null.
        PickupCity city = selectedCounty != null && selectedCounty.id == item.id ? selectedCity : null;
        listener.onPickupCountySelected(item, city);
    }

    @Override
    protected void onRetryListLoad() {
        showLoading(true);
        loadCounties();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering first means the pending results posted next, from tasks that finished while
        // stopped, reach this fragment.
        registerTaskListener(this);
        getTaskManager().postPendingResults();
    }

    @Override
    public void onStop() {
        unregisterTaskListener();
        super.onStop();
    }

    @Override
    public void onTaskComplete(Task task, TaskResult taskResult) {
        // Results of any other task type are ignored.
        if (task instanceof PickupCountiesListTask) {
            handleCountiesResult((FdApiResult) taskResult.getContent());
        }

    }

    @Override
    public void onTaskProgress(Task task, int progressCode, Object progressData) {

    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        Bundle arguments = getArguments();
        // newInstance always sets a bundle, even an empty one, so a missing bundle means the
        // fragment was built another way.
        if (arguments == null) {
            throw new IllegalArgumentException("missing arguments");
        }
        selectedCounty = arguments.getParcelable("arg_selected_county");
        selectedCity = arguments.getParcelable("arg_selected_city");

        if (requireBaseActivity() instanceof ShopActivity) {
            pickupPointsBo = ((ShopDataFragment) getDataFragment()).getPickupPointsBo();
        } else {
            pickupPointsBo = ((OrderDataFragment) getDataFragment()).getPickupPointsBo();
        }
        ArrayList<PickupCounty> counties = pickupPointsBo.getCounties();

        // After recreation the cached list is shown even if empty, with no new fetch; the selected
        // county's position comes from the shared bo.
        if (savedInstanceState != null || !counties.isEmpty()) {
            showData(counties, pickupPointsBo.getCountyPosition(selectedCounty));
        } else {
            loadCounties();
        }
    }

    private void handleCountiesResult(FdApiResult result) {
        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS:
                // Storing the counties in the shared bo lets later openings show them without a
                // new request.
                pickupPointsBo.setCounties(((PickupCountiesResponseData) result.getResponse()).counties);
                showData(pickupPointsBo.getCounties(), pickupPointsBo.getCountyPosition(selectedCounty));
                break;
            case FdApiResult.TYPE_ERROR:
                // No automatic retry: onRetryListLoad shows loading and calls loadCounties again,
                // and other result types do nothing.
                showError(result.getError().getMessage());
        }
    }

    private void loadCounties() {
        PickupCountiesListTask task = new PickupCountiesListTask();
        getTaskManager().performTask(task);
    }

    public interface CountyListFragmentListener {

        void onPickupCountySelected(@NonNull PickupCounty pickupCounty, @Nullable PickupCity pickupCity);

        void onPickupCountyCanceled();

    }

}
