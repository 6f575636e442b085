/*
 * Builds a POST request to /customer/address/update/{id} that updates one address. The
 * constructors store an AddressFields object, and getParams later copies its set fields into the
 * form map. Only fields that are set are sent, so the server gets just the values the caller
 * filled in.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.AddressFields;
import com.cymerio.apicalls.models.CustomerAddressUpdateResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.HashMap;
import java.util.Map;

public class CustomerAddressUpdateRequest extends FdApiRequest<CustomerAddressUpdateResponseData> {
    /**
     * Read only in getParams; it must be non-null by then, since getParams reads its fields
     * without checking.
     */
    private AddressFields address;

    /**
     * Listener variant; the address id goes in the path, and the field values are sent later as
     * form parameters.
     */
    public CustomerAddressUpdateRequest(long addressId, AddressFields address, FdApiListener<CustomerAddressUpdateResponseData> listener) {
        super(
                Request.Method.POST,
                "/customer/address/update/" + addressId,
                CustomerAddressUpdateResponseData.class,
                listener
        );
        this.address = address;
    }

    /**
     * Future variant with the same path and stored address.
     */
    public CustomerAddressUpdateRequest(long addressId, AddressFields address, RequestFuture<FdApiResult<CustomerAddressUpdateResponseData>> future) {
        super(
                Request.Method.POST,
                "/customer/address/update/" + addressId,
                CustomerAddressUpdateResponseData.class,
                future
        );
        this.address = address;
    }

    /**
     * String fields are sent when non-null, so an empty string is still sent. A field left null is
     * not sent at all.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<>();

        if (address.fullName != null) {
            map.put("full_name", address.fullName);
        }

        if (address.phone != null) {
            map.put("phone", address.phone);
        }

        // localityId 0 counts as unset, so locality_id is left out; any other value, such as 14,
        // is sent as "14".
        if (address.localityId != 0) {
            map.put("locality_id", String.valueOf(address.localityId));
        }

        if (address.street != null) {
            map.put("street", address.street);
        }

        if (address.zipcode != null) {
            map.put("zipcode", address.zipcode);
        }

        if (address.details != null) {
            map.put("details", address.details);
        }

        return map;
    }
}
