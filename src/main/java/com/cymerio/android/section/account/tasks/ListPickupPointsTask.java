/*
 * Loads pickup points from the API, or return points for a return request, then reshapes the list
 * before handing it to listeners. When a location is given, each point's distance is computed and
 * the list is sorted nearest first. Outside return requests, the address constraint of the pickup
 * source may narrow the list to one office type. Progress codes are then posted in a fixed order,
 * before the result is posted as success. The static helpers turn pickup points into map marker
 * options and pick a pin icon by office type.
 */
package com.cymerio.android.section.account.tasks;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.FdApplication;
import com.cymerio.android.FdMapFragment;
import com.cymerio.android.R;
import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.android.section.account.bo.AddressesBo;
import com.cymerio.android.section.account.models.PickupSource;
import com.cymerio.android.utils.CommonUtils;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.ListPickupPointsResponseData;
import com.cymerio.apicalls.models.PickupPoint;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ListPickupPointsTask extends Task {

    /**
     * These progress codes are posted from onExecute on a successful response. RAW_RESPONSE_READY
     * is always sent, MARKERS_READY only when markers were asked for and points remain, and
     * NO_RESULTS_FALLBACK only when a type constraint matched no point.
     */
    public static final int PICKUP_POINTS_RAW_RESPONSE_READY = 1;
    public static final int PICKUP_POINTS_MARKERS_READY = 2;
    public static final int PICKUP_POINTS_NO_RESULTS_FALLBACK = 3;

    private FdApiRequest request;

    @NonNull
    public final PickupSource pickupSource;
    public final String bids;
    public final Long productId;
    /**
     * Set from the generateMarkers constructor argument and also passed to the ApiRequestListener
     * constructor.
     */
    public final boolean generateMapInfo;
    /**
     * When null, distances are left untouched and the list keeps the order the API returned.
     */
    public final Location location;

    /**
     * Short form with no location and no markers.
     */
    public ListPickupPointsTask(@NonNull PickupSource pickupSource, @Nullable String bids, @Nullable Long productId) {
        this(pickupSource, bids, productId, null, false);
    }

    public ListPickupPointsTask(@NonNull PickupSource pickupSource,
                                @Nullable String bids,
                                @Nullable Long productId,
                                @Nullable Location location,
                                boolean generateMarkers) {
        this.pickupSource = pickupSource;
        this.bids = bids;
        this.productId = productId;
        this.generateMapInfo = generateMarkers;
        this.location = location;
    }

    /**
     * Places the marker at the point's coordinates. Only a selected point gets a title and, when
     * its distance is not exactly 0, a formatted distance snippet.
     */
    public static FdMapFragment.FdMarkerOptions buildFdMarkerOptions(@NonNull PickupPoint pickupPoint, boolean isSelected) {
        final LatLng position = new LatLng(pickupPoint.lat, pickupPoint.lng);
        MarkerOptions markerOptions = new MarkerOptions().position(position);

        if (isSelected) {
            markerOptions.title(pickupPoint.name);

            if (pickupPoint.distance != 0) {
                markerOptions.snippet(FormattingUtils.getDistanceText(FdApplication.getAppInstance().getApplicationContext(), pickupPoint.distance));
            }
        }

        return new FdMapFragment.FdMarkerOptions(markerOptions, pickupPoint);
    }


    /**
     * Chooses a pin drawable by officeTypeId: 1 gives the main pin, 12, 28 and 30 give the locker
     * pin, and any other value gives the other pin. Each comes in a focused or normal variant; for
     * example, type 28 with focused true gives ic_map_pin_locker_focused.
     */
    public static BitmapDescriptor getMarkerIcon(PickupPoint pickupPoint, boolean focused) {
        int bitmapDescriptor;

        switch (pickupPoint.officeTypeId) {
            case 1:
                bitmapDescriptor = focused ? R.drawable.ic_map_pin_main_focused : R.drawable.ic_map_pin_main;
                break;
            case 12:
            case 28:
            case 30:
                bitmapDescriptor = focused ? R.drawable.ic_map_pin_locker_focused : R.drawable.ic_map_pin_locker;
                break;
            default:
                bitmapDescriptor = focused ? R.drawable.ic_map_pin_other_focused : R.drawable.ic_map_pin_other;
                break;
        }

        return BitmapDescriptorFactory.fromResource(bitmapDescriptor);
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @NonNull
    public static List<FdMapFragment.FdMarkerOptions> getPickupMarkers(@NonNull List<PickupPoint> pickupPoints) {
        final List<FdMapFragment.FdMarkerOptions> markerOptions = new ArrayList<>();
        for (PickupPoint pickupPoint : pickupPoints) {
            markerOptions.add(buildFdMarkerOptions(pickupPoint, false));
        }

        return markerOptions;
    }

    @Override
    protected void onExecute() {
        final ApiRequestListener apiRequestListener = new ApiRequestListener(generateMapInfo) {
            @Override
            protected void onComplete(FdApiResult apiResult) {
                if (apiResult.getType() == FdApiResult.TYPE_SUCCESS) {
                    ListPickupPointsResponseData responseData = (ListPickupPointsResponseData) apiResult.getResponse();

                    // Distances come from CommonUtils.getDistance between the given location and
                    // each point. The list is sorted in place, so the posted apiResult holds the
                    // sorted order.
                    if (location != null && responseData.pickupPoints != null) {
                        for (PickupPoint pickupPoint : responseData.pickupPoints) {
                            pickupPoint.distance = CommonUtils.getDistance(location.getLatitude(),
                                    location.getLongitude(),
                                    pickupPoint.lat,
                                    pickupPoint.lng);
                        }
                        Collections.sort(responseData.pickupPoints, new Comparator<PickupPoint>() {
                            @Override
                            public int compare(PickupPoint o1, PickupPoint o2) {
                                // Points are ordered by ascending distance.
                                return Double.compare(o1.distance, o2.distance);
                            }
                        });
                    }
                    List<PickupPoint> pickupPoints = responseData.pickupPoints;

                    // Return requests skip constraint filtering entirely.
                    if (!pickupSource.isReturnRequest()) {
                        final AddressesBo.AddressConstraint addressConstraint = pickupSource.getAddressConstraint();
                        if (pickupPoints != null && !pickupPoints.isEmpty()) {
                            if (addressConstraint != null) {
                                // Constraint types 0, -200 and -100 leave the list unfiltered; any
                                // other type keeps only points whose officeTypeId equals it. For
                                // example, type 12 on points of types 1, 12 and 30 leaves only the
                                // type 12 point.
                                if (addressConstraint.getType() != 0
                                        && addressConstraint.getType() != -200
                                        && addressConstraint.getType() != -100) {
                                    final List<PickupPoint> constrainedList = new ArrayList<>();
                                    for (PickupPoint pickupPoint : pickupPoints) {
                                        if (pickupPoint.officeTypeId == addressConstraint.getType()) {
                                            constrainedList.add(pickupPoint);
                                        }
                                    }

                                    // The list is emptied and refilled in place, so responseData,
                                    // and with it apiResult, carries the filtered points.
                                    if (!constrainedList.isEmpty()) {
                                        pickupPoints.clear();
                                        pickupPoints.addAll(constrainedList);
                                    } else {
                                        // When nothing matches, the full list is kept and
                                        // listeners get this code before the raw response.
                                        postProgress(ListPickupPointsTask.PICKUP_POINTS_NO_RESULTS_FALLBACK, null);
                                    }
                                }
                            }
                        }
                    }

                    postProgress(PICKUP_POINTS_RAW_RESPONSE_READY, apiResult);

                    if (generateMapInfo) {
                        if (pickupPoints != null && !pickupPoints.isEmpty()) {
                            // responseData.pickupPoints is the same list as pickupPoints, so the
                            // markers reflect the sorting and filtering above.
                            final List<FdMapFragment.FdMarkerOptions> markers = getPickupMarkers(responseData.pickupPoints);
                            postProgress(PICKUP_POINTS_MARKERS_READY, markers);
                        }
                    }
                }
                // Posted for every result, failed ones included, after all progress codes.
                postSuccess(apiResult);
            }
        };

        // Return requests query by county, city and courier type; other requests query by county,
        // city, bids and productId.
        if (pickupSource.isReturnRequest()) {
            request = FdApi.listReturnPoints(pickupSource.getCountyId(), pickupSource.getCityId(), pickupSource.getCourierType(), apiRequestListener);
        } else {
            request = FdApi.listPickupPoints(pickupSource.getCountyId(), pickupSource.getCityId(), bids, productId, apiRequestListener);
        }
    }
}
