/*
 * Works out the localities for personal and pickup delivery, taking them from the two given
 * addresses and falling back to an IP lookup only when neither address yields one. The result,
 * either a DeliveryMultipleLocalitiesData or null, is posted through postSuccess. The
 * afterCartChanged flag is only stored for callers to read back; execution ignores it.
 */
package com.cymerio.android.section.order.tasks;

import androidx.annotation.Nullable;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.android.section.order.models.DeliveryMultipleLocalitiesData;
import com.cymerio.android.section.order.models.LocalityData;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.Address;
import com.cymerio.apicalls.models.Ip2LocationResponseData;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.core.tasks.Task;

public class ExtractDeliveryLocalitiesTask extends Task {
    private Address personalAddress;
    private Address pickupAddress;
    private boolean afterCartChanged;

    public ExtractDeliveryLocalitiesTask(@Nullable Address personalAddress, @Nullable Address pickupAddress) {
        this.personalAddress = personalAddress;
        this.pickupAddress = pickupAddress;
    }

    /**
     * An address counts only when it and its fields are present and its status equals 1; anything
     * else yields null.
     */
    private LocalityData toLocalityData(Address address) {
        return address != null && address.fields != null && address.status == 1 ? new LocalityData(address) : null;
    }

    public boolean isAfterCartChanged() {
        return afterCartChanged;
    }

    /**
     * Nothing is cancelled here, because the IP lookup started in onExecute is not stored.
     */
    @Override
    protected void onCancel() {
    }

    @Override
    protected void onExecute() {
        LocalityData personalLocalityData = toLocalityData(personalAddress);
        LocalityData pickupLocalityData = toLocalityData(pickupAddress);
        // One usable address is enough: a personal locality with no pickup locality posts a pair
        // whose pickup side is null.
        if (personalLocalityData != null || pickupLocalityData != null) {
            postSuccess(new DeliveryMultipleLocalitiesData(personalLocalityData, pickupLocalityData));
            return;
        }
        FdApi.getIpLocation(new ApiRequestListener(true) {
            @Override
            protected void onComplete(FdApiResult result) {
                DeliveryMultipleLocalitiesData deliveryMultipleLocalitiesData = null;
                if (result.getType() == FdApiResult.TYPE_SUCCESS) {
                    Ip2LocationResponseData ip2LocationResponseData = (Ip2LocationResponseData) result.getResponse();
                    // A localityId of 0 is treated as no location found and leaves the result
                    // null; a found locality fills only the personal side.
                    if (ip2LocationResponseData.localityId != 0) {
                        LocalityData localityData = new LocalityData(ip2LocationResponseData.localityId,
                                ip2LocationResponseData.countyId,
                                ip2LocationResponseData.localityName);

                        deliveryMultipleLocalitiesData = new DeliveryMultipleLocalitiesData(localityData, null);
                    }
                }
                // A failed lookup also ends up here and posts null, so the receiver has to handle
                // a null result.
                ExtractDeliveryLocalitiesTask.this.postSuccess(deliveryMultipleLocalitiesData);
            }
        });
    }

    public void setAfterCartChanged(boolean afterCartChanged) {
        this.afterCartChanged = afterCartChanged;
    }
}
