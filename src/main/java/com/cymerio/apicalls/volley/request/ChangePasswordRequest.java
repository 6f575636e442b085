/*
 * Builds a POST request to /customer/change-password. The constructors store the new and old
 * passwords, and getParams sends them as form fields. The only difference between the constructors
 * is whether the result goes to a listener or to a RequestFuture.
 */
package com.cymerio.apicalls.volley.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.ChangePasswordResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordRequest extends FdApiRequest<ChangePasswordResponseData> {
    /**
     * Kept in fields so that getParams can read them when the body is built.
     */
    private String password;
    private String oldPassword;

    /**
     * Listener variant; an empty or null password is accepted here and simply left out of the body
     * later.
     */
    public ChangePasswordRequest(String password, String oldPassword, FdApiListener<ChangePasswordResponseData> listener) {
        super(
                Request.Method.POST,
                "/customer/change-password",
                ChangePasswordResponseData.class,
                listener
        );
        this.password = password;
        this.oldPassword = oldPassword;
    }

    /**
     * Future variant with the same stored fields.
     */
    public ChangePasswordRequest(String password, String oldPassword, RequestFuture<FdApiResult<ChangePasswordResponseData>> future) {
        super(
                Request.Method.POST,
                "/customer/change-password",
                ChangePasswordResponseData.class,
                future
        );
        this.password = password;
        this.oldPassword = oldPassword;
    }

    /**
     * TextUtils.isEmpty treats null and "" the same, so each field is sent only when it has text.
     * If both are empty the map is empty, not null.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(password)) {
            map.put("password", password);
        }

        if (!TextUtils.isEmpty(oldPassword)) {
            map.put("old_password", oldPassword);
        }
        return map;
    }
}
