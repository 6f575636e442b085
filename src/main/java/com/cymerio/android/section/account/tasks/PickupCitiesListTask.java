/*
 * Fetches the pickup cities of one county from the API and posts the result as success, whatever
 * its type.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.request.PickupCitiesRequest;
import com.cymerio.core.tasks.Task;

public class PickupCitiesListTask extends Task {
    /**
     * Typed as PickupCitiesRequest to hold what FdApi.listPickupCities returns, and still
     * cancellable through onCancel.
     */
    private PickupCitiesRequest request;

    private long countyId;

    public PickupCitiesListTask(long countyId) {
        this.countyId = countyId;
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        // countyId goes to the API unchanged.
        request = FdApi.listPickupCities(countyId, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult apiResult) {
                postSuccess(apiResult);
            }
        });
    }
}
