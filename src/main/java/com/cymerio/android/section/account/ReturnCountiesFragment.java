/*
 * Shows a selectable list of pickup counties for a return and reports the chosen one to the host.
 * The list comes from the PickupPointsBo shared through ShopDataFragment, and a ReturnCountiesTask
 * fetches it only on a first creation when that cache is empty. The arguments carry the earlier
 * county, city and courier type; the earlier county is turned into a list position through
 * getCountyPosition. Task results arrive through the TaskManager listener, which is registered
 * from onStart to onStop. A tap reports the county, and a back press reports a cancel.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.ListSelectFragment;
import com.cymerio.android.R;
import com.cymerio.android.section.account.bo.PickupPointsBo;
import com.cymerio.android.section.account.tasks.ReturnCountiesTask;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.PickupCity;
import com.cymerio.apicalls.models.PickupCountiesResponseData;
import com.cymerio.apicalls.models.PickupCounty;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;

import java.util.ArrayList;

public class ReturnCountiesFragment extends ListSelectFragment<PickupCounty> implements TaskManager.TaskListener {
    private static final String ARG_SELECTED_COUNTY = "arg_selected_county";
    private static final String ARG_SELECTED_CITY = "arg_selected_city";
    private static final String ARG_SELECTED_COURIER_TYPE = "arg_selected_courier_type";

    private PickupCounty selectedCounty;
    private PickupCity selectedCity;
    private PickupPointsBo pickupPointsBo;
    private ReturnCountiesFragmentListener listener;
    private String courierType;

    public interface ReturnCountiesFragmentListener {
        void onReturnCountySelected(@NonNull PickupCounty county, @Nullable PickupCity city, @NonNull String courierType);
        void onReturnCountySelectionCanceled();
    }

    /**
     * A null county or city is left out of the bundle, so getParcelable in onViewCreated later
     * yields null for it, while the courier type is always stored.
     */
    public static ReturnCountiesFragment newInstance(@Nullable PickupCounty selectedCounty, @Nullable PickupCity selectedCity, @NonNull String selectedCourierType) {
        ReturnCountiesFragment fragment = new ReturnCountiesFragment();
        Bundle arguments = new Bundle();
        if (selectedCounty != null) {
            arguments.putParcelable(ARG_SELECTED_COUNTY, selectedCounty);
        }
        if (selectedCity != null) {
            arguments.putParcelable(ARG_SELECTED_CITY, selectedCity);
        }
        arguments.putString(ARG_SELECTED_COURIER_TYPE, selectedCourierType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.returns_select_state_screen_title);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // newInstance always sets arguments, so this only trips when the fragment was built some
        // other way.
        if (args == null) {
            throw new IllegalArgumentException("missing arguments");
        }

        selectedCounty = args.getParcelable(ARG_SELECTED_COUNTY);
        selectedCity = args.getParcelable(ARG_SELECTED_CITY);
        courierType = args.getString(ARG_SELECTED_COURIER_TYPE);
        pickupPointsBo = getDataFragment().getPickupPointsBo();

        ArrayList<PickupCounty> counties = pickupPointsBo.getCounties();

        // The fetch runs only on a first creation with an empty cache; on recreation the cached
        // list is shown as is, even when empty.
        if (savedInstanceState == null && counties.isEmpty()) {
            loadCounties();
        } else {
            showData(counties, pickupPointsBo.getCountyPosition(selectedCounty));
        }
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        listener = (ReturnCountiesFragmentListener)getFragmentListener();
    }

    @NonNull
    @Override
    protected ShopDataFragment getDataFragment() {
        return (ShopDataFragment) super.getDataFragment();
    }

    @Override
    protected void onItemClick(@NonNull PickupCounty data) {
        // The earlier city is kept only when the tapped county has the same id: with county 5 and
        // a city chosen earlier, tapping county 5 passes that city, while tapping county 7 passes
        // null.
        PickupCity city = selectedCounty != null && selectedCounty.id == data.id ? selectedCity : null;
        listener.onReturnCountySelected(data, city, courierType);
    }

    @Override
    protected void onRetryListLoad() {
        showLoading(true);
        loadCounties();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerTaskListener(this);
        // This call comes after registering the listener, so task results the manager is holding
        // can reach onTaskComplete.
        getTaskManager().postPendingResults();
    }

    @Override
    public void onStop() {
        unregisterTaskListener();
        super.onStop();
    }

    @Override
    public void onTaskProgress(Task task, int i, Object o) {

    }

    @Override
    public void onTaskComplete(Task task, TaskResult taskResult) {
        if (task instanceof ReturnCountiesTask) {
            handleCountiesResult((FdApiResult) taskResult.getContent());
        }
    }

    private void handleCountiesResult(FdApiResult result) {
        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS:
                PickupCountiesResponseData response = (PickupCountiesResponseData) result.getResponse();
                // Storing the counties in the shared cache means a later instance finds the list
                // non-empty and skips the fetch in onViewCreated.
                pickupPointsBo.setCounties(response.counties);
                showData(pickupPointsBo.getCounties(), pickupPointsBo.getCountyPosition(selectedCounty));
                break;
            // Result types other than success and error are ignored and the list stays as it was.
            case FdApiResult.TYPE_ERROR:
                showError(result.getError().getMessage());
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // The host is told of the cancel before default back handling, and returning true marks
        // the event as handled.
        listener.onReturnCountySelectionCanceled();
        super.onBackPressed();
        return true;
    }

    private void loadCounties() {
        TaskManager tm = getTaskManager();
        // The fetch is parameterised by the courier type read from the arguments.
        tm.performTask(new ReturnCountiesTask(courierType));
    }
}
