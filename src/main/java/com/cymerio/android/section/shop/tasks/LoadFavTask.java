/*
 * Fetches one page of the favourites list for the given offset and timestamp and posts the raw API
 * result as success. Cancelling the task cancels the pending request.
 */
package com.cymerio.android.section.shop.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class LoadFavTask extends Task {

    private int offset;
    private long timestamp;
    /**
     * Only stored here and never sent with the request; public so callers can read it back from
     * the task.
     */
    public long undoDeleteProductId;

    private FdApiRequest request;

    public LoadFavTask(int offset, long timestamp, long undoDeleteProductId) {
        this.offset = offset;
        this.timestamp = timestamp;
        this.undoDeleteProductId = undoDeleteProductId;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        request = FdApi.getFavList(offset, timestamp, new ApiRequestListener() {

            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }

        });
    }

}
