/*
 * Applies an existing coupon by id through GET on /voucher/apply/{couponId}, passing the
 * timestamp, payment id and one shipping address id to FdApiUtils.buildGetParams as alternating
 * key and value arguments. Error bodies use FdVoucherError, and the listener and future
 * constructors build the same URL.
 */
package com.cymerio.apicalls.volley.request;

import androidx.annotation.Nullable;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.FdError;
import com.cymerio.apicalls.models.FdVoucherError;
import com.cymerio.apicalls.models.VoucherOperationResponseData;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.FdApiRequest;

public class ApplyVoucherRequest extends FdApiRequest<VoucherOperationResponseData> {

    public ApplyVoucherRequest(long couponId,
                               long timestamp,
                               @Nullable String paymentId,
                               @Nullable String shippingAddressId,
                               FdApiListener<VoucherOperationResponseData> listener) {
        // The arguments must stay in key, value order; e.g. couponId 7 gives "/voucher/apply/7"
        // followed by whatever buildGetParams produces for the three pairs, nullable values
        // included.
        super(Method.GET, "/voucher/apply/" + couponId + FdApiUtils.buildGetParams("timestamp", String.valueOf(timestamp),
                "payment_id", paymentId, "shipping_address_id", shippingAddressId),
                VoucherOperationResponseData.class, listener);
    }

    @Override
    protected Class<? extends FdError> getFdErrorClass() {
        return FdVoucherError.class;
    }

    public ApplyVoucherRequest(long couponId,
                               long timestamp,
                               @Nullable String paymentId,
                               @Nullable String shippingAddressId,
                               RequestFuture<FdApiResult<VoucherOperationResponseData>> future) {
        super(Method.GET, "/voucher/apply/" + couponId + FdApiUtils.buildGetParams("timestamp", String.valueOf(timestamp),
                "payment_id", paymentId, "shipping_address_id", shippingAddressId),
                VoucherOperationResponseData.class, future);
    }
}
