/*
 * Requests tokens for a non-null authorization code through FdApi.getAppleTokens and passes the
 * completed result, whatever its outcome, to postSuccess. The pending request is kept in
 * activeRequest, which stays null until onExecute runs, so onCancel before execution does nothing.
 */
package com.cymerio.android.section.shop.tasks;

import androidx.annotation.NonNull;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class AppleTokensTask extends Task {
    @NonNull
    private final String authorizationCode;

    private FdApiRequest activeRequest;

    public AppleTokensTask(@NonNull String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    @Override
    protected void onCancel() {
        if (activeRequest != null) {
            activeRequest.cancel();
        }
    }

    @Override
    protected void onExecute() {
        activeRequest = FdApi.getAppleTokens(authorizationCode, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });
    }
}
