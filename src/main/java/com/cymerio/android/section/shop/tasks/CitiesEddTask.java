/*
 * Requests city data for one id through FdApi.getEddCities, keeping the request so onCancel can
 * cancel it. The completed result is forwarded to postSuccess whether the request succeeded or
 * failed.
 */
package com.cymerio.android.section.shop.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class CitiesEddTask extends Task {
    /**
     * Passed unchanged to getEddCities; the task does not validate it.
     */
    public final long id;

    private FdApiRequest activeRequest;

    public CitiesEddTask(long id) {
        this.id = id;
    }

    @Override
    protected void onCancel() {
        if (activeRequest != null) {
            activeRequest.cancel();
        }
    }

    @Override
    protected void onExecute() {
        activeRequest = FdApi.getEddCities(id, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });
    }
}
