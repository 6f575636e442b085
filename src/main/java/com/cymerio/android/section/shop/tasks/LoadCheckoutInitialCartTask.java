/*
 * Sends the same listCart call as LoadCartTask's short constructors, but with every option fixed:
 * customer and address id 0, no delivery method or voucher, and forceRefresh false. Only the
 * source label varies, and it is null when no source was given. The result goes to postSuccess
 * unchanged, and onCancel stops the request if it has started.
 */
package com.cymerio.android.section.shop.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.android.section.shop.LoadCartListSource;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class LoadCheckoutInitialCartTask extends Task {

    protected FdApiRequest activeRequest;
    private final LoadCartListSource source;

    public LoadCheckoutInitialCartTask(LoadCartListSource source) {
        this.source = source;
    }

    @Override
    protected void onCancel() {
        if (activeRequest != null) {
            activeRequest.cancel();
        }
    }

    @Override
    protected void onExecute() {
        requestCart();
    }

    private void requestCart() {
        activeRequest = FdApi.listCart(0, 0, null, null, false, source != null ? source.getSource() : null, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });
    }
}
