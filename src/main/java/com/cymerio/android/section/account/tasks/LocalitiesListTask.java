/*
 * Fetches the localities of one county from the API and posts the result as success, whatever its
 * type.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class LocalitiesListTask extends Task {
    private FdApiRequest request;
    private long countyId;

    public LocalitiesListTask(long countyId) {
        this.countyId = countyId;
    }

    /**
     * Returns the county id this task was built with, so a listener can match a result to its
     * county.
     */
    public long getCounty() {
        return countyId;
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        // countyId is sent to the API unchecked.
        request = FdApi.listLocalities(countyId, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult apiResult) {
                postSuccess(apiResult);
            }
        });
    }
}
