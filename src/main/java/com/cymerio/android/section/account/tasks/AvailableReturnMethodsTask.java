/*
 * Fetches the available return methods from FdApi and forwards the raw API result to postSuccess;
 * onCancel stops the request once it has been started.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class AvailableReturnMethodsTask extends Task {

    private FdApiRequest mApiRequest;

    public AvailableReturnMethodsTask() {
        super();
    }

    @Override
    protected void onCancel() {
        // The request is null until onExecute runs, hence the check.
        if (mApiRequest != null) mApiRequest.cancel();
    }

    @Override
    protected void onExecute() {
        mApiRequest = FdApi.getAvailableReturnMethods(new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });
    }
}
