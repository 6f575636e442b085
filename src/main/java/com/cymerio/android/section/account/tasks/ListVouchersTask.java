/*
 * Requests the voucher list from the API as a cancellable task and posts the result as success,
 * whatever its type.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class ListVouchersTask extends Task {
    private FdApiRequest request;

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        // The request handle is kept so onCancel can abort the call if the task is cancelled
        // first.
        request = FdApi.listVouchers(new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult apiResult) {
                postSuccess(apiResult);
            }
        });
    }
}
