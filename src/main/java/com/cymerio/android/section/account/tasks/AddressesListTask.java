/*
 * Requests a page of addresses from FdApi, optionally filtered by a query, and passes the API
 * result to postSuccess whatever its type; cancelling stops a request already sent.
 */
package com.cymerio.android.section.account.tasks;

import androidx.annotation.Nullable;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class AddressesListTask extends Task {

    /**
     * Stays null until onExecute runs, which is why onCancel checks it first.
     */
    private FdApiRequest mApiRequest;
    private int pageSize;
    private String addressQuery;
    private boolean afterCartChanged;
    public boolean updateBo;

    public boolean isAfterCartChanged() {
        return afterCartChanged;
    }

    public void setAfterCartChanged(boolean afterCartChanged) {
        this.afterCartChanged = afterCartChanged;
    }

    public AddressesListTask(@Nullable String addressQuery, int pageSize){
        // Same as the three-argument form with updateBo set to false.
        this(false, addressQuery, pageSize);
    }

    public AddressesListTask(boolean updateBo, @Nullable String addressQuery, int pageSize) {
        super();
        this.updateBo = updateBo;
        this.addressQuery = addressQuery;
        this.pageSize = pageSize;
    }

    @Override
    protected void onCancel() {
        if (mApiRequest != null) {
            mApiRequest.cancel();
        }
    }

    @Override
    protected void onExecute() {
        // The query, possibly null, and the page size are passed through unchanged. The returned
        // request is kept so onCancel can stop it.
        mApiRequest = FdApi.listAddress(addressQuery, pageSize, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });
    }
}
