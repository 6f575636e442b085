/*
 * Requests one page of RMA list items from FdApi and posts the result as success. A cancel aborts
 * the stored request if one was started.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class RmaListItemsTaskV2 extends Task {
    /**
     * This is a boxed Integer passed to FdApi unchanged, so null is allowed here, and what a null
     * page means is decided by FdApi.getRmaListItems.
     */
    public final Integer pageNumber;
    private FdApiRequest request;

    public RmaListItemsTaskV2(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    protected void onCancel() {
        if (request != null) request.cancel();
    }

    @Override
    protected void onExecute() {
        request = FdApi.getRmaListItems(pageNumber, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });

    }
}
