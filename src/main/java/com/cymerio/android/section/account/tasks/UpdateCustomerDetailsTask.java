/*
 * Sends updated customer details to FdApi and posts the API result as success. The request data is
 * fixed at construction, and the in-flight request is kept so that onCancel can abort it.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.apicalls.volley.request.CustomerDetailsUpdateRequest;
import com.cymerio.core.tasks.Task;

public class UpdateCustomerDetailsTask extends Task {
    private final CustomerDetailsUpdateRequest.CustomerDetailsUpdateRequestData requestData;
    private FdApiRequest request;

    public UpdateCustomerDetailsTask(CustomerDetailsUpdateRequest.CustomerDetailsUpdateRequestData requestData) {
        this.requestData = requestData;
    }

    @Override
    protected void onCancel() {
        if (request != null) request.cancel();
    }

    @Override
    protected void onExecute() {
        // The listener passes the FdApiResult on without looking at it, so telling an accepted
        // update from a rejected one is left to whoever handles the result.
        request = FdApi.updateCustomerDetails(requestData, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });
    }

}
