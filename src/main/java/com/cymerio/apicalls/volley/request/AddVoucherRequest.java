/*
 * Posts a coupon code to the voucher create-from-coupon endpoint for one shipping address and
 * expects a VoucherOperationResponseData result. FdApiRequest is given FdVoucherError as the error
 * class for this request. The constructors only store their arguments, and getParams builds the
 * form body from them when Volley asks, leaving out the payment and address ids when they are
 * null.
 */
package com.cymerio.apicalls.volley.request;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.FdError;
import com.cymerio.apicalls.models.FdVoucherError;
import com.cymerio.apicalls.models.VoucherOperationResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.HashMap;
import java.util.Map;

public class AddVoucherRequest extends FdApiRequest<VoucherOperationResponseData> {

    private String couponCode;
    private long timestamp;
    private String paymentId;
    private String shippingAddressId;

    public AddVoucherRequest(String couponCode,
                             long timestamp,
                             @Nullable String paymentId,
                             @Nullable String shippingAddressId,
                             FdApiListener<VoucherOperationResponseData> listener) {
        super(Method.POST, "/voucher/create-from-coupon/", VoucherOperationResponseData.class, listener);

        this.couponCode = couponCode;
        this.timestamp = timestamp;
        this.paymentId = paymentId;
        this.shippingAddressId = shippingAddressId;
    }

    @Override
    protected Class<? extends FdError> getFdErrorClass() {
        return FdVoucherError.class;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {

        // Rebuilt on each call from the fields, e.g. timestamp 42 is sent as "42".
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", String.valueOf(timestamp));
        params.put("couponCode", couponCode);

        // Null optional ids are left out entirely, so the server sees them as absent rather than
        // empty.
        if (paymentId != null) {
            params.put("payment_id", paymentId);
        }

        if (shippingAddressId != null) {
            params.put("shipping_address_id", shippingAddressId);
        }

        return params;
    }

    public AddVoucherRequest(String couponCode,
                             long timestamp,
                             @Nullable String paymentId,
                             @Nullable String shippingAddressId,
                             RequestFuture<FdApiResult<VoucherOperationResponseData>> future) {
        super(Method.POST, "/voucher/create-from-coupon/", VoucherOperationResponseData.class, future);

        this.couponCode = couponCode;
        this.timestamp = timestamp;
        this.paymentId = paymentId;
        this.shippingAddressId = shippingAddressId;
    }
}
