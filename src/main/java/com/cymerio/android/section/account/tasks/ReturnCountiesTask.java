/*
 * Fetches the return counties for one country code through FdApi and passes the result on through
 * postSuccess. Cancelling stops the stored request if one was started.
 */
package com.cymerio.android.section.account.tasks;

import androidx.annotation.NonNull;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class ReturnCountiesTask extends Task {
    private final String countryCode;
    private FdApiRequest request;

    public ReturnCountiesTask(@NonNull String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    protected void onCancel() {
        if (request != null) request.cancel();
    }

    @Override
    protected void onExecute() {
        // Keeping the returned FdApiRequest is what lets onCancel reach the call while it is in
        // flight.
        request = FdApi.getReturnCounties(countryCode, new ApiRequestListener() {
            @Override
            protected void onComplete(final FdApiResult result) {
                postSuccess(result);
            }
        });
    }
}
