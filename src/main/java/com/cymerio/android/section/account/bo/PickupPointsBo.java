/*
 * Caches pickup-point lookup data for the account screens: a county list, cities per county, and
 * pickup points plus map markers keyed by PickupSource, along with a sort location and one
 * quick-picked return point. Setters store the lists as given and getters return the stored
 * objects. Position helpers map a county, city or point to its index in the cached lists and
 * return -1 when it is absent. getPickupPoint falls back to the quick-picked point for return
 * requests.
 */
package com.cymerio.android.section.account.bo;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.FdMapFragment;
import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.section.account.models.PickupSource;
import com.cymerio.apicalls.models.PickupCity;
import com.cymerio.apicalls.models.PickupCounty;
import com.cymerio.apicalls.models.PickupPoint;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PickupPointsBo {

	private final ArrayList<PickupCounty> counties = new ArrayList<>();

	/**
	 * HashMap lookups here and in the other maps depend on the key types' equals and hashCode.
	 */
	private final HashMap<PickupCounty, ArrayList<PickupCity>> countyCities = new HashMap<>();

	private final HashMap<PickupSource, ArrayList<PickupPoint>> pickupPoints = new HashMap<>();

	private Location pickupSortLocation;

	private final HashMap<PickupSource, List<FdMapFragment.FdMarkerOptions>> pickupMarkers = new HashMap<>();

	/**
	 * Consulted by getPickupPoint only when the id is not found among a return-request source's
	 * loaded points.
	 */
	private PickupPoint quickPickedReturnPoint;

	/**
	 * Matches with equals rather than by id, unlike getCountyPosition and getCityPosition; a null
	 * list or point gives -1.
	 */
	public static int findPickupPosition(@Nullable List<PickupPoint> pickupPoints, @Nullable PickupPoint pickupPointToFind) {
		int position = 0;
		if (pickupPointToFind != null && pickupPoints != null) {
			for (PickupPoint pickupPoint : pickupPoints) {
				if (pickupPoint.equals(pickupPointToFind)) {
					return position;
				}
				position++ ;
			}
		}
		return -1;
	}

	@NonNull
	public static PickupCity getPickupCity(@NonNull PickupSource pickupSource) {
		PickupCity city = new PickupCity();
		city.id = pickupSource.getCityId();
		city.name = pickupSource.getCityName();
		return city;
	}

	@NonNull
	public static PickupCounty getPickupCounty(@NonNull PickupSource pickupSource) {
		PickupCounty pickupCounty = new PickupCounty();
		pickupCounty.id = pickupSource.getCountyId();
		pickupCounty.name = pickupSource.getCountyName();
		return pickupCounty;
	}

	public void clearCities() {
		countyCities.clear();
	}

	public void clearCounties() {
		counties.clear();
	}

	public void clearPickupPoints() {
		pickupPoints.clear();
		pickupMarkers.clear();
	}

	/**
	 * Indexes into getCountyCities, so when setCountyCities has prepended the all-cities entry,
	 * each real city sits one position later.
	 */
	public int getCityPosition(@Nullable PickupCounty pickupCounty, @Nullable PickupCity pickupCity) {
		int position = 0;
		if (pickupCounty != null && pickupCity != null) {
			List<PickupCity> pickupCities = getCountyCities(pickupCounty);
			for (PickupCity city : pickupCities) {
				if (city.id == pickupCity.id) {
					return position;
				}
				position++ ;
			}
		}
		return -1;
	}

	@NonNull
	public ArrayList<PickupCounty> getCounties() {
		return counties;
	}

	@NonNull
	public ArrayList<PickupCity> getCountyCities(PickupCounty countyPoint) {
		ArrayList<PickupCity> countyCities = this.countyCities.get(countyPoint);
		// An unknown county gets a fresh empty list that is not stored, so adding to it leaves the
		// cache unchanged.
		return countyCities == null ? new ArrayList<>() : countyCities;
	}

	public int getCountyPosition(@Nullable PickupCounty pickupCounty) {
		int position = 0;
		if (pickupCounty != null) {
			for (PickupCounty county : counties) {
				if (county.id == pickupCounty.id) {
					return position;
				}
				position++ ;
			}
		}
		return -1;
	}

	@Nullable
	public List<FdMapFragment.FdMarkerOptions> getPickupMarkers(@Nullable PickupSource pickupSource) {
		return pickupSource != null ? pickupMarkers.get(pickupSource) : null;
	}

	/**
	 * First scans the source's loaded points for the id; if none matches, a return-request source
	 * can still resolve to quickPickedReturnPoint with the same id, otherwise the result is null.
	 */
	@Nullable
	public PickupPoint getPickupPoint(@Nullable PickupSource pickupSource, @Nullable Long pickupId) {
		ArrayList<PickupPoint> sourcePickupPoints;
		if (pickupSource != null && pickupId != null) {
			sourcePickupPoints = pickupPoints.get(pickupSource);
			if (sourcePickupPoints != null) {
				for (PickupPoint pickupPoint : sourcePickupPoints) {
					if (pickupPoint.id == pickupId) {
						return pickupPoint;
					}
				}
			}
		}
		if (
				pickupSource != null &&
				pickupId != null &&
				pickupSource.isReturnRequest() &&
				quickPickedReturnPoint != null &&
				quickPickedReturnPoint.id == pickupId
		) {
			return quickPickedReturnPoint;
		}
		return null;
	}

	@Nullable
	public List<PickupPoint> getPickupPoints(@Nullable PickupSource pickupSource) {
		return pickupSource != null ? pickupPoints.get(pickupSource) : null;
	}

	@Nullable
	public Location getPickupSortLocation() {
		return pickupSortLocation;
	}

	public boolean isPickupPointsLoaded(@Nullable PickupSource pickupSource) {
		// A source stored with a null list counts as not loaded, the same as one that was never
		// stored.
		return pickupSource != null && pickupPoints.containsKey(pickupSource) && pickupPoints.get(pickupSource) != null;
	}

	public void setCounties(@NonNull ArrayList<PickupCounty> counties) {
		this.counties.clear();
		this.counties.addAll(counties);
	}

	public void setCountyCities(PickupCounty countyPoint, @NonNull ArrayList<PickupCity> pickupCities) {
		// When the remote config value pickup_point_edit_mode is all_localities, a city with id 0
		// and the localized all-cities label is inserted at index 0 of the caller's own list
		// before that list is stored.
		if ("all_localities".equals(FirebaseRemoteConfig.getInstance().getString("pickup_point_edit_mode"))) {
			PickupCity allCitiesPickupCity = new PickupCity(0L, DataManager.getInstance().getLocalization(R.string.map_all_cities));
			pickupCities.add(0, allCitiesPickupCity);
		}
		countyCities.put(countyPoint, pickupCities);
	}

	public void setPickupMarkers(@Nullable PickupSource pickupSource, ArrayList<FdMapFragment.FdMarkerOptions> markers) {
		if (pickupSource != null) {
			pickupMarkers.put(pickupSource, markers);
		}
	}

	/**
	 * A null source is ignored; the list reference is stored as given and replaces any earlier
	 * list for that source.
	 */
	public void setPickupPoints(@Nullable PickupSource pickupSource, ArrayList<PickupPoint> pickupSourcePickupPoints) {
		if (pickupSource != null) {
			pickupPoints.put(pickupSource, pickupSourcePickupPoints);
		}
	}

	public void setPickupSortLocation(@Nullable Location pickupSortLocation) {
		this.pickupSortLocation = pickupSortLocation;
	}

	public void setQuickPickedReturnPoint(@Nullable PickupPoint quickPickedReturnPoint) {
		this.quickPickedReturnPoint = quickPickedReturnPoint;
	}

}
