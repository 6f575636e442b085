/*
 * Loads the single-delivery cart with one listCart request and passes the result to postSuccess.
 * The constructors funnel into the five-argument one; the shorter forms send customer and address
 * id 0 with no delivery method or voucher. applyGeniusVoucher and afterCartChanged are only stored
 * on the task for callers and are never sent.
 */
package com.cymerio.android.section.shop.tasks;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.android.section.shop.LoadCartListSource;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class LoadCartTask extends Task {

    /**
     * Stays null until requestCart runs, so calling onCancel before execution does nothing.
     */
    protected FdApiRequest activeRequest;

    private boolean forceRefresh;
    private boolean afterCartChanged;
    @Nullable
    public final String deliveryMethodType;

    private final String voucherCode;
    private boolean applyGeniusVoucher;

    public static final String GENIUS_APPLY_VOUCHER_KEY = "genius_apply_voucher";

    private final LoadCartListSource source;

    private final long customerId;
    private final long addressId;

    public LoadCartTask(LoadCartListSource source) {
        this(false, source);
    }

    public LoadCartTask(boolean forceRefresh, LoadCartListSource source) {
        // forceRefresh can only be set after the this(...) call, which Java requires first;
        // otherwise it stays false.
        this(0, 0, null, null, source);
        this.forceRefresh = forceRefresh;
    }

    public LoadCartTask(boolean forceRefresh, @NonNull Bundle conditionAsBundle, LoadCartListSource source) {
        this(0, 0, null, null, source);
        this.forceRefresh = forceRefresh;
        // Reads the voucher flag under GENIUS_APPLY_VOUCHER_KEY and gets false when the key is
        // absent; a null bundle would throw.
        applyGeniusVoucher = conditionAsBundle.getBoolean(GENIUS_APPLY_VOUCHER_KEY, false);
    }

    public LoadCartTask(long customerId, long addressId,
                        @Nullable String deliveryMethodType, @Nullable String voucherCode, LoadCartListSource source) {
        this.customerId = customerId;
        this.addressId = addressId;
        this.deliveryMethodType = deliveryMethodType;
        this.voucherCode = voucherCode;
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
        // Resolves the source label when the request is made; with no LoadCartListSource, null
        // goes to listCart.
        String source = this.source != null ? this.source.getSource() : null;
        activeRequest = FdApi.listCart(customerId, addressId, deliveryMethodType, voucherCode, forceRefresh, source, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });
    }

    public boolean getApplyGeniusVoucher() {
        return applyGeniusVoucher;
    }

    public boolean isAfterCartChanged() {
        return afterCartChanged;
    }

    /**
     * Only callers set this; the task itself never reads it.
     */
    public void setAfterCartChanged(boolean afterCartChanged) {
        this.afterCartChanged = afterCartChanged;
    }
}
