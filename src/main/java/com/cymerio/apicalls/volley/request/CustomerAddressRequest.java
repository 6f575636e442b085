/*
 * Builds a GET request to /customer/address with an optional comma-separated id filter and an
 * optional flag that asks for pickup points. The query string is joined by hand in each
 * constructor rather than through FdApiUtils.
 */
package com.cymerio.apicalls.volley.request;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CustomerAddressResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

public class CustomerAddressRequest extends FdApiRequest<CustomerAddressResponseData> {
    /**
     * Only returnPickupPoints == 1 adds its parameter, and "&" appears only when both parts are
     * present. For example, "1,2" and 1 give ?bids=1,2&return_pickup_points=1, null and 1 give
     * ?return_pickup_points=1, and null and 0 leave a bare "?".
     */
    public CustomerAddressRequest(@Nullable String idsCsv, int returnPickupPoints, FdApiListener<CustomerAddressResponseData> listener) {
        super(
                Request.Method.GET,
                "/customer/address?" + (idsCsv != null ? "bids=" + idsCsv : "") + ((idsCsv != null && returnPickupPoints == 1) ? "&" : "") + ((returnPickupPoints == 1)? "return_pickup_points=" + returnPickupPoints : ""),
                CustomerAddressResponseData.class,
                listener
        );
    }

    /**
     * Future variant; its URL expression is the same as the listener constructor's and must be
     * kept in step with it.
     */
    public CustomerAddressRequest(@Nullable String idsCsv, int returnPickupPoints, RequestFuture<FdApiResult<CustomerAddressResponseData>> future) {
        super(
                Request.Method.GET,
                "/customer/address?" + (idsCsv != null ? "bids=" + idsCsv : "") + ((idsCsv != null && returnPickupPoints == 1) ? "&" : "") + ((returnPickupPoints == 1)? "return_pickup_points=" + returnPickupPoints : ""),
                CustomerAddressResponseData.class,
                future
        );
    }
}
