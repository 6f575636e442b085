/*
 * Builds a request that deletes one customer address by putting its id in the path of a GET to
 * /customer/address/delete/{id}. The two constructors differ only in whether
 * CustomerAddressDeleteResponseData goes to a listener or to a RequestFuture.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CustomerAddressDeleteResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

public class CustomerAddressDeleteRequest extends FdApiRequest<CustomerAddressDeleteResponseData> {
    /**
     * Example: addressId 88 gives /customer/address/delete/88. No body or query parameters are
     * added.
     */
    public CustomerAddressDeleteRequest(long addressId, FdApiListener<CustomerAddressDeleteResponseData> listener) {
        super(
                Request.Method.GET,
                "/customer/address/delete/" + addressId,
                CustomerAddressDeleteResponseData.class,
                listener
        );
    }

    /**
     * Future variant with the same path, for callers that block on the result.
     */
    public CustomerAddressDeleteRequest(long addressId, RequestFuture<FdApiResult<CustomerAddressDeleteResponseData>> future) {
        super(
                Request.Method.GET,
                "/customer/address/delete/" + addressId,
                CustomerAddressDeleteResponseData.class,
                future
        );
    }
}
