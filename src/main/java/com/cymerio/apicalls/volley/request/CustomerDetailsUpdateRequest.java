/*
 * Builds a POST request to /customer/details that updates the customer's profile. The caller fills
 * a CustomerDetailsUpdateRequestData holder, the constructors store it, and getParams turns it
 * into form fields. The reply is parsed as CustomerDetailsResponseData, the same type the fetch
 * request uses.
 */
package com.cymerio.apicalls.volley.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CustomerDetailsResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.HashMap;
import java.util.Map;

public class CustomerDetailsUpdateRequest extends FdApiRequest<CustomerDetailsResponseData> {
    /**
     * The holder is kept by reference, so changes made to it before getParams runs are reflected
     * in the body.
     */
    private CustomerDetailsUpdateRequestData data;

    public CustomerDetailsUpdateRequest(CustomerDetailsUpdateRequestData data, FdApiListener<CustomerDetailsResponseData> listener) {
        super(
                Request.Method.POST,
                "/customer/details",
                CustomerDetailsResponseData.class,
                listener
        );
        this.data = data;
    }

    public CustomerDetailsUpdateRequest(CustomerDetailsUpdateRequestData data, RequestFuture<FdApiResult<CustomerDetailsResponseData>> future) {
        super(
                Request.Method.POST,
                "/customer/details",
                CustomerDetailsResponseData.class,
                future
        );
        this.data = data;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // A null holder makes getParams return null instead of an empty map.
        if (data == null) {
            return null;
        }

        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(data.fullName)) {
            map.put("full_name", data.fullName);
        }
        if (!TextUtils.isEmpty(data.email)) {
            map.put("email", data.email);
        }
        // Gender is always sent; if the caller never sets the int field, it goes out as "0".
        map.put("gender", String.valueOf(data.gender));
        return map;
    }

    /**
     * A mutable holder with public fields. The name and email are left out when null or empty.
     */
    public static class CustomerDetailsUpdateRequestData {
        public String fullName;
        public String email;
        public int gender;
    }
}
