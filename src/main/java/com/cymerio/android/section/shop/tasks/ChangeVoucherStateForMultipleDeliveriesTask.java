/*
 * Applies or removes a voucher by id, as chosen by the apply flag fixed at construction. Applying
 * calls FdApi.applyVoucherForMultipleDeliveries with the customer, note and delivery ids. Removing
 * calls FdApi.removeVoucher with only the voucher and customer ids. Either request is kept in
 * activeRequest for onCancel, and its completed result goes to postSuccess unchanged. An optional
 * Bundle can mark a genius upsell voucher, which isGeniusUpsellVoucher reads back.
 */
package com.cymerio.android.section.shop.tasks;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class ChangeVoucherStateForMultipleDeliveriesTask extends Task {
    public final long voucherId;
    private final long customerId;

    private String note;

    long[] deliveryIds;

    private boolean geniusUpsellVoucher;

    public final static String GENIUS_UPSELL_VOUCHER_KEY = "genius_upsell_voucher";

    private final boolean apply;

    protected FdApiRequest activeRequest;

    public ChangeVoucherStateForMultipleDeliveriesTask(long voucherId, long customerId, String note, @Nullable long[] deliveryIds, boolean apply) {
        this.apply = apply;
        this.customerId = customerId;
        this.voucherId = voucherId;
        this.note = note;
        this.deliveryIds = deliveryIds;
    }

    public ChangeVoucherStateForMultipleDeliveriesTask(long voucherId,  long customerId, String note, @Nullable long[] deliveryIds, boolean apply, @Nullable Bundle args) {
        this.apply = apply;
        this.customerId = customerId;
        this.voucherId = voucherId;
        this.note = note;
        this.deliveryIds = deliveryIds;

        if (args != null) {
            // A null Bundle, or one without the key, leaves the flag false.
            geniusUpsellVoucher = args.getBoolean(GENIUS_UPSELL_VOUCHER_KEY, false);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ChangeVoucherStateForMultipleDeliveriesTask that = (ChangeVoucherStateForMultipleDeliveriesTask) o;
        // Beyond Task's equality only voucherId is compared, so an apply task and a remove task
        // for the same voucher are equal.
        return voucherId == that.voucherId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id to an int by XOR-ing its high and low halves: 0x100000002 gives 1 ^
        // 2 = 3.
        return 31 * super.hashCode() + (int) (voucherId ^ (voucherId >>> 32));
    }

    public boolean isGeniusUpsellVoucher() {
        return geniusUpsellVoucher;
    }

    @Override
    protected void onCancel() {
        if (activeRequest != null) {
            activeRequest.cancel();
        }
    }

    @Override
    protected void onExecute() {
        if (apply) {
            activeRequest = FdApi.applyVoucherForMultipleDeliveries(voucherId, customerId, note, deliveryIds, new ApiRequestListener() {
                @Override
                protected void onComplete(FdApiResult result) {
                    postSuccess(result);
                }
            });
        } else {
            // note and deliveryIds are not sent when removing.
            activeRequest = FdApi.removeVoucher(voucherId, customerId, new ApiRequestListener() {
                @Override
                protected void onComplete(FdApiResult result) {
                    postSuccess(result);
                }
            });
        }
    }
}
