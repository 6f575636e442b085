/*
 * Applies or removes a voucher depending on the apply flag set at construction. Applying sends the
 * voucher id, customer id, code and source to FdApi.applyVoucher. Removing sends only the voucher
 * and customer ids to FdApi.removeVoucher. The active request is stored for onCancel, and each
 * completed result is forwarded to postSuccess as received. The second constructor can also set a
 * genius upsell flag from a Bundle, which isGeniusUpsellVoucher exposes.
 */
package com.cymerio.android.section.shop.tasks;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class ChangeVoucherStateTask extends Task {
    public final long voucherId;
    private final long customerId;

    private String voucherCode;
    private String voucherSource;

    private boolean geniusUpsellVoucher;

    public final static String GENIUS_UPSELL_VOUCHER_KEY = "genius_upsell_voucher";

    private final boolean apply;

    protected FdApiRequest activeRequest;

    public ChangeVoucherStateTask(long voucherId, long customerId, String voucherCode, String voucherSource, boolean apply) {
        this.apply = apply;
        this.customerId = customerId;
        this.voucherId = voucherId;
        this.voucherCode = voucherCode;
        this.voucherSource = voucherSource;
    }

    public ChangeVoucherStateTask(long voucherId, long customerId, String voucherCode, String voucherSource, boolean apply, @Nullable Bundle args) {
        this.apply = apply;
        this.customerId = customerId;
        this.voucherId = voucherId;
        this.voucherCode = voucherCode;
        this.voucherSource = voucherSource;

        if (args != null) {
            // Reads the boolean under GENIUS_UPSELL_VOUCHER_KEY, defaulting to false; with no
            // Bundle the field keeps its default false.
            geniusUpsellVoucher = args.getBoolean(GENIUS_UPSELL_VOUCHER_KEY, false);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ChangeVoucherStateTask that = (ChangeVoucherStateTask) o;
        // Equality ignores apply, code and source, and compares only voucherId on top of Task's
        // equality.
        return voucherId == that.voucherId;
    }

    @Override
    public int hashCode() {
        // Hashes the id by XOR of its upper and lower 32 bits, so 0x300000001 becomes 3 ^ 1 = 2,
        // then mixes in the parent hash.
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
            activeRequest = FdApi.applyVoucher(voucherId, customerId, voucherCode, voucherSource, new ApiRequestListener() {
                @Override
                protected void onComplete(FdApiResult result) {
                    postSuccess(result);
                }
            });
        } else {
            activeRequest = FdApi.removeVoucher(voucherId, customerId, new ApiRequestListener() {
                @Override
                protected void onComplete(FdApiResult result) {
                    postSuccess(result);
                }
            });
        }
    }
}
