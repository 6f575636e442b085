/*
 * Fetches a catalog through FdApi.getCatalog and forwards the completed result to postSuccess,
 * keeping the request for onCancel.
 */
package com.cymerio.android.section.shop.tasks;

import androidx.annotation.Nullable;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class CatalogTask extends Task {
    /**
     * Nullable boxed id passed straight to getCatalog; the task does not substitute a value when
     * it is null.
     */
    @Nullable
    private final Long catalogId;

    private FdApiRequest activeRequest;

    public CatalogTask(@Nullable Long catalogId) {
        this.catalogId = catalogId;
    }

    @Override
    protected void onCancel() {
        if (activeRequest != null) {
            activeRequest.cancel();
        }
    }

    @Override
    protected void onExecute() {
        activeRequest = FdApi.getCatalog(catalogId, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                // The result type is not checked here, so callers inspect the FdApiResult.
                postSuccess(result);
            }
        });
    }
}
