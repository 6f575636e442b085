/*
 * Loads the cart for split deliveries with one request and passes the result to postSuccess. Every
 * constructor ends in the five-argument one; the shorter forms send null product ids, address id
 * 0, and no delivery methods or voucher. applyGeniusVoucher and afterCartChanged are not sent with
 * the request and only stay on the task for callers to read.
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

public class LoadCartForMultipleDeliveriesTask extends Task {

    /**
     * Assigned in requestCart and null before execution, so an early onCancel does nothing.
     */
    protected FdApiRequest activeRequest;

    private boolean forceRefresh;
    private boolean afterCartChanged;
    private boolean applyGeniusVoucher;

    public static final String GENIUS_APPLY_VOUCHER_KEY = "genius_apply_voucher";

    private LoadCartListSource source;

    private final long[] productIds;
    private final long deliveryAddressId;

    @Nullable
    public final String[] deliveryMethodTypes;

    private final String voucherCode;

    public LoadCartForMultipleDeliveriesTask(LoadCartListSource source) {
        this(false, source);
    }

    public LoadCartForMultipleDeliveriesTask(boolean forceRefresh, LoadCartListSource source) {
        // Java requires the this(...) call to come first, so forceRefresh is set after delegating;
        // the five-argument constructor leaves it false.
        this(null, 0, null, null, source);
        this.forceRefresh = forceRefresh;
    }

    public LoadCartForMultipleDeliveriesTask(boolean forceRefresh, @NonNull Bundle conditionAsBundle, LoadCartListSource source) {
        this(null, 0, null, null, source);
        this.forceRefresh = forceRefresh;
        // A missing key yields false; the bundle must not be null, or getBoolean throws.
        applyGeniusVoucher = conditionAsBundle.getBoolean(GENIUS_APPLY_VOUCHER_KEY, false);
    }

    public LoadCartForMultipleDeliveriesTask(long[] productIds, long deliveryAddressId,
                                             @Nullable String[] deliveryMethodTypes, @Nullable String voucherCode, LoadCartListSource source) {
        this.productIds = productIds;
        this.deliveryAddressId = deliveryAddressId;
        this.deliveryMethodTypes = deliveryMethodTypes;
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
        // The local string shadows the field and is null when no LoadCartListSource was supplied,
        // in which case null is passed to the request.
        String source = this.source != null ? this.source.getSource() : null;
        activeRequest = FdApi.listCartForMultipleDeliveries(productIds, deliveryAddressId, deliveryMethodTypes, voucherCode, forceRefresh, source, new ApiRequestListener() {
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

    public void setAfterCartChanged(boolean afterCartChanged) {
        this.afterCartChanged = afterCartChanged;
    }
}
