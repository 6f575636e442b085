/*
 * Loads the list of cancel reasons from the API, optionally narrowed by filterId, and posts the
 * result as success.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class ListCancelReasonsTask extends Task {
    private FdApiRequest request;
    /**
     * This is a boxed Long, so null is accepted and is passed as-is to the API call.
     */
    private final Long filterId;

    public ListCancelReasonsTask(Long filterId) {
        this.filterId = filterId;
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        // The argument order differs from most calls here: the listener comes first, then
        // filterId, then null.
        request = FdApi.listCancelReasons(new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult apiResult) {
                postSuccess(apiResult);
            }
        }, filterId, null);
    }
}
