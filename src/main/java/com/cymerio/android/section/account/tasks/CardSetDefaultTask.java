/*
 * Marks one card as the default through FdApi and forwards the API result to postSuccess; onCancel
 * stops a started request.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.request.CardSetDefaultRequest;
import com.cymerio.core.tasks.Task;

public class CardSetDefaultTask extends Task {

    public static final String ERROR_CARD_NOT_FOUND = "ERROR_CARD_NOT_FOUND";

    private long cardId;
    private CardSetDefaultRequest mApiRequest;

    public CardSetDefaultTask(long cardId) {
        // As in the delete task, the card id is handed to the Task constructor as text.
        super(String.valueOf(cardId));

        this.cardId = cardId;
    }

    /**
     * Lets code holding the finished task read which card it targeted.
     */
    public long getCardId() {
        return cardId;
    }

    @Override
    protected void onCancel() {
        if (mApiRequest != null) {
            mApiRequest.cancel();
        }
    }

    @Override
    protected void onExecute() {
        mApiRequest = FdApi.setDefaultCard(cardId, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });
    }
}
