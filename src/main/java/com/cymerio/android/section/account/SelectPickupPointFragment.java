package com.cymerio.android.section.account;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.FdLocationFragment;
import com.cymerio.android.FdMapFragment;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdComplexTextView;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdPickupPointView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.section.account.adapters.PickupListAdapter;
import com.cymerio.android.section.account.bo.PickupPointsBo;
import com.cymerio.android.section.account.models.PickupSource;
import com.cymerio.android.section.account.tasks.ListPickupPointsTask;
import com.cymerio.android.section.account.tasks.SortPickupPointsTask;
import com.cymerio.android.section.order.OrderActivity;
import com.cymerio.android.section.order.OrderDataFragment;
import com.cymerio.android.section.order.bo.CheckoutBo;
import com.cymerio.android.section.shop.FdListFilter;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.android.utils.CommonUtils;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.FdCounty;
import com.cymerio.apicalls.models.FdLocality;
import com.cymerio.apicalls.models.ListPickupPointsResponseData;
import com.cymerio.apicalls.models.PickupCity;
import com.cymerio.apicalls.models.PickupCounty;
import com.cymerio.apicalls.models.PickupPoint;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectPickupPointFragment extends FdMapFragment implements TaskManager.TaskListener, OnMapReadyCallback, View.OnClickListener, PickupListAdapter.OnPickupItemListener, LoadingLayout.LoadingLayoutRetryListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, GoogleMap.OnInfoWindowClickListener {
    /**
     * Means that no list item is expanded; used when the saved state holds no expanded position.
     */
    private static final int POSITION_NONE = -1;
    /**
     * The recycler view adapter that shows pickup items.
     */
    private PickupListAdapter adapter;
    /**
     * The current data set position of the expanded item.
     */
    private int expandedPosition = POSITION_NONE;
    /**
     * The FAB used to show the user location.
     */
    private FloatingActionButton locationFab;
    /**
     * The FAB image set by the layout, shown again when a location is known.
     */
    private Drawable locationFabIcon;
    /**
     * Defines a pickup source.
     */
    private PickupSource pickupSource = new PickupSource.Builder().build();
    /**
     * Pickup points business object. Handles data download and storage.
     */
    private PickupPointsBo pickupPointsBo;
    /**
     * The loading layout used by this fragment.
     */
    private LoadingLayout loadingLayout;
    /**
     * The list associated to this fragment.
     */
    private RecyclerView recyclerView;
    /**
     * The switcher that makes the transition between the regular view and a search view.
     */
    private ViewSwitcher viewSwitcher;
    /**
     * The pickup source view. It lets you select another pickup source.
     */
    private FdComplexTextView pickupSourceView;
    /**
     * The search edit text where you type the searched pickup.
     */
    private FdEditText searchEditText;
    /**
     * The filter used by this fragment.
     */
    private FdListFilter<PickupPoint> listFilter;
    /**
     * The id of the selected pickup point.
     */
    private Long selectedPickupId;
    /**
     * Bo shared with Order activity. Used to retrieve cart contents when needed.
     */
    private CheckoutBo checkoutBo;
    /**
     * A code used to identify the sender. Is sent back when {@link #listener} calls methods to notify the parent.
     */
    private int requestCode;
    /**
     * Invoked when the current location has been resolved.
     *
     * @param location the new obtained location, or null if none is available
     */
    @Override
    protected void onNewCurrentLocationResolvedImpl(@Nullable Location location) {
        List<PickupPoint> pickupPoints = pickupPointsBo.getPickupPoints(pickupSource);
        Location sortLocation = pickupPointsBo.getPickupSortLocation();
        boolean hasLocation = location != null;
        // Sorts only when points exist, a location is known and the stored list has no sort
        // location yet; a list already sorted by a location is shown as stored rather than sorted
        // again.
        if (pickupPoints != null && hasLocation && sortLocation == null) {
            getTaskManager().performTaskInBackground(new SortPickupPointsTask(pickupPoints, location));
        } else {
            showPickupPoints(pickupPointsBo.getPickupPoints(pickupSource), true);
        }
        // The activated state reflects whether a location is known.
        locationFab.setActivated(hasLocation);
        if (hasLocation) {
            locationFab.setImageDrawable(locationFabIcon);
            setMyLocationEnabled(true);
            // Moves the camera to the user at zoom 15.
            animateToLocation(new LatLng(location.getLatitude(), location.getLongitude()), 15);
        } else {
            // Without a location, the FAB shows the searching icon and the map's location layer is
            // turned off.
            locationFab.setImageResource(R.drawable.ic_location_searching_24px);
            setMyLocationEnabled(false);
        }

    }

    /**
     * Notifies the parent about the selection of a new pickup.
     */
    public interface SelectPickupPointFragmentListener {

        /**
         * Invoked by {@link SelectPickupPointFragment} when the user leaves the screen without selecting a pickup point.
         *
         * @param requestCode a code used to identify the sender.
         * @return true if the cancel was handled.
         */
        boolean onSelectPickupCanceled(int requestCode);

        /**
         * Invoked by {@link SelectPickupPointFragment} when the user selects a pickup point.
         *
         * @param requestCode a code used to identify the sender.
         * @param pickupPoint the new selected pickup point.
         */
        void onPickupPointSelected(int requestCode, @NonNull PickupPoint pickupPoint);

        /**
         * Invoked by {@link SelectPickupPointFragment} when the user wants to select a different pickup point county.
         *
         * @param requestCode a code used to identify the sender.
         * @param county      the current pickup county.
         * @param city        the current pickup city.
         * @param courierType the current pickup source courier type.
         */
        void onSelectPickupCounty(int requestCode, @Nullable PickupCounty county, @Nullable PickupCity city, @Nullable String courierType);
    }

    /**
     * Builds a readable county and city description of a pickup source.
     *
     * @param pickupSource defines a pickup source.
     */
    @NonNull
    private static String formatSourceLocation(@NonNull PickupSource pickupSource) {
        StringBuilder sourceText = new StringBuilder();
        // Example: county "A" and city "B" give "A, B"; only a city gives "B"; neither gives an
        // empty string.
        if (!TextUtils.isEmpty(pickupSource.getCountyName())) {
            sourceText.append(pickupSource.getCountyName());
        }
        if (!TextUtils.isEmpty(pickupSource.getCityName())) {
            if (sourceText.length() > 0) {
                sourceText.append(", ");
            }
            sourceText.append(pickupSource.getCityName());
        }
        return sourceText.toString();
    }

    /**
     * Deletes all pickup points from {@link #adapter}.
     */
    private void clearPickupPoints() {
        updatePickupList(null);
    }

    /**
     * @return true if the search view is shown, false otherwise.
     */
    private boolean isSearchShown() {
        // Child 1 of the switcher is the search view and child 0 is the regular view.
        return viewSwitcher != null && viewSwitcher.getDisplayedChild() == 1;
    }

    /**
     * Handles pickup points download task result.
     *
     * @param result result of {@code task}.
     * @param task   the task that communicated with api.
     */
    private void handleListResult(FdApiResult result, ListPickupPointsTask task) {
        loadingLayout.stopLoading();
        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS: // success
                Location location = getCurrentLocation();
                if (location == null) {
                    // With no location yet, a silent request is tried. When it is allowed, the
                    // result arrives in onNewCurrentLocationResolvedImpl, which sorts or shows the
                    // points. When it is not allowed, the points are shown unsorted.
                    startSilentGeolocation(new FdLocationFragment.StartSilentGeolocationCbk() {
                        @Override
                        public void onCanStartSilentGeolocation(boolean canStart) {
                            if (canStart) {
                                requestLocation(false);
                            } else {
                                showPickupPoints(pickupPointsBo.getPickupPoints(pickupSource), true);
                            }
                        }
                    });
                } else {
                    List<PickupPoint> list = pickupPointsBo.getPickupPoints(pickupSource);
                    // sort the points by the current location if the request was made without a location
                    if (list != null && task.location == null) {
                        getTaskManager().performTaskInBackground(new SortPickupPointsTask(list, location));
                    } else {
                        showPickupPoints(pickupPointsBo.getPickupPoints(pickupSource), true);
                    }
                }
                break;
            case FdApiResult.TYPE_ERROR: // error
                String error = result.getError().getMessage();
                showError(error);
                break;
        }
    }

    /**
     * Adds pickup markers to {@link #pickupPointsBo}.
     *
     * @param pickupPoints wraps pickup points.
     */
    private void setPickupMarkers(ArrayList<FdMarkerOptions> pickupPoints) {
        pickupPointsBo.setPickupMarkers(pickupSource, pickupPoints);
    }

    private void storeListResult(FdApiResult result, ListPickupPointsTask task) {
        if (result.getType() == FdApiResult.TYPE_SUCCESS) {
            ListPickupPointsResponseData data = (ListPickupPointsResponseData) result.getResponse();
            ArrayList<PickupPoint> pickupPoints = data.pickupPoints;
            pickupPointsBo.setPickupPoints(pickupSource, pickupPoints);
            // Runs at progress stage 1, before onTaskComplete, so handleListResult can read these
            // points. The sort location is the one the request was made with, and is null when it
            // had no location.
            pickupPointsBo.setPickupSortLocation(task.location);
        }
    }

    /**
     * Toggles pickup selection status: selecting the already selected pickup point clears the selection.
     *
     * @param pickup the pickup point that will be selected. If it has a null value, the selection is cleared.
     */
    private void togglePickupSelection(PickupPoint pickup) {
        // Selecting the point whose id is already selected clears the selection; a null point
        // always clears it.
        if (pickup != null) {
            if (selectedPickupId != null && selectedPickupId == pickup.id) {
                setSelectedPickupPoint(null);
            } else {
                setSelectedPickupPoint(pickup);
            }
        } else {
            setSelectedPickupPoint(null);
        }
    }

    /**
     * Handles pickup list sorting result.
     *
     * @param result a wrapped list of pickup points
     */
    @SuppressWarnings("unchecked")
    private void handleSortedPickupPoints(ArrayList result, SortPickupPointsTask task) {
        // The sort location is stored with the sorted points, so a later location update sees a
        // non-null sort location and does not start another sort.
        pickupPointsBo.setPickupSortLocation(task.location);
        pickupPointsBo.setPickupPoints(pickupSource, result);
        showPickupPoints(result, true);
    }

    /**
     * Adds marker icons to {@code markerOptions} items that contain pickups points.
     *
     * @param markerOptions the marker options items to be displayed on google maps.
     */
    private void applyMarkerIcons(List<FdMarkerOptions> markerOptions) {
        // One icon is built per office type and reused. For example, 200 markers of 3 office types
        // make 3 getMarkerIcon calls instead of 200.
        Map<Object, BitmapDescriptor> map = new HashMap<>();
        for (FdMarkerOptions markerOption : markerOptions) {
            if (markerOption.tag instanceof PickupPoint) {
                PickupPoint pickupPoint = (PickupPoint) markerOption.tag;
                if (!map.containsKey(pickupPoint.officeTypeId)) {
                    // The unselected icon is used; the selected marker gets the selected icon in
                    // setSelectedPickupPoint.
                    map.put(pickupPoint.officeTypeId, ListPickupPointsTask.getMarkerIcon(pickupPoint, false));
                }
                markerOption.markerOptions.icon(map.get(pickupPoint.officeTypeId));
            }
        }
    }

    /**
     * Selects a pickup point in the list and on the map.
     *
     * @param pickup the pickup point to select, or null to clear the selection.
     */
    private void setSelectedPickupPoint(@Nullable PickupPoint pickup) {
        this.selectedPickupId = pickup != null ? pickup.id : null;

        List<PickupPoint> list = adapter.getItems();
        // The position is -1 when the point is not in the adapter or is null; passing it to
        // setExpandedItem collapses any expanded item.
        int position = PickupPointsBo.findPickupPosition(list, pickup);
        adapter.setExpandedItem(position);
        if (position != -1) {
            recyclerView.smoothScrollToPosition(position);
        }
        if (getGoogleMap() != null) {
            FdMarkerOptions fdMarkerOptions = null;
            if (pickup != null) {
                // The selected marker is built on its own, with the selected icon. A null marker
                // option clears the selection on the map.
                fdMarkerOptions = ListPickupPointsTask.buildFdMarkerOptions(pickup, true);
                fdMarkerOptions.markerOptions.icon(ListPickupPointsTask.getMarkerIcon(pickup, true));
            }
            setSelectedMarker(fdMarkerOptions, true, getResources().getDimensionPixelSize(R.dimen.map_padding), 15.0f, true);
        }
    }

    /**
     * Shows/hides search view.
     *
     * @param isVisible true for making search view visible, false for making it hidden.
     */
    private void setSearchVisible(boolean isVisible) {
        if (viewSwitcher != null) {
            viewSwitcher.setDisplayedChild(isVisible ? 1 : 0);
        }
        if (isVisible) {
            requireBaseActivity().showKeyboard(searchEditText);
        }
    }

    /**
     * Start an async request to API and gets available shop pickup points.
     */
    private void loadPickupPoints(PickupSource pickupSource) {
        // Loading starts before the list is cleared, so the empty list set by clearPickupPoints is
        // not reported as "no results": updatePickupList only shows that message when the layout
        // is not loading.
        loadingLayout.startLoading();
        clearPickupPoints();
        clearMap();
        TaskManager taskManager = getTaskManager();
        // checkoutBo is only available inside OrderActivity
        String bids = checkoutBo != null ? CommonUtils.getBids(checkoutBo.getCartData()) : null;
        // The current location may be null; handleListResult then sorts the result once a location
        // is known.
        ListPickupPointsTask task = new ListPickupPointsTask(pickupSource, bids, null, getCurrentLocation(), true);
        taskManager.performTaskInBackground(task);
    }

    /**
     * Parses pickupPoints data and updates {@link #adapter} and {@link #listFilter}.
     *
     * @param pickupPoints pickup points to be parsed. Can be null.
     */
    private void showPickupPoints(List<PickupPoint> pickupPoints, boolean refreshList) {
        // The filter source is replaced only by a full, non-null data set; filter results must not
        // become the new source.
        if (pickupPoints != null && refreshList) {
            listFilter.setData(pickupPoints);
        }
        updatePickupList(pickupPoints);
        List<FdMarkerOptions> markerOptions = pickupPointsBo.getPickupMarkers(pickupSource);
        // True means the full data set: all stored markers are shown. False means a filter result:
        // only markers whose tag is one of the filtered points are shown.
        if (refreshList) {
            showMarkers(markerOptions);
        } else if (markerOptions != null && pickupPoints != null) {
            Set<PickupPoint> pickupPointSet = new HashSet<>(pickupPoints);
            ArrayList<FdMarkerOptions> filteredMarkers = new ArrayList<>();
            for (FdMarkerOptions markerOption : markerOptions) {
                if (pickupPointSet.contains((PickupPoint) markerOption.tag)) {
                    filteredMarkers.add(markerOption);
                }
            }
            showMarkers(filteredMarkers);
        }
        // A filter result clears the previous selection. A list with exactly one point always
        // selects that point, in either mode.
        if (!refreshList) {
            selectedPickupId = null;
        }
        if (pickupPoints != null && pickupPoints.size() == 1) {
            selectedPickupId = pickupPoints.get(0).id;
        }
        // The id is resolved against the stored points of the current source before selecting, so
        // the list item and the map marker show the same point.
        PickupPoint pickupPoint = pickupPointsBo.getPickupPoint(pickupSource, selectedPickupId);
        setSelectedPickupPoint(pickupPoint);
    }

    /**
     * Shows {@code items} in the pickup list.
     *
     * @param items the pickup points to show. Can be null.
     */
    private void updatePickupList(List<PickupPoint> items) {
        adapter.setData(items);
        // On an empty or null list, the error listener is removed so no retry is offered; retry is
        // set again only by showError and onViewCreated. The message names the current county and
        // city.
        if (!loadingLayout.isLoading() && (items == null || items.isEmpty())) {
            loadingLayout.setErrorListener(null);
            String format = dataManager.getLocalization(R.string.no_results_for_error_item_text);
            loadingLayout.stopLoading(String.format(format, formatSourceLocation(pickupSource)));
        }
    }

    private void showMarkers(List<FdMarkerOptions> markerOptions) {
        GoogleMap googleMap = getGoogleMap();
        // Does nothing until the map is ready; onMapReadyImpl shows the points again, so markers
        // are added then.
        if (googleMap != null && markerOptions != null) {
            applyMarkerIcons(markerOptions);
            swapMarkers(googleMap, markerOptions);
            animateToMarkersBounds(getResources().getDimensionPixelSize(R.dimen.map_padding), 15.0f);
        }
    }

    /**
     * Updates the source view.
     */
    private void updateSourceText() {
        String location = formatSourceLocation(pickupSource);
        FdTextView descriptionTextView = pickupSourceView.getDescriptionTextView();
        // An empty source location shows the hint label in hint color instead of a location.
        if (location.isEmpty()) {
            descriptionTextView.setTextKey(R.string.account_currently_selected_label);
            descriptionTextView.setTextColor(getResources().getColor(R.color.text_color_hint));
        } else {
            descriptionTextView.setText(location);
            descriptionTextView.setTextColor(getResources().getColor(R.color.text_color_default));
        }
    }

    public static SelectPickupPointFragment newInstance(int requestCode, @Nullable PickupSource pickupSource, @Nullable Long selectedPickupId) {
        Bundle args = new Bundle();
        SelectPickupPointFragment fragment = new SelectPickupPointFragment();
        args.putInt("request_code", requestCode);
        if (pickupSource != null) {
            args.putParcelable("pickup_source", pickupSource);
        }
        if (selectedPickupId != null) {
            // The pickup id is stored only when one is given; isEditPickupPoint reports edit mode
            // from this key.
            args.putLong("pickup_id", selectedPickupId);
        }
        fragment.setArguments(args);
        return fragment;
    }


    private void showError(String error) {
        loadingLayout.setErrorListener(this);
        loadingLayout.stopLoading(error);
    }

    /**
     * The listener that will be notified about changes in the selected pickup point.
     */
    private SelectPickupPointFragmentListener listener;

    @Override
    protected void checkFragmentListenerImplementation() {
        listener = (SelectPickupPointFragmentListener) getFragmentListener();
    }

    public boolean isEditPickupPoint() {
        // True only when the fragment was created with a pickup id.
        return getArguments() != null && getArguments().containsKey("pickup_id");
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("pickup_id")) {
                // Arguments give the initial state; onViewCreated may replace it from saved state.
                selectedPickupId = args.getLong("pickup_id");
            }
            if (args.containsKey("pickup_source")) {
                pickupSource = args.getParcelable("pickup_source");
            }
            if (args.containsKey("request_code")) {
                requestCode = args.getInt("request_code");
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // An open search view is closed first. Otherwise the listener may handle the cancel, and
        // only if it does not does default back handling run.
        if (isSearchShown()) {
            setSearchVisible(false);
            return true;
        } else if (listener.onSelectPickupCanceled(requestCode)) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                onActionBarBackPressed();
                break;
            case R.id.city_chooser:
                // Passes the current county, city and courier type so the parent can open the
                // chooser with them.
                listener.onSelectPickupCounty(requestCode, PickupPointsBo.getPickupCounty(pickupSource), PickupPointsBo.getPickupCity(pickupSource), pickupSource.getCourierType());
                break;
            case R.id.search_button:
                setSearchVisible(!isSearchShown());
                break;
            case R.id.pick_points_map_fab:
                requestLocation(true);
                break;
        }
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(pickupSource.isReturnRequest() ? R.string.return_request_select_pickup_to_referance : R.string.select_pickup_title);
    }

    @Override
    protected String onGetRationaleLocationMessage() {
        return dataManager.getLocalization(R.string.pickups_rationale_message);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // A click on the info window confirms the point, while a click on the marker only toggles
        // the selection.
        listener.onPickupPointSelected(requestCode, (PickupPoint) marker.getTag());
    }

    @Override
    public void onLoadingRetry(int viewId) {
        loadPickupPoints(pickupSource);
    }

    /**
     * Called when the user selects a new destination locality.
     *
     * @param county the selected county.
     * @param city   the selected locality.
     */
    public void onLocalitySelected(@NonNull FdCounty county, @NonNull FdLocality city) {
        // Keeps the return request flag, courier type and address constraint of the previous
        // source. Points are not reloaded here; onStart loads them if none are stored for the new
        // source.
        pickupSource = new PickupSource.Builder()
                .countyId(county.id)
                .countyName(county.name)
                .cityId(city.id)
                .cityName(city.name)
                .returnRequest(pickupSource.isReturnRequest())
                .courierType(pickupSource.getCourierType())
                .addressConstraint(pickupSource.getAddressConstraint())
                .build();
        // The view may not exist yet; onViewCreated calls updateSourceText for the new source.
        if (isResumed()) {
            updateSourceText();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        togglePickupSelection(null);
    }

    @Override
    protected void onMapReadyImpl(GoogleMap googleMap) {
        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnMapClickListener(this);
        googleMap.setOnInfoWindowClickListener(this);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(true);
        // The map's own location button is turned off; the FAB requests the location instead.
        setMyLocationEnabled(getCurrentLocation() != null);
        showPickupPoints(pickupPointsBo.getPickupPoints(pickupSource), true);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.getTag() instanceof PickupPoint) {
            togglePickupSelection((PickupPoint) marker.getTag());
        } else {
            // A marker that does not hold a pickup point clears the selection.
            togglePickupSelection(null);
        }
        // Returning true consumes the click, so the map does not run its default marker handling;
        // the selection is handled here instead.
        return true;
    }

    /**
     * Called when the user selects a new destination pickup point city.
     *
     * @param county the selected county.
     * @param city   the selected city.
     */
    public void onPickupCitySelected(@NonNull PickupCounty county, @NonNull PickupCity city) {
        pickupSource = new PickupSource.Builder()
                .countyId(county.id)
                .countyName(county.name)
                .cityId(city.id)
                .cityName(city.name)
                .returnRequest(pickupSource.isReturnRequest())
                .courierType(pickupSource.getCourierType())
                .addressConstraint(pickupSource.getAddressConstraint())
                .build();
        if (isResumed()) {
            updateSourceText();
        }
    }

    /**
     * Called when the user selects a new destination pickup point county.
     *
     * @param county the selected county.
     */
    public void onPickupCountySelected(@NonNull PickupCounty county) {
        // The new source has no city, so picking a county clears any previous city.
        pickupSource = new PickupSource.Builder()
                .countyId(county.id)
                .countyName(county.name)
                .returnRequest(pickupSource.isReturnRequest())
                .courierType(pickupSource.getCourierType())
                .addressConstraint(pickupSource.getAddressConstraint())
                .build();
        if (isResumed()) {
            updateSourceText();
        }
    }

    @Override
    public void onPickupItemClick(FdPickupPointView pickupPointView, int currentExpandedPosition) {
        // A click toggles selection and expansion; onPickupItemSelected is the one that confirms
        // the point to the listener.
        togglePickupSelection(pickupPointView.getPickupPoint());
    }

    @Override
    public void onPickupItemSelected(FdPickupPointView pickupPointView, int clickedPosition) {
        listener.onPickupPointSelected(requestCode, pickupPointView.getPickupPoint());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (selectedPickupId != null) {
            outState.putLong("pickup_id", selectedPickupId);
        }
        outState.putParcelable("pickup_source", pickupSource);
        if (adapter != null) {
            // Restored in onViewCreated and passed to the adapter so the same item stays expanded.
            outState.putInt("KEY_EXPANDED_POSITION", adapter.getExpandedItemPosition());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        registerTaskListener(this);
        if (willActivityRestart()) {
            return;
        }
        // The task listener is registered first, so results that finished while the fragment was
        // stopped are delivered now.
        getTaskManager().postPendingResults();
        if (pickupPointsBo.isPickupPointsLoaded(pickupSource)) {
            // Loading is stopped before showing stored points, so an empty stored list can still
            // show its "no results" message.
            loadingLayout.stopLoading();
            showPickupPoints(pickupPointsBo.getPickupPoints(pickupSource), true);
        } else {
            loadPickupPoints(pickupSource);
        }
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop so no result is delivered to a stopped fragment;
        // pending results are posted in onStart.
        unregisterTaskListener();
        super.onStop();
    }

    @Override
    public void onTaskComplete(Task task, TaskResult taskResult) {
        if (task instanceof ListPickupPointsTask) {
            FdApiResult result = (FdApiResult) taskResult.getContent();
            ListPickupPointsTask pickupPointsTask = (ListPickupPointsTask) task;
            handleListResult(result, pickupPointsTask);
        } else if (task instanceof SortPickupPointsTask) {
            ArrayList arrayList = (ArrayList) taskResult.getContent();
            SortPickupPointsTask pickupPointsTask = (SortPickupPointsTask) task;
            handleSortedPickupPoints(arrayList, pickupPointsTask);
        }
    }

    @Override
    public void onTaskProgress(Task task, int stage, Object value) {
        if (task instanceof ListPickupPointsTask) {
            switch (stage) {
                case 1: // api result received
                    // Stages arrive before onTaskComplete: 1 stores the points, 2 stores the built
                    // markers, 3 reports that none were found.
                    storeListResult((FdApiResult) value, (ListPickupPointsTask) task);
                    break;
                case 2: // markers built
                    setPickupMarkers((ArrayList<FdMarkerOptions>) value);
                    break;
                case 3: // no results
                    String format = dataManager.getLocalization(R.string.no_results_for_offer_label_text);
                    showMessage(String.format(format, formatSourceLocation(pickupSource)));
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bos come from the host activity's data fragment. Only OrderActivity supplies a
        // checkoutBo.
        if (requireBaseActivity() instanceof ShopActivity) {
            pickupPointsBo = ((ShopDataFragment) getDataFragment()).getPickupPointsBo();
        } else if (requireBaseActivity() instanceof OrderActivity) {
            pickupPointsBo = ((OrderDataFragment) getDataFragment()).getPickupPointsBo();
            checkoutBo = ((OrderDataFragment) getDataFragment()).getCheckoutBo();
        }
        if (savedInstanceState != null) {
            // A saved state without a pickup id means the selection was cleared, so it overrides
            // any id taken from the arguments in onAttach.
            if (savedInstanceState.containsKey("pickup_id")) {
                selectedPickupId = savedInstanceState.getLong("pickup_id");
            } else {
                selectedPickupId = null;
            }
            if (savedInstanceState.containsKey("pickup_source")) {
                pickupSource = savedInstanceState.getParcelable("pickup_source");
            }
            // The restored expanded position is passed to the adapter constructor below.
            expandedPosition = savedInstanceState.getInt("KEY_EXPANDED_POSITION", POSITION_NONE);
        }
        loadingLayout = view.findViewById(R.id.pick_points_loading_layout);
        loadingLayout.setErrorListener(this);
        viewSwitcher = view.findViewById(R.id.search_viewswitcher);
        pickupSourceView = view.findViewById(R.id.city_chooser);
        pickupSourceView.setOnClickListener(this);
        pickupSourceView.getNameTextView().setTextKey(R.string.account_current_county_label);
        locationFab = view.findViewById(R.id.pick_points_map_fab);
        locationFab.setOnClickListener(this);
        locationFabIcon = locationFab.getDrawable();
        locationFab.setActivated(getCurrentLocation() != null);
        FdTextView actionBatTitleView = view.findViewById(R.id.action_bar_title);
        actionBatTitleView.setTextKey(onGetActionBarTitle());
        view.findViewById(R.id.search_button).setOnClickListener(this);
        view.findViewById(R.id.back_arrow).setOnClickListener(this);
        recyclerView = view.findViewById(R.id.pick_points_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        String warningText = getString(pickupSource.isReturnRequest() ? R.string.return_request_select_pickup_to_referance : R.string.select_pickup_title);
        adapter = new PickupListAdapter(this, expandedPosition, warningText);
        recyclerView.setAdapter(adapter);
        searchEditText = view.findViewById(R.id.search_edittext);
        listFilter = new FdListFilter<PickupPoint>(getLifecycle(), new ArrayList<PickupPoint>()) {
            public String pickupPointLabel(PickupPoint pp) {
                // City, address and name are joined into one string, so a query can match any of
                // the three.
                return pp.city + pp.address + pp.name;
            }

            @Override
            public String onFilterItemToString(PickupPoint item) {
                PickupPoint pickupPoint = (PickupPoint) item;
                return pickupPointLabel(pickupPoint);
            }

            @Override
            public void onFilterResult(CharSequence constraint, List<PickupPoint> result) {
                // A non-empty query with no match shows a message and keeps the current list. Any
                // other result, including the full list for a cleared query, replaces the list.
                if (!TextUtils.isEmpty(constraint) && result.isEmpty()) {
                    showMessage(getString(R.string.select_pickup_connection_warning));
                } else {
                    showPickupPoints(result, false);
                }
            }
        };
        searchEditText.addTextChangedListener(listFilter);
        // The clear button closes search only when the layout has a switcher to switch back.
        if (viewSwitcher != null) {
            searchEditText.setOnClearListener(new FdEditText.OnClearListener() {
                @Override
                public void onClearClick(FdEditText et) {
                    setSearchVisible(false);
                }
            });
        }
        updateSourceText();
    }

    @Override
    public int onGetActionBarMode() {
        return 0;
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_select_pickup;
    }

    @Override
    protected int onGetMapContainerId() {
        return R.id.pick_points_map_container;
    }
}
