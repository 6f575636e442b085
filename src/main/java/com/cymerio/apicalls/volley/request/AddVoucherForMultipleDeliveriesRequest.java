/*
 * Posts a coupon code to the voucher create-from-coupon endpoint so it applies across several
 * shipping addresses, and expects a VoucherOperationResponseData result. Both constructors only
 * store their arguments; the form params are built from those fields each time Volley calls
 * getParams. The optional payment id is left out when null, and the shipping address ids become
 * indexed keys.
 */
package com.cymerio.apicalls.volley.request;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.VoucherOperationResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.HashMap;
import java.util.Map;

public class AddVoucherForMultipleDeliveriesRequest extends FdApiRequest<VoucherOperationResponseData> {

    private String couponCode;
    private long timestamp;
    private String paymentId;
    private long[] shippingAddressIds;

    public AddVoucherForMultipleDeliveriesRequest(String couponCode,
                                                  long timestamp,
                                                  @Nullable String paymentId,
                                                  @Nullable long[] shippingAddressIds,
                                                  FdApiListener<VoucherOperationResponseData> listener) {
        super(Method.POST, "/voucher/create-from-coupon/", VoucherOperationResponseData.class, listener);

        this.couponCode = couponCode;
        this.timestamp = timestamp;
        this.paymentId = paymentId;
        this.shippingAddressIds = shippingAddressIds;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {

        // A new map is built on every call, so field values at send time are what goes out.
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", String.valueOf(timestamp));
        params.put("couponCode", couponCode);
        // A null payment id is left out of the body instead of being sent as an empty value.
        if (paymentId != null) {
            params.put("payment_id", paymentId);
        }
        if (shippingAddressIds != null) {
            int shippingAddressIdsCounter = 0;
            for (long shippingAddressId : shippingAddressIds) {
                // Indexes follow array order, e.g. ids {12, 40} give shipping_address_ids[0]=12
                // and shipping_address_ids[1]=40; an empty array adds no keys.
                params.put("shipping_address_ids" + "[" + shippingAddressIdsCounter + "]", String.valueOf(shippingAddressId));
                shippingAddressIdsCounter++;
            }
        }

        return params;
    }

    public AddVoucherForMultipleDeliveriesRequest(String couponCode,
                                                  long timestamp,
                                                  @Nullable String paymentId,
                                                  @Nullable long[] shippingAddressIds,
                                                  RequestFuture<FdApiResult<VoucherOperationResponseData>> future) {
        super(Method.POST, "/voucher/create-from-coupon/", VoucherOperationResponseData.class, future);

        this.couponCode = couponCode;
        this.timestamp = timestamp;
        this.paymentId = paymentId;
        this.shippingAddressIds = shippingAddressIds;
    }
}
