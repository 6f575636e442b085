/*
 * Saves a chosen pickup point, given by location id, street, city and locality id, through FdApi,
 * and posts the API result as success. The typed SavePickupPointRequest is kept so that cancelling
 * aborts it.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.request.SavePickupPointRequest;
import com.cymerio.core.tasks.Task;

public class SavePickupPointTask extends Task {
    private SavePickupPointRequest request;

    private String street, city;
    private long localityId;
    private long locationId;

    /**
     * The argument order is locationId, street, city, localityId. Both ids are long, so swapping
     * them still compiles without any warning.
     */
    public SavePickupPointTask(long locationId, String street, String city, long localityId) {
        this.locationId = locationId;
        this.street = street;
        this.city = city;
        this.localityId = localityId;
    }

    @Override
    protected void onCancel() {
        if (request != null) request.cancel();
    }

    @Override
    protected void onExecute() {
        request = FdApi.savePickupPoint(locationId, street, city, localityId, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });
    }

}
