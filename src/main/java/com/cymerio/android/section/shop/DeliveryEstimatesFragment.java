/*
 * Shows delivery estimates for the product's current availability group and lets the user change
 * the location or choose a pickup point. The fragment gets EddBo, AddressesBo and ProductDetailsBo
 * from ShopDataFragment, using the cache key passed in its arguments, and draws the stored
 * estimates in onViewCreated. When onEddRequestDestinationsReady is called, it builds a request
 * from the product's children ids. If the result has a lockers, showroom or post office estimate,
 * it is drawn at once. Otherwise a pickup points lookup runs first, and its result sets the pickup
 * availability flag before drawing. The county and locality ids and names are shared state:
 * rendering, location changes and saved instance state all read and write them, and clicks go out
 * through DeliveryEstimatesFragmentListener.
 */
package com.cymerio.android.section.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.events.EddLocationChangedEvent;
import com.cymerio.android.section.account.bo.AddressesBo;
import com.cymerio.android.section.account.models.PickupSource;
import com.cymerio.android.section.account.tasks.ListPickupPointsTask;
import com.cymerio.android.section.shop.bo.EddBo;
import com.cymerio.android.section.shop.bo.ProductDetailsBo;
import com.cymerio.android.section.shop.tasks.EddByVendorTask;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.Child;
import com.cymerio.apicalls.models.EddByVendorsResponseData;
import com.cymerio.apicalls.models.EddRequestData;
import com.cymerio.apicalls.models.EddRequestDataDestinations;
import com.cymerio.apicalls.models.EddResponseData;
import com.cymerio.apicalls.models.EddSelection;
import com.cymerio.apicalls.models.ListPickupPointsResponseData;
import com.cymerio.apicalls.models.PickupPoint;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DeliveryEstimatesFragment extends EddBaseFragment implements View.OnClickListener{

	/**
	 * Holds one row per shown estimate; renderEstimations empties it and fills it again on every
	 * call.
	 */
	private LinearLayout container;

	private LoadingLayout loadingLayout;
	private View continueView;
	private FdTextView locationText;
	private DeliveryEstimatesFragmentListener listener;
	private EddBo eddBo;
	private AddressesBo addressesBo;
	private ProductDetailsBo productDetailsBo;
	private String detailsCacheKey;
	/**
	 * Current location. It is overwritten from response selections, from location or pickup point
	 * changes and from saved state; renderEstimations treats a countyId of 0 as no county.
	 */
	private long countyId;
	private long localityId;
	private String countyName;
	private String localityName;
	private static final String DETAILS_CACHE_KEY  = "details_cache_key";
	private static final String CURRENT_COUNTY_ID  = "current_county_id";
	private static final String CURRENT_LOCALITY_ID  = "current_locality_id";
	private static final String CURRENT_COUNTY_NAME  = "current_county_name";
	private static final String CURRENT_LOCALITY_NAME  = "current_locality_name";
	/**
	 * Set in onViewCreated from the current child and left null when there is no child or its
	 * group id is empty. Every EddBo selection and estimate lookup here uses it as the key.
	 */
	private String availabilityGroupId;

	@Override
	protected void checkFragmentListenerImplementation() {
		// A host that does not implement DeliveryEstimatesFragmentListener fails here with a
		// ClassCastException.
		this.listener = (DeliveryEstimatesFragmentListener)this.getFragmentListener();
	}

	@NonNull
	@Override
	protected ShopDataFragment getDataFragment() {
		return (ShopDataFragment)super.getDataFragment();
	}

	@NonNull
	@Override
	protected EddBo getEddBo() {
		return eddBo;
	}

	@NonNull
	@Override
	protected AddressesBo getAddressesBo() {
		return addressesBo;
	}

	@Override
	public void onClick(View v) {
		// Reports the locality and county currently selected for this availability group, using 0
		// for a missing selection, together with the details cache key.
		if(v.getId() == R.id.continue_eds){
			EddSelection countySelection = eddBo.getSelectedCounty(availabilityGroupId);
			EddSelection localitySelection = eddBo.getSelectedLocality(availabilityGroupId);
			long localityId1 = localitySelection != null ? localitySelection.id : 0;
			long countyId1 = countySelection != null ? countySelection.id : 0;
			listener.onEddChangeLocation(localityId1, countyId1, detailsCacheKey);
		}
	}

	@Override
	protected void onEddError(FdApiError fdApiError) {
		// The continue button is disabled while a request runs. renderEstimations shows the
		// general error only when no estimate data is stored and a last error is set.
		continueView.setEnabled(true);
		renderEstimations();
	}

	@Override
	protected void onEddByVendorSuccess(EddByVendorsResponseData eddByVendorsResponseData) {
		EddResponseData eddResponseData = null;
		// Only the first vendor's first estimation group is used, so with two vendors the second
		// is ignored. An empty vendor list or an empty group list leaves the data null and leads
		// to the pickup lookup branch.
		if(eddByVendorsResponseData != null && !eddByVendorsResponseData.getVendors().isEmpty() &&
			!eddByVendorsResponseData.getVendors().get(0).getEstimationGroups().isEmpty()) {
			eddResponseData = eddByVendorsResponseData.getVendors().get(0).getEstimationGroups().get(0);
		}
		if (eddResponseData != null && (eddResponseData.deliveryLockers != null || eddResponseData.deliveryShowroom != null || eddResponseData.deliveryPostOffice != null)) {
			continueView.setEnabled(true);
			renderEstimations();
			EventBus.getDefault().post(new EddLocationChangedEvent());
		} else{
			// With no pickup estimate, the flag is set to FALSE first. Pickup points are then
			// looked up for the current county and locality; onTaskComplete replaces the flag,
			// draws again and re-enables continue.
			eddBo.setPickupForLocalityAvailable(Boolean.FALSE);
			PickupSource pickupSource = new PickupSource.Builder().
				countyId(countyId).cityId(localityId).build();

			getTaskManager().performTask(new ListPickupPointsTask(pickupSource, productDetailsBo.getProductBrandIdAsString(), Long.valueOf(productDetailsBo.getProductParentId())));
		}
	}

	@Override
	protected void onEddRequestDestinationsReady(@NonNull EddRequestDataDestinations eddRequestDataDestinations) {
		ArrayList<Long> productIds = productDetailsBo.getChildrenIds();
		// With no children ids there is nothing to estimate, so a generic error is recorded.
		// renderEstimations then shows the general error message only if no data is stored for the
		// group.
		if(productIds.isEmpty()){
			eddBo.setLastEddError(new FdApiError("FD_UNKNOWN_ERROR"));
			renderEstimations();
		} else{
			// Re-enabled by onEddError, onEddByVendorSuccess or the pickup lookup in
			// onTaskComplete.
			continueView.setEnabled(false);
			loadingLayout.startLoading();
			EddRequestData atpRequestData =
				new EddByVendorTask.EddRequestDataBuilder().
					products(new EddByVendorTask.EddRequestDataProductsBuilder().items(productIds).useCart(false).build()).
					destinations(eddBo.getEddRequestDataDestinations()).
					includeSelections(true).
					build();
			startEddByVendorTask(atpRequestData, -1);
		}
	}

	/**
	 * Joins locality and county with ", " and skips empty parts: "Cluj-Napoca" and "Cluj" give
	 * "Cluj-Napoca, Cluj", and a locality alone gives just the locality. When both are empty, only
	 * the color turns grey and the existing text stays.
	 */
	private void updateLocationText(String currentLocality, String currentCounty){
		final StringBuilder locationTextBuilder = new StringBuilder();

		if(!TextUtils.isEmpty(currentLocality)){
			locationTextBuilder.append(currentLocality);
		}

		if(!TextUtils.isEmpty(currentCounty)){
			if(locationTextBuilder.length()>0){
				locationTextBuilder.append(", ");
			}
			locationTextBuilder.append(currentCounty);
		}

		if(locationTextBuilder.length() > 0){
			locationText.setTextColor(getResources().getColor(R.color.fd_black));
			locationText.setText(locationTextBuilder.toString());
		}else{
			locationText.setTextColor(getResources().getColor(R.color.grey_fd));
		}
	}

	private void renderEstimations(){
		container.removeAllViews();
		final EddResponseData data = eddBo.getEddResponseDataForSelectedAvailabilityGroupId(availabilityGroupId);
		if(data != null){
			// A response selection overwrites the stored id and name only when its name is
			// non-empty. Without selections, the names are looked up from the stored ids.
			if(data.selections != null){
				if(data.selections.locality != null && !TextUtils.isEmpty(data.selections.locality.name)){
					localityName = data.selections.locality.name;
					localityId   = data.selections.locality.id;
				}
				if(data.selections.county != null && !TextUtils.isEmpty(data.selections.county.name)){
					countyName = data.selections.county.name;
					countyId   = data.selections.county.id;
				}
			}else{
				localityName = eddBo.getCityName(localityId);
				countyName   = eddBo.getCountyName(countyId);
			}
			updateLocationText(localityName, countyName);
			loadingLayout.stopLoading();
			// A view is built for each option present in the data, but it is added only if
			// getDeliveryOrder lists it, in that order. For example, the order ["locality",
			// "delivery_lockers"] puts the locality row first, and an option left out of the order
			// is never shown.
			final Map<String, View> eddViews = new LinkedHashMap<>();
			boolean lockerEntryWasAdded = false;
			boolean localityEntryWasAdded = false;

			if(data.deliveryLockers != null){
				eddViews.put("delivery_lockers", createEddView("delivery_lockers", data.deliveryLockers, true, true));
			}
			if(data.deliveryShowroom != null){
				eddViews.put("delivery_showroom", createEddView("delivery_showroom", data.deliveryShowroom, true, true));
			}
			if(data.deliveryPostOffice != null){
				eddViews.put("delivery_post_office", createEddView("delivery_post_office", data.deliveryPostOffice, true, true));
			}
			if(data.locality != null){
				eddViews.put("locality", createEddView("locality", data.locality, false, true));
			}else{
				// This error row is added right away, so it comes before any rows added in
				// delivery order.
				container.addView(createEddErrorView("delivery_no_estimation_for_locality", R.string.delivery_estimates_no_estimation, false));
			}
			//render
			final ArrayList<String> deliveryOrder = eddBo.getDeliveryOrder(availabilityGroupId);
			if(deliveryOrder != null) {
				for (final String deliveryOption : deliveryOrder) {
					if (deliveryOption != null) {
						switch (deliveryOption) {
							case "delivery_lockers":
							case "delivery_post_office":
							case "delivery_showroom":
								final View eddView = eddViews.get(deliveryOption);
								if (eddView != null) {
									// Reads the selections when clicked, not when drawn. It takes
									// the pickup point id from the estimate that matches this
									// option and uses 0 and "" when there is no locality or county
									// selection.
									eddView.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											final EddSelection countySelection = eddBo.getSelectedCounty(availabilityGroupId);
											final EddSelection localitySelection = eddBo.getSelectedLocality(availabilityGroupId);
											long localityId = localitySelection != null ? localitySelection.id : 0;
											long pickupPointId = 0;
											final String localityName;
											switch (deliveryOption) {
												case "delivery_lockers":
													pickupPointId = data.deliveryLockers.id;
													break;
												case "delivery_post_office":
													pickupPointId = data.deliveryPostOffice.id;
													break;
												case "delivery_showroom":
													pickupPointId = data.deliveryShowroom.id;
													break;
											}

											if (localitySelection != null) {
												localityName = localitySelection.name;
											} else {
												localityName = "";
											}
											long countyId = countySelection != null ? countySelection.id : 0;
											final String countyName;
											if (countySelection != null) {
												countyName = countySelection.name;
											} else {
												countyName = "";
											}
											listener.onEddChangePickupPoint(pickupPointId, localityId, localityName, countyId, countyName);
										}
									});
									container.addView(eddView);
									// Set by any of the three pickup kinds, not only lockers.
									lockerEntryWasAdded = true;
								}
								break;
							case "locality":
								final View eddView2 = eddViews.get("locality");
								if (eddView2 != null) {
									container.addView(eddViews.get("locality"));
									localityEntryWasAdded = true;
								}
								break;
						}
					}
				}
			}
			eddViews.clear();
			// The no-pickup message needs a nonzero county and a flag explicitly FALSE. A null
			// flag, meaning no lookup result yet, shows nothing.
			if(!lockerEntryWasAdded && localityEntryWasAdded){
				//no pickup estimation was shown but a locality one was:
				//if no pickup point is available for the locality, show a message that leads to choosing one
				if(countyId != 0 && eddBo.isPickupForLocalityAvailable() != null && !eddBo.isPickupForLocalityAvailable()){
					// The message uses city and county names looked up from the stored ids, not
					// the names in the response selections.
					final String errorText = String.format(dataManager.getLocalization(R.string.no_pickup_point_for_locality_and_cost), eddBo.getCityName(localityId), eddBo.getCountyName(countyId));
					final View errorLayoutNoLocker = createEddErrorView("delivery_no_pickup", errorText, true);
					errorLayoutNoLocker.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Reports a pickup point change with pickup point and locality both 0,
							// together with the current county.
							listener.onEddChangePickupPoint(0, 0, "", countyId, countyName);
						}
					});
					container.addView(errorLayoutNoLocker);
				}
			}
		}else if(eddBo.getLastEddError() != null){
			// With no data and no error, the container is left empty and the loading layout is not
			// stopped.
			loadingLayout.stopLoading(dataManager.getLocalization(R.string.delivery_estimates_error_general));
		}
	}

	@Override
	public String onGetActionBarTitle() {
		return this.getString(R.string.delivery_estimates_title);
	}

	@Override
	public int onGetActionBarFlags() {
		return 1;
	}

	@Override
	protected int onGetFragmentLayoutId() {
		return R.layout.fragment_delivery_estimates;
	}


	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		// Saves the current location so it can be restored in onViewCreated before the first
		// render.
		outState.putLong(CURRENT_COUNTY_ID, countyId);
		outState.putLong(CURRENT_LOCALITY_ID, localityId);
		outState.putString(CURRENT_COUNTY_NAME, countyName);
		outState.putString(CURRENT_LOCALITY_NAME, localityName);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		// The restore must happen before renderEstimations, because the fallback name lookups
		// there use these ids.
		if(savedInstanceState != null){
			localityId   = savedInstanceState.getLong(CURRENT_LOCALITY_ID);
			countyId     = savedInstanceState.getLong(CURRENT_COUNTY_ID);
			countyName   = savedInstanceState.getString(CURRENT_COUNTY_NAME);
			localityName = savedInstanceState.getString(CURRENT_LOCALITY_NAME);
		}
		// requireArguments throws if no arguments were set; newInstance sets them.
		detailsCacheKey  = requireArguments().getString(DETAILS_CACHE_KEY);
		eddBo = getDataFragment().getEddBo(detailsCacheKey);
		addressesBo = getDataFragment().getAddressesBo();
		productDetailsBo = getDataFragment().getProductDetailsBo(detailsCacheKey);
		continueView = v.findViewById(R.id.continue_eds);
		locationText = v.findViewById(R.id.location);
		loadingLayout = v.findViewById(R.id.loading_layout);
		container = v.findViewById(R.id.deliveryEstimatesContainer);
		v.findViewById(R.id.continue_eds).setOnClickListener(this);
		final Child currentChild = productDetailsBo.getChildOrDefault(null);
		if(currentChild != null && !TextUtils.isEmpty(currentChild.availabilityGroupId)){
			availabilityGroupId = currentChild.availabilityGroupId;
		}
		renderEstimations();
	}

	/**
	 * Shows the new names straight away from the ids, then stores the ids before
	 * useSelectedLocation starts a new estimate.
	 */
	public void updateEstimationAfterLocationChanged(long currentLocalityId, long currentCountyId){
		updateLocationText(eddBo.getCityName(currentLocalityId), eddBo.getCountyName(currentCountyId));
		countyId = currentCountyId;
		localityId = currentLocalityId;
		useSelectedLocation(localityId, Boolean.FALSE);
	}

	/**
	 * Takes the location from the pickup point and passes its id to useSelectedLocation.
	 */
	public void updateEstimationAfterPickupPointChanged(@NonNull PickupPoint pickupPoint){
		updateLocationText(pickupPoint.city, pickupPoint.county);
		countyId  = pickupPoint.countyId;
		localityId= pickupPoint.cityId;
		useSelectedLocation(localityId, Long.valueOf(pickupPoint.id));
	}

	@Override
	public void onTaskComplete(Task task, TaskResult result) {
		// Results of other tasks go to the base class.
		if(task instanceof ListPickupPointsTask){
			//pickup points lookup, made when no pickup estimation was returned for the location
			final FdApiResult fdApiResult = (FdApiResult) result.getContent();
			// Pickup counts as available only for a successful result with a non-empty list. A
			// failed result, a null list or an empty list gives FALSE.
			if(fdApiResult.getType() == FdApiResult.TYPE_SUCCESS && ((ListPickupPointsResponseData)fdApiResult.getResponse()).pickupPoints != null && ((ListPickupPointsResponseData)fdApiResult.getResponse()).pickupPoints.size() > 0){
				eddBo.setPickupForLocalityAvailable(Boolean.TRUE);
			}else{
				eddBo.setPickupForLocalityAvailable(Boolean.FALSE);
			}
			continueView.setEnabled(true);
			renderEstimations();
			// Posted here and in onEddByVendorSuccess, the two ways a location change can
			// complete.
			EventBus.getDefault().post(new EddLocationChangedEvent());
		}else{
			super.onTaskComplete(task, result);
		}
	}

	/**
	 * The details cache key is the only argument, and onViewCreated uses it to look up the
	 * product's business objects.
	 */
	public static DeliveryEstimatesFragment newInstance(String detailsCacheKey){
		DeliveryEstimatesFragment fragment = new DeliveryEstimatesFragment();
		final Bundle args = new Bundle();
		args.putString(DETAILS_CACHE_KEY, detailsCacheKey);
		fragment.setArguments(args);
		return fragment;
	}

	public interface DeliveryEstimatesFragmentListener{
		/**
		 * The third parameter receives the details cache key, not a fragment id.
		 */
		void onEddChangeLocation(long localityId, long countyId, String currentFragmentId);
		void onEddChangePickupPoint(long pickupPointId, long localityId, String localityName, long countyId, String countyName);
	}
}
