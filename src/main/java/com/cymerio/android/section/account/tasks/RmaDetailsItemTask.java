/*
 * Fetches the details of one return, identified by vendor id and return number, through FdApi, and
 * posts the result as success. The stored request lets onCancel stop the call.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class RmaDetailsItemTask extends Task {

    /**
     * Both ids are public and fixed at construction. Note that the constructor takes vendorId
     * first and returnNumber second.
     */
    public final long returnNumber;
    public final long vendorId;


    private FdApiRequest request;

    public RmaDetailsItemTask(long vendorId, long returnNumber) {
        this.vendorId = vendorId;
        this.returnNumber = returnNumber;
    }

    @Override
    protected void onCancel() {
        if (request != null) request.cancel();
    }

    @Override
    protected void onExecute() {
        request = FdApi.getRmaDetailsItem(vendorId, returnNumber, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });
    }

}
