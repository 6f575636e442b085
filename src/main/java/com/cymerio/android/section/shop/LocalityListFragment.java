/*
 * Lets the user pick a locality from counties that expand to their localities, and reports the
 * choice to the host through LocalityFragmentListener along with the request code given to
 * newInstance. County data comes from the AddressesBo of the current ShopDataFragment or
 * OrderDataFragment. When that list is empty, a CountiesLocalitiesListTask runs in the background.
 * On success onTaskComplete stores the result in the AddressesBo and pushes fresh groups into both
 * the adapter and the search filter. Text typed in the search field drives FdExpandableListFilter,
 * whose results replace the adapter's groups, while the preselected ids decide which group opens
 * and where the list scrolls.
 */
package com.cymerio.android.section.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.DataFragment;
import com.cymerio.android.R;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.section.account.bo.AddressesBo;
import com.cymerio.android.section.account.tasks.CountiesLocalitiesListTask;
import com.cymerio.android.section.order.OrderDataFragment;
import com.cymerio.android.section.shop.LocalityRecyclerViewAdapter.CountyGroup;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.FdCountiesResponseData;
import com.cymerio.apicalls.models.FdCounty;
import com.cymerio.apicalls.models.FdLocality;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;
import com.thoughtbot.expandablecheckrecyclerview.listeners.OnCheckChildClickListener;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;

import java.util.ArrayList;
import java.util.List;

public class LocalityListFragment extends BaseFragment implements TaskManager.TaskListener, LoadingLayout.LoadingLayoutRetryListener {

    /**
     * requestCode is passed back unchanged from the value given to newInstance.
     */
    public interface LocalityFragmentListener {
        void onLocalitySelected(int id, @NonNull FdCounty county, @NonNull FdLocality locality);

        /**
         * Returning true consumes the back press; returning false lets BaseFragment handle it.
         */
        boolean onLocalitySelectCanceled(int requestCode);
    }

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String KEY_SELECTED_COUNTY = "selected_county";
    private static final String KEY_SELECTED_LOCALITY = "selected_locality";
    private static final String KEY_REQUEST_CODE = "request_code";

    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private EditText searchField;
    /**
     * -1 means no county is preselected; expandSelectedGroup then collapses every group.
     */
    private long selectedCountyId = -1;
    /**
     * -1 means no locality is preselected, so no row starts checked and no scroll happens.
     */
    private long selectedLocalityId = -1;
    private AddressesBo addressesBo;
    private LocalityRecyclerViewAdapter adapter;
    private FdExpandableListFilter filter;
    private LocalityFragmentListener fragmentListener;
    private int requestCode;

    @NonNull
    public AddressesBo getAddressesBo() {
        DataFragment dataFragment = getDataFragment();
        if (dataFragment instanceof ShopDataFragment) {
            return ((ShopDataFragment) dataFragment).getAddressesBo();
        } else if (dataFragment instanceof OrderDataFragment) {
            return ((OrderDataFragment) dataFragment).getAddressesBo();
        }
        throw new RuntimeException("Unknown datafragment" + dataFragment);
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        // The cast throws ClassCastException when the host's listener does not implement
        // LocalityFragmentListener; onBackPressed and the child click handler both use this field.
        fragmentListener = (LocalityFragmentListener) getFragmentListener();
    }

    @Override
    public boolean onBackPressed() {
        // The host gets the first chance to handle back.
        if (fragmentListener.onLocalitySelectCanceled(requestCode)) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the ids stay -1 and requestCode stays 0.
        if (getArguments() != null) {
            selectedCountyId = requireArguments().getLong(KEY_SELECTED_COUNTY);
            selectedLocalityId = requireArguments().getLong(KEY_SELECTED_LOCALITY);
            requestCode = requireArguments().getInt(KEY_REQUEST_CODE);
        }
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.locality);
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Override
    public void onLoadingRetry(int id) {
        // The retry id is ignored; a retry repeats the whole counties request.
        startCountriesLoading();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with detachListener in onStop; task results arrive through onTaskComplete.
        getTaskManager().attachListener(this);
        // searchField is assigned in onViewCreated, which runs before onStart.
        requireBaseActivity().showKeyboard(searchField);
    }

    @Override
    public void onStop() {
        getTaskManager().detachListener(this);
        super.onStop();
    }

    @Override
    public void onTaskComplete(Task task, TaskResult result) {
        // Results of other task types are ignored.
        if (task instanceof CountiesLocalitiesListTask) {
            FdApiResult fdApiResult = (FdApiResult) result.getContent();

            // Only success and error are handled; any other result type leaves the loading layout
            // as it is.
            switch (fdApiResult.getType()) {
                case FdApiResult.TYPE_SUCCESS:
                    loadingLayout.stopLoading();
                    FdCountiesResponseData responseData = (FdCountiesResponseData) fdApiResult.getResponse();
                    // The response is stored in the shared AddressesBo and then read back. A later
                    // visit that finds a non-empty list therefore skips the request.
                    addressesBo.setCountiesLocalities(responseData.counties);

                    applyCounties(addressesBo.getCountiesLocalities());
                    break;
                case FdApiResult.TYPE_ERROR:
                    // The loading layout shows this message, and its retry action reaches
                    // onLoadingRetry through setErrorListener(this).
                    loadingLayout.stopLoading(fdApiResult.getError().getMessage());
                    break;
            }
        }
    }

    @Override
    public void onTaskProgress(Task task, int progressNum, Object data) {

    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.f_locality_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActionBarFragment().setElevationEnabled(false, false);

        loadingLayout = view.findViewById(R.id.loadingLayout);
        loadingLayout.setErrorListener(this);

        searchField = view.findViewById(R.id.search);
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));

        addressesBo = getAddressesBo();
        ArrayList<FdCounty> counties = addressesBo.getCountiesLocalities();

        // The adapter below is still built, with no groups, and applyCounties fills it when the
        // task succeeds.
        if (counties.isEmpty()) {
            startCountriesLoading();
        } else {
            loadingLayout.stopLoading();
        }

        List<CountyGroup> countyGroups = toCountyGroups(counties, selectedCountyId);

        // The adapter gets the preselected locality id so that its row binds as checked.
        adapter = new LocalityRecyclerViewAdapter(selectedLocalityId);
        adapter.setData(countyGroups);
        adapter.setChildClickListener(new OnCheckChildClickListener() {
            @Override
            public void onCheckChildClick(View v, boolean isChecked, CheckedExpandableGroup group, int childIndex) {
                // Groups are CountyGroup and children are FdLocality, as built by toCountyGroups
                // or by the filter.
                FdLocality locality = (FdLocality) group.getItems().get(childIndex);
                CountyGroup countyGroup = (CountyGroup) group;
                // The adapter's selection is updated before the host is told, so rows bound
                // afterwards show the new choice.
                adapter.onCheckLocalityId(locality.id);
                fragmentListener.onLocalitySelected(requestCode, countyGroup.getCounty(), locality);
            }
        });
        recyclerView.setAdapter(adapter);

        // Runs after setAdapter so that the adapter's groups are in place when their expansion is
        // set.
        expandSelectedGroup(countyGroups);

        // The filter starts from the unfiltered groups; applyCounties replaces them once loading
        // succeeds.
        filter = new FdExpandableListFilter(getLifecycle(), countyGroups) {
            public String countyLabel(CountyGroup countyGroup) {
                return countyGroup.getLabel();
            }

            public String localityLatin(FdLocality locality) {
                return locality.latin;
            }

            @Override
            public void onFilterResult(CharSequence constraint, List filtered) {
                // When nothing matches, only a message appears and the adapter keeps its previous
                // groups.
                if (filtered.isEmpty()) {
                    showMessage(getString(R.string.noLocalityFound));
                } else {
                    adapter.setData(filtered);

                    // Filtered groups come from createFilteredGroup, which copies each county's
                    // expanded flag. The loop toggles only groups whose adapter state differs from
                    // that flag, so a group flagged as expanded but shown collapsed gets exactly
                    // one toggle.
                    for (CountyGroup group : (List<CountyGroup>) filtered) {
                        if (adapter.isGroupExpanded(group) != group.isExpanded()) {
                            adapter.toggleGroup(group);
                        }
                    }
                }
            }

            @Override
            public String onFilterItemToString(FdExpandableListFilter.Expandable item) {
                return countyLabel((CountyGroup) item);
            }

            @Override
            public String onFilterItemToString(Object item) {
                return localityLatin((FdLocality) item);
            }
        };
        searchField.addTextChangedListener(filter);
    }

    public void startCountriesLoading() {
        // Shows the loading state first, then runs the task in the background; the result comes
        // back through onTaskComplete.
        loadingLayout.startLoading();
        getTaskManager().performTaskInBackground(new CountiesLocalitiesListTask());
    }

    /**
     * Keeps the counties' order and flags only the county whose id equals selectedCountyId as
     * expanded. Example: ids 4, 7 and 9 with a selection of 7 give the flags false, true and
     * false; with -1 all are false.
     */
    private static List<CountyGroup> toCountyGroups(ArrayList<FdCounty> counties, long selectedCountyId) {
        List<CountyGroup> countyGroups = new ArrayList<>(counties.size());
        for (FdCounty county : counties) {
            countyGroups.add(new CountyGroup(county, county.id == selectedCountyId));
        }
        return countyGroups;
    }

    private void applyCounties(ArrayList<FdCounty> counties) {
        final List<CountyGroup> countyGroups = toCountyGroups(counties, selectedCountyId);
        adapter.setData(countyGroups);
        // Without this call, a later search would still filter the groups built before loading,
        // which were empty.
        filter.setData(countyGroups);
        expandSelectedGroup(countyGroups);
    }

    /**
     * With a county selected, groups before it are collapsed and it is expanded. The loop stops at
     * the match, so later groups keep their current state. If no county matches, every group is
     * collapsed.
     */
    private void expandSelectedGroup(List<CountyGroup> countyGroups) {
        if (selectedCountyId == -1) {
            adapter.setAllExpanded(false);
        } else {
            // groupPosition counts groups before the match; defaultPosition counts the localities
            // that come before the selected one inside the matched group.
            int groupPosition = 0;
            int defaultPosition = 0;
            for (CountyGroup group : countyGroups) {
                boolean expanded = group.getCountyId() == selectedCountyId;
                adapter.setGroupExpanded(groupPosition, expanded);
                if (expanded && selectedLocalityId != -1) {
                    for (FdLocality locality : group.getItems()) {
                        if (locality.id == selectedLocalityId) {
                            // Groups before the match are collapsed, so each is one row. Example:
                            // group index 2 with the match as its fourth locality (defaultPosition
                            // 3) scrolls to flat position 6. No scroll happens if the locality id
                            // is not found.
                            recyclerView.scrollToPosition(groupPosition + defaultPosition + 1);
                            break;
                        }
                        defaultPosition++;
                    }
                    break;
                }
                groupPosition++;
            }
        }
    }

    /**
     * Opens with no preselected county or locality.
     */
    public static LocalityListFragment newInstance(int requestCode) {
        return newInstance(requestCode, -1, -1);
    }

    /**
     * The ids and request code go into the arguments so they survive re-creation and are read back
     * in onCreate.
     */
    public static LocalityListFragment newInstance(int requestCode, long countyId, long localityId) {
        LocalityListFragment fragment = new LocalityListFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_SELECTED_COUNTY, countyId);
        args.putLong(KEY_SELECTED_LOCALITY, localityId);
        args.putInt(KEY_REQUEST_CODE, requestCode);
        fragment.setArguments(args);
        return fragment;
    }
}
