/*
 * Task that deletes one address by id through the API and posts the raw result; the request handle
 * is kept so that cancelling can stop it.
 */
package com.cymerio.android.section.order.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class DeleteAddressTask extends Task {
    private FdApiRequest request;
    private long addressId;

    public DeleteAddressTask(long addressId) {
        this.addressId = addressId;
    }

    public long getAddressId() {
        return addressId;
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        // The result goes to postSuccess whatever its type, so the receiver has to check whether
        // the delete actually succeeded.
        request = FdApi.deleteAddress(addressId, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                DeleteAddressTask.this.postSuccess(result);
            }
        });
    }
}
