/*
 * Fetches one page of orders from the API and posts the result as success, whatever its type.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class ListOrdersTask extends Task {
    private FdApiRequest request;
    private int page;

    public ListOrdersTask(int page) {
        this.page = page;
    }

    /**
     * Exposes the requested page, so whoever receives this task's result can tell which page it
     * holds.
     */
    public int getPage() {
        return page;
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        // The page number goes to the API unchanged; no range check is done here.
        request = FdApi.listOrders(page, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult apiResult) {
                postSuccess(apiResult);
            }
        });
    }
}
