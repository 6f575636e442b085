/*
 * Applies an existing coupon by id through GET on /voucher/apply/{couponId}, with the timestamp,
 * payment id and indexed shipping address ids in the query string. The query is built once, inside
 * the super call, so later changes cannot alter the URL. Error bodies use FdVoucherError through
 * getFdErrorClass, and both constructors build the same URL.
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

import java.util.HashMap;
import java.util.Map;

public class ApplyVoucherForMultipleDeliveriesRequest extends FdApiRequest<VoucherOperationResponseData> {

    public ApplyVoucherForMultipleDeliveriesRequest(long couponId,
                                                    long timestamp,
                                                    @Nullable String paymentId,
                                                    @Nullable long[] shippingAddressIds,
                                                    FdApiListener<VoucherOperationResponseData> listener) {
        super(Method.GET, "/voucher/apply/" + couponId + FdApiUtils.buildGetParams(buildParams(timestamp, paymentId, shippingAddressIds)), VoucherOperationResponseData.class, listener);
    }

    /**
     * Static because it runs inside the super(...) argument list, before any instance field can be
     * used.
     */
    private static Map buildParams(long timestamp, String paymentId, long[] shippingAddressIds) {
        Map params = new HashMap();

        params.put("timestamp", String.valueOf(timestamp));
        // The key is stored even when paymentId is null, and the map is passed to buildGetParams
        // as is.
        params.put("payment_id", paymentId);
        if (shippingAddressIds != null) {
            int shippingAddressIdsCounter = 0;
            for (long shippingAddressId : shippingAddressIds) {
                // For example couponId 7 with ids {3} gives the path /voucher/apply/7 followed by
                // a query holding shipping_address_ids[0]=3, the timestamp and payment_id.
                params.put("shipping_address_ids" + "[" + shippingAddressIdsCounter + "]", String.valueOf(shippingAddressId));
                shippingAddressIdsCounter++;
            }
        }
        return params;
    }

    @Override
    protected Class<? extends FdError> getFdErrorClass() {
        return FdVoucherError.class;
    }

    public ApplyVoucherForMultipleDeliveriesRequest(long couponId,
                                                    long timestamp,
                                                    @Nullable String paymentId,
                                                    @Nullable long[] shippingAddressIds,
                                                    RequestFuture<FdApiResult<VoucherOperationResponseData>> future) {
        super(Method.GET, "/voucher/apply/" + couponId + FdApiUtils.buildGetParams(buildParams(timestamp, paymentId, shippingAddressIds)), VoucherOperationResponseData.class, future);
    }
}
