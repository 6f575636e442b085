/*
 * Requests one page of the RMA list from FdApi by page number and posts the API result as success,
 * keeping the request so that onCancel can stop it.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class RmaListTask extends Task {

    /**
     * Public, so the requested page can be read back. Because it is an Integer, a null value
     * reaches FdApi.getRmaList as it is.
     */
    public final Integer pageNumber;

    private FdApiRequest request;

    public RmaListTask(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    protected void onCancel() {
        if (request != null) request.cancel();
    }

    @Override
    protected void onExecute() {
        request = FdApi.getRmaList(pageNumber, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });
    }
}
