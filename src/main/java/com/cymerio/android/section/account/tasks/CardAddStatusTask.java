/*
 * Asks FdApi for the status of adding the card with the given id and forwards the result to
 * postSuccess; onCancel stops the request once started.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.request.CardAddStatusRequest;
import com.cymerio.core.tasks.Task;

public class CardAddStatusTask extends Task {

    private final long cardId;
    /**
     * Typed as the specific request FdApi.cardAddStatus returns; null until onExecute runs.
     */
    private CardAddStatusRequest mApiRequest;

    public CardAddStatusTask(long cardId) {
        super();

        this.cardId = cardId;
    }

    @Override
    protected void onCancel() {
        if (mApiRequest != null) mApiRequest.cancel();
    }

    @Override
    protected void onExecute() {
        mApiRequest = FdApi.cardAddStatus(cardId, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });
    }
}
