/*
 * Task that asks for the payment methods available across several delivery ids and posts the raw
 * result through postSuccess. The listCartRequired flag is only stored for the receiver to read
 * back; the request does not use it.
 */
package com.cymerio.android.section.order.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class PaymentMethodsForMultipleDeliveriesTask extends Task {
    private FdApiRequest request;
    private boolean listCartRequired;
    private long[] deliveryIds;

    public PaymentMethodsForMultipleDeliveriesTask(long[] deliveryIds) {
        this.deliveryIds = deliveryIds;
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
        // deliveryIds is passed to the API call as given, and every outcome, failures included, is
        // posted through postSuccess.
        request = FdApi.getAvailablePaymentsForMultipleDeliveries(deliveryIds, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                PaymentMethodsForMultipleDeliveriesTask.this.postSuccess(result);
            }
        });
    }

    public void setListCartRequired(boolean listCartRequired) {
        this.listCartRequired = listCartRequired;
    }
}
