/*
 * Submits a voucher code with an optional source name and detail through FdApi.addVoucher, keeping
 * the request so onCancel can cancel it. Each completed result goes to postSuccess without its
 * type being checked.
 */
package com.cymerio.android.section.shop.tasks;

import androidx.annotation.Nullable;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

import java.util.Objects;

public class AddVoucherTask extends Task {
    public final String voucher;
    public final long timestamp;

    private String sourceName;
    private String sourceDetail;

    protected FdApiRequest activeRequest;

    /**
     * sourceName and sourceDetail may be null and reach the request as given.
     */
    public AddVoucherTask(String voucher, @Nullable String sourceName, @Nullable String sourceDetail, long timestamp) {
        this.timestamp = timestamp;
        this.voucher = voucher;
        this.sourceName = sourceName;
        this.sourceDetail = sourceDetail;
    }

    /**
     * Equality requires Task's equality plus matching voucher strings; timestamp and the source
     * fields play no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        AddVoucherTask that = (AddVoucherTask) o;
        return Objects.equals(voucher, that.voucher);
    }

    @Override
    public int hashCode() {
        // Uses 31 times the parent hash plus the voucher hash, with 0 when voucher is null, which
        // keeps it consistent with equals.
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
        activeRequest = FdApi.addVoucher(voucher, timestamp, sourceName, sourceDetail, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });

    }
}
