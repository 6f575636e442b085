/*
 * Asks FdApi for return cities matching a locality id and a zip code, and posts the API result as
 * success. The live request is stored so that onCancel can abort it.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class ReturnCitiesTask extends Task {
    private final long localityId;
    private final String zipcode;

    private FdApiRequest request;


    public ReturnCitiesTask(long localityId, String zipcode) {
        this.localityId = localityId;
        this.zipcode = zipcode;
    }

    @Override
    protected void onCancel() {
        // request is set only once onExecute has run, so a cancel that comes before execution does
        // nothing.
        if (request != null) request.cancel();
    }

    @Override
    protected void onExecute() {
        request = FdApi.getReturnCities(localityId, zipcode, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });
    }
}
