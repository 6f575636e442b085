/*
 * Asks the API to save one card, identified by its id, as a Task. onExecute calls FdApi.saveCard,
 * keeps the request for onCancel and hands the onComplete result to postSuccess.
 */
package com.cymerio.android.section.order.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class SaveCardTask extends Task {

    private final long cardId;
    private FdApiRequest request;

    /**
     * Public error code strings; nothing in this class reads them.
     */
    public static final String ERROR_CODE_CHANGE_PASSWORD = "CHANGE_PASSWORD";
    public static final String ERROR_CODE_TOKEN_TIME_EXPIRE = "TOKEN_TIME_EXPIRE";
    public static final String ERROR_CODE_CARD_ALREADY_SAVED = "CARD_ALREADY_SAVED";
    public static final String ERROR_CODE_CARD_SAVE_ERROR = "CARD_SAVE_ERROR";


    public SaveCardTask(long cardId) {

        this.cardId = cardId;
    }

    @Override
    protected void onCancel() {
        // Null until onExecute has stored the request, so a cancel before execution is a no-op.
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {

        request = FdApi.saveCard(cardId, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult fdApiResult) {
                postSuccess(fdApiResult);
            }
        });
    }
}
