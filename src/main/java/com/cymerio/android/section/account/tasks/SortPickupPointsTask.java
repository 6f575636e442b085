/*
 * Computes each pickup point's distance from a given location, sorts the points nearest first and
 * posts the sorted list as success. It works on its own ArrayList copy, but the PickupPoint
 * objects are shared with the caller, so their distance fields are overwritten.
 */
package com.cymerio.android.section.account.tasks;

import android.location.Location;

import androidx.annotation.NonNull;

import com.cymerio.android.utils.CommonUtils;
import com.cymerio.apicalls.models.PickupPoint;
import com.cymerio.core.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortPickupPointsTask extends Task {
    public final Location location;
    private final ArrayList pickupPoints;

    public SortPickupPointsTask(@NonNull List<PickupPoint> pickupPoints, @NonNull Location location) {
        // Copying the list means the sort never reorders the caller's list.
        this.pickupPoints = new ArrayList(pickupPoints);
        this.location = location;
    }

    @Override
    protected void onCancel() {
        // Cancelling still posts success, with the copy in whatever state it has reached, which
        // may be unsorted or still missing distances.
        postSuccess(pickupPoints);
    }

    @Override
    protected void onExecute() {
        for (PickupPoint pickupPoint : (ArrayList<PickupPoint>) pickupPoints) {
            // Every point gets its distance before the sort, because the comparator reads only
            // this field.
            pickupPoint.distance = CommonUtils.getDistance(
                    location.getLatitude(),
                    location.getLongitude(),
                    pickupPoint.lat,
                    pickupPoint.lng);
        }

        Collections.sort(pickupPoints, new Comparator<PickupPoint>() {
            @Override
            public int compare(PickupPoint o1, PickupPoint o2) {
                // Orders by distance, nearest first.
                return Double.compare(o1.distance, o2.distance);
            }
        });

        postSuccess(pickupPoints);
    }
}
