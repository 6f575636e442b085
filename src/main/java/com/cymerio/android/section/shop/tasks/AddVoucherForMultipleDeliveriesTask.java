/*
 * Submits a voucher code with an optional note and delivery ids through
 * FdApi.addVoucherForMultipleDeliveries, keeping the request so onCancel can cancel it. Every
 * completed result, success or error, is forwarded to postSuccess.
 */
package com.cymerio.android.section.shop.tasks;

import androidx.annotation.Nullable;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

import java.util.Objects;

public class AddVoucherForMultipleDeliveriesTask extends Task {
    public final String voucher;
    public final long timestamp;

    private String note;

    private long[] deliveryIds;

    protected FdApiRequest activeRequest;

    /**
     * note and deliveryIds may be null and are passed to the request unchanged.
     */
    public AddVoucherForMultipleDeliveriesTask(String voucher, @Nullable String note, @Nullable long[] deliveryIds, long timestamp) {
        this.timestamp = timestamp;
        this.voucher = voucher;
        this.note = note;
        this.deliveryIds = deliveryIds;
    }

    /**
     * Two tasks are equal when Task's own equality holds and their voucher strings match, null
     * included; note, delivery ids and timestamp are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        AddVoucherForMultipleDeliveriesTask that = (AddVoucherForMultipleDeliveriesTask) o;
        return Objects.equals(voucher, that.voucher);
    }

    @Override
    public int hashCode() {
        // Combines the parent hash with the voucher hash, using 0 for a null voucher, so equal
        // tasks hash alike.
        return 31 * super.hashCode() + (voucher != null ? voucher.hashCode() : 0);
    }

    @Override
    protected void onCancel() {
        if (activeRequest != null) {
            activeRequest.cancel();
        }
    }

    @Override
    protected void onExecute() {
        activeRequest = FdApi.addVoucherForMultipleDeliveries(voucher, timestamp, note, deliveryIds, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });
    }
}
