/*
 * Deletes one saved card through FdApi, passing along the force flag, and forwards the API result
 * to postSuccess.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.request.CardDeleteRequest;
import com.cymerio.core.tasks.Task;

public class CardDeleteTask extends Task {

    public static final String ERROR_CARD_NOT_FOUND = "CARD_NOT_FOUND";

    private long cardId;
    private boolean forceDelete;
    private CardDeleteRequest mApiRequest;

    public CardDeleteTask(long cardId, boolean forceDelete) {
        // Passes the card id as text to the Task constructor, so each instance is built with a
        // value tied to its card.
        super(String.valueOf(cardId));

        this.cardId = cardId;
        this.forceDelete = forceDelete;
    }

    /**
     * Lets code holding the finished task read which card it targeted.
     */
    public long getCardId() {
        return cardId;
    }

    @Override
    protected void onCancel() {
        if (mApiRequest != null) mApiRequest.cancel();
    }

    @Override
    protected void onExecute() {
        // forceDelete goes unchanged as the last argument, after the listener.
        mApiRequest = FdApi.deleteCard(cardId, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        }, forceDelete);
    }
}
