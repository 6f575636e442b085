/*
 * Loads the return order list from FdApi with no parameters and posts the API result as success.
 * The request handle is kept so that onCancel can abort it.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class ReturnOrderListTask extends Task {
    private FdApiRequest request;

    @Override
    protected void onCancel() {
        // Guards against a cancel that arrives before onExecute has created the request.
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        request = FdApi.getReturnOrders(new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });
    }
}
