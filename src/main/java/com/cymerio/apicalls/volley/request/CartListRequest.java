/*
 * Builds a GET request to /cart/list for one shipping address. Its query comes from
 * FdApiUtils.buildGetParams, which takes a flat list of alternating keys and values. The two
 * constructors differ only in whether the CartListResponseData result goes to a listener or to a
 * RequestFuture.
 */
package com.cymerio.apicalls.volley.request;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CartListResponseData;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.FdApiRequest;

public class CartListRequest extends FdApiRequest<CartListResponseData> {
    /**
     * shippingAddressId and paymentId go through String.valueOf, so a null becomes the text
     * "null". get_updates is "1" when getUpdateInfo is true and "0" otherwise. The optional values
     * are passed through as given, even when null.
     */
    public CartListRequest(String shippingAddressId, String paymentId, @Nullable String deliveryOptionType, @Nullable String deliveryIntervalId, boolean getUpdateInfo, @Nullable String source, FdApiListener<CartListResponseData> listener) {
        super(
                Request.Method.GET,
                "/cart/list" + FdApiUtils.buildGetParams(
                    "shipping_address_id", String.valueOf(shippingAddressId),
                    "payment_id", String.valueOf(paymentId),
                    "delivery_option_type", deliveryOptionType,
                    "delivery_interval_id", deliveryIntervalId,
                    "get_updates", getUpdateInfo ? "1" : "0",
                    "source", source
                ),
                CartListResponseData.class,
                listener
        );
    }

    /**
     * Future variant with exactly the same key/value list as the listener constructor; both must
     * be kept in step.
     */
    public CartListRequest(String shippingAddressId, String paymentId, @Nullable String deliveryOptionType, @Nullable String deliveryIntervalId, boolean getUpdateInfo, @Nullable String source, RequestFuture<FdApiResult<CartListResponseData>> future) {
        super(
                Request.Method.GET,
                "/cart/list" + FdApiUtils.buildGetParams(
                    "shipping_address_id", String.valueOf(shippingAddressId),
                    "payment_id", String.valueOf(paymentId),
                    "delivery_option_type", deliveryOptionType,
                    "delivery_interval_id", deliveryIntervalId,
                    "get_updates", getUpdateInfo ? "1" : "0",
                    "source", source
                ),
                CartListResponseData.class,
                future
        );
    }
}
