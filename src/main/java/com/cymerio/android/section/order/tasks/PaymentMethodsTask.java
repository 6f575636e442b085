/*
 * Task that fetches the payment methods available for a cart and posts the raw API result through
 * postSuccess; listCartRequired is only stored for the receiver to read back.
 */
package com.cymerio.android.section.order.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class PaymentMethodsTask extends Task {
    private FdApiRequest request;
    private long cartId;
    private boolean listCartRequired;

    public PaymentMethodsTask(long cartId) {
        this.cartId = cartId;
    }

    public boolean isListCartRequired() {
        return listCartRequired;
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        // A cartId of -1 sends null in place of a cart id; any other value is sent as its decimal
        // text, so 42 becomes "42".
        request = FdApi.getAvailablePaymentsMethods(cartId != -1 ? String.valueOf(cartId) : null, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                PaymentMethodsTask.this.postSuccess(result);
            }
        });
    }

    public void setListCartRequired(boolean listCartRequired) {
        this.listCartRequired = listCartRequired;
    }
}
