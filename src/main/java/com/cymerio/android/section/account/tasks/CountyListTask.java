/*
 * Fetches the county list from the API as a cancellable task, keeping the pending request so
 * onCancel can abort it.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class CountyListTask extends Task {
    private FdApiRequest request;

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        // The API result is posted as the task's success whatever its type, so listeners must
        // check the result type for errors themselves.
        request = FdApi.listCounties(new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult apiResult) {
                postSuccess(apiResult);
            }
        });
    }
}
