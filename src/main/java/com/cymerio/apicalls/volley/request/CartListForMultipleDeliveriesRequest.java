/*
 * Builds a GET request to /cart/list that carries several shipping addresses and delivery option
 * types, plus payment, delivery interval, update flag and optional source. Both constructors build
 * the same URL by running the static buildParams and handing its map to FdApiUtils.buildGetParams.
 * One constructor hands the parsed CartListResponseData to a listener, and the other hands it to a
 * RequestFuture for blocking callers. buildParams must be static because it runs inside the
 * super(...) call, before the instance exists.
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

import java.util.HashMap;
import java.util.Map;

/**
 * Cart list request that accepts several shipping addresses and delivery option types.
 */
public class CartListForMultipleDeliveriesRequest extends FdApiRequest<CartListResponseData> {
    /**
     * Listener variant; the query string is fixed here and cannot change after construction.
     */
    public CartListForMultipleDeliveriesRequest(@Nullable long shippingAddressIds[], String paymentId, @Nullable String[] deliveryOptionTypes, @Nullable String deliveryIntervalId, boolean getUpdateInfo, @Nullable String source, FdApiListener<CartListResponseData> listener) {
        super(
                Request.Method.GET,
                "/cart/list" + FdApiUtils.buildGetParams(buildParams(shippingAddressIds, paymentId, deliveryOptionTypes, deliveryIntervalId, getUpdateInfo, source)),
                CartListResponseData.class,
                listener
        );
    }

    /**
     * Future variant; it builds the same URL as the listener constructor, so any change to the
     * query must be made in both.
     */
    public CartListForMultipleDeliveriesRequest(@Nullable long shippingAddressIds[], String paymentId, @Nullable String[] deliveryOptionTypes, @Nullable String deliveryIntervalId, boolean getUpdateInfo, @Nullable String source, RequestFuture<FdApiResult<CartListResponseData>> future) {
        super(
                Request.Method.GET,
                "/cart/list" + FdApiUtils.buildGetParams(buildParams(shippingAddressIds, paymentId, deliveryOptionTypes, deliveryIntervalId, getUpdateInfo, source)),
                CartListResponseData.class,
                future
        );
    }


    //
    // Private
    //

    private static Map buildParams(long[] shippingAddressIds, String paymentId, String[] deliveryOptionTypes, String deliveryIntervalId, boolean getUpdateInfo, String source) {
        // Each array element gets its own indexed key, so the server receives them as arrays; a
        // null array adds no keys at all.
        Map<String, String> map = new HashMap<>();
        // String.valueOf on a null paymentId yields the text "null", so the key is always present.
        map.put("payment_id", String.valueOf(paymentId));
        // This value is stored even when null, unlike source below.
        map.put("delivery_interval_id", deliveryIntervalId);
        map.put("get_updates", getUpdateInfo ? "1" : "0");

        if (shippingAddressIds != null) {
            int index = 0;
            for (long id : shippingAddressIds) {
                // Keys follow array order. For example, ids {7, 9} give shipping_address_ids[0]=7
                // and shipping_address_ids[1]=9.
                map.put("shipping_address_ids[" + index + "]", String.valueOf(id));
                index += 1;
            }
        }

        if (deliveryOptionTypes != null) {
            int index = 0;
            for (String type : deliveryOptionTypes) {
                map.put("delivery_option_types[" + index + "]", type);
                index += 1;
            }
        }

        // When source is null it is left out, not stored as a null value.
        if (source != null) {
            map.put("source", source);
        }

        return map;
    }
}
