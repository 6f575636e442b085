/*
 * Starts adding a card through FdApi with no input from this task and forwards the result to
 * postSuccess; onCancel stops a started request.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.request.CardAddRequest;
import com.cymerio.core.tasks.Task;

public class CardAddTask extends Task {

    /**
     * Assigned in onExecute, so onCancel has something to cancel only after that.
     */
    private CardAddRequest mApiRequest;

    public CardAddTask() {
        super();
    }

    @Override
    protected void onCancel() {
        if (mApiRequest != null) mApiRequest.cancel();
    }

    @Override
    protected void onExecute() {
        mApiRequest = FdApi.addCard(new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });
    }
}
