/*
 * Sends a cart update for one product, quantity, option and tag, stamped with the last cart
 * timestamp known to DataManager. On success it posts the result as progress. Every outcome
 * broadcasts a NewCartDataEvent on the default EventBus, carrying the returned cart and header
 * timestamp when present and nulls otherwise. The result is then posted as success.
 */
package com.cymerio.android.section.shop.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.events.NewCartDataEvent;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CartUpdateResponseData;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

import org.greenrobot.eventbus.EventBus;

public class MoveToCartTask extends Task {
    public static final int CODE_MOVE_SUCCESS = 1;

    public final long productId;
    private final int quantity;
    private long optionId;
    public final long tagId;
    protected FdApiRequest request;

    public MoveToCartTask(long productId, int quantity, long tagId, long optionId) {
        this.productId = productId;
        this.tagId = tagId;
        this.optionId = optionId;
        this.quantity = quantity;
    }

    @Override
    protected void onExecute() {
        long timestamp = DataManager.getInstance().getLastCartTimeStamp();
        request = FdApi.updateCart(productId, quantity, timestamp, optionId, tagId, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                if (result.getType() == FdApiResult.TYPE_SUCCESS) {
                    postProgress(CODE_MOVE_SUCCESS, result);
                    // Both the response and its cart must be non-null to broadcast real data; a
                    // success without a cart still sends the null event.
                    if (result.getResponse() != null && ((CartUpdateResponseData) result.getResponse()).cart != null) {
                        EventBus.getDefault().post(new NewCartDataEvent(((CartUpdateResponseData) result.getResponse()).cart, result.getHeader().getCartTimestamp()));
                    } else {
                        EventBus.getDefault().post(new NewCartDataEvent(null, null));
                    }
                } else {
                    EventBus.getDefault().post(new NewCartDataEvent(null, null));
                }

                postSuccess(result);
            }
        });
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * Beyond super.equals, only productId is compared, so two moves of the same product with
     * different quantity, option or tag are equal. hashCode mixes in the same field to stay
     * consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        MoveToCartTask that = (MoveToCartTask) o;

        return productId == that.productId;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the 64-bit id into an int by XORing its upper and lower halves, the same way
        // Long.hashCode does.
        result = 31 * result + (int) (productId ^ (productId >>> 32));
        return result;
    }
}
