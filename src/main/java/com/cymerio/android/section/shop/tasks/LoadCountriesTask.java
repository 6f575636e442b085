/*
 * Requests the country list from the API when the task executes and posts the raw API result as
 * success, whatever its type. Cancelling the task cancels the request if one was started.
 */
package com.cymerio.android.section.shop.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class LoadCountriesTask extends Task {

    private FdApiRequest request;

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        request = FdApi.listCountries(new ApiRequestListener() {

            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }

        });
    }

}
