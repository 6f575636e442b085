/*
 * Sends a return request built from the given ReturnAddRequestData through FdApi and posts the API
 * result as success. The pending request is kept so that a cancel can stop it.
 */
package com.cymerio.android.section.account.tasks;

import androidx.annotation.NonNull;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.ReturnAddRequestData;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class ReturnAddTask extends Task {

    private ReturnAddRequestData requestData;
    /**
     * Null until onExecute runs, which is why onCancel checks it before cancelling.
     */
    private FdApiRequest request;

    public ReturnAddTask(@NonNull ReturnAddRequestData requestData) {
        this.requestData = requestData;
    }

    @NonNull
    public ReturnAddRequestData getReturnAddRequestData() {
        // Returns the same object that was given to the constructor.
        return requestData;
    }

    @Override
    protected void onCancel() {
        if (request != null) request.cancel();
    }

    @Override
    protected void onExecute() {
        request = FdApi.addReturnRequest(requestData, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                // The result is passed on unchanged, and this task adds no failure path of its
                // own.
                postSuccess(result);
            }
        });
    }
}
