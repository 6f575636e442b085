/*
 * Sends a prepared CartCheckPricesRequestData to FdApi.checkPricesInCart and hands the completed
 * result, success or failure, to postSuccess. The request object is stored so onCancel can cancel
 * it, and because activeRequest is protected, subclasses can reach it too.
 */
package com.cymerio.android.section.shop.tasks;

import androidx.annotation.NonNull;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CartCheckPricesRequestData;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class CartCheckPricesTask extends Task {
    @NonNull
    private final CartCheckPricesRequestData requestData;

    protected FdApiRequest activeRequest;

    /**
     * The request data is stored as given and sent unchanged at execution.
     */
    public CartCheckPricesTask(@NonNull CartCheckPricesRequestData requestData) {
        this.requestData = requestData;
    }

    @Override
    protected void onCancel() {
        if (activeRequest != null) {
            activeRequest.cancel();
        }
    }

    @Override
    protected void onExecute() {
        activeRequest = FdApi.checkPricesInCart(requestData, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });
    }
}
