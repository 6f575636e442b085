/*
 * Builds a POST request to /customer/login. The email and password are sent as form fields, and a
 * social association id is added when one is given. The constructors store the values, and
 * getParams builds the map from them. One constructor returns CustomerLoginResponseData to a
 * listener, the other to a RequestFuture.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CustomerLoginResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.HashMap;
import java.util.Map;

public class CustomerLoginRequest extends FdApiRequest<CustomerLoginResponseData> {
    private String email;
    private String password;
    /**
     * -1 means no social association; any other value, including 0, is sent.
     */
    private long socialAssocId;

    public CustomerLoginRequest(String email, String password, long socialAssocId, FdApiListener<CustomerLoginResponseData> listener) {
        super(
                Request.Method.POST,
                "/customer/login",
                CustomerLoginResponseData.class,
                listener
        );
        this.email = email;
        this.password = password;
        this.socialAssocId = socialAssocId;
    }

    public CustomerLoginRequest(String email, String password, long socialAssocId, RequestFuture<FdApiResult<CustomerLoginResponseData>> future) {
        super(
                Request.Method.POST,
                "/customer/login",
                CustomerLoginResponseData.class,
                future
        );
        this.email = email;
        this.password = password;
        this.socialAssocId = socialAssocId;
    }

    /**
     * Email and password are left out only when null, so empty strings are still sent, unlike
     * ChangePasswordRequest's isEmpty checks.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<>();
        if (email != null) {
            map.put("email", email);
        }
        if (password != null) {
            map.put("password", password);
        }

        // Example: socialAssocId 25 adds social_assoc_id=25, while -1 leaves the key out.
        if (socialAssocId != -1) {
            map.put("social_assoc_id", String.valueOf(socialAssocId));
        }
        return map;
    }
}
