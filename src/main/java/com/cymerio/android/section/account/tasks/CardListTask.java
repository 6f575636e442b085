package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

/**
 * Loads saved cards. Cancel is a no-op until onExecute has stored the request.
 */
public class CardListTask extends Task {

    private FdApiRequest mApiRequest;

    public CardListTask() {
        super();
    }

    @Override
    protected void onCancel() {
        if (mApiRequest != null) mApiRequest.cancel();
    }

    @Override
    protected void onExecute() {
        mApiRequest = FdApi.listCards(new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });
    }
}
