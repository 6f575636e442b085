/*
 * Sends updated fields for one saved address, identified by addressId, to the API and posts
 * whatever result comes back as the task's success.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.AddressFields;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class EditAddressTask extends Task {
    private FdApiRequest request;
    private AddressFields addressFields;
    private long addressId;

    public EditAddressTask(long addressId, AddressFields addressFields) {
        this.addressFields = addressFields;
        this.addressId = addressId;
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        // The request is kept so onCancel can abort it. Success is posted even for error results,
        // so callers must inspect the result type.
        request = FdApi.updateAddress(addressId, addressFields, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult apiResult) {
                postSuccess(apiResult);
            }
        });
    }
}
