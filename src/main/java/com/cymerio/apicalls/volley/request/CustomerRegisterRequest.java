/*
 * Posts a new customer registration to /customer/register, with the result delivered by listener
 * or RequestFuture. The constructors keep a reference to a mutable CustomerRegisterRequestData,
 * and getParams reads its public fields only when the body is built, so edits made before then are
 * sent. Empty text fields and zero-valued flags are left out of the form.
 */
package com.cymerio.apicalls.volley.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CustomerRegisterResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.HashMap;
import java.util.Map;

public class CustomerRegisterRequest extends FdApiRequest<CustomerRegisterResponseData> {

    private CustomerRegisterRequestData data;

    public CustomerRegisterRequest(CustomerRegisterRequestData data, FdApiListener<CustomerRegisterResponseData> listener) {
        super(Method.POST, "/customer/register", CustomerRegisterResponseData.class, listener);
        this.data = data;
    }

    public CustomerRegisterRequest(CustomerRegisterRequestData data, RequestFuture<FdApiResult<CustomerRegisterResponseData>> future) {
        super(Method.POST, "/customer/register", CustomerRegisterResponseData.class, future);
        this.data = data;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // With no data object the method returns null rather than an empty map, so no form fields
        // are produced.
        if (data == null) {
            return null;
        }

        Map<String, String> params = new HashMap<>();

        // TextUtils.isEmpty treats null and "" alike, so either one leaves the key out.
        if (!TextUtils.isEmpty(data.email)) {
            params.put("email", data.email);
        }

        if (!TextUtils.isEmpty(data.password)) {
            params.put("password", data.password);
        }

        if (!TextUtils.isEmpty(data.fullName)) {
            params.put("full_name", data.fullName);
        }

        if (!TextUtils.isEmpty(data.birthYear)) {
            params.put("birth_year", data.birthYear);
        }

        if (!TextUtils.isEmpty(data.gender)) {
            params.put("gender", data.gender);
        }

        // Only exactly 1 is sent; 0, 2 or a negative value all omit guest_register.
        if (data.guestRegister == 1) {
            params.put("guest_register", String.valueOf(data.guestRegister));
        }

        // Newsletter type and age consent are sent for any nonzero value, e.g. 3 becomes "3".
        if (data.newsletterSubscriptionType != 0) {
            params.put("newsletter_subscription_type", String.valueOf(data.newsletterSubscriptionType));
        }

        if (data.hasAgeConsent != 0) {
            params.put("has_age_consent", String.valueOf(data.hasAgeConsent));
        }

        return params;
    }

    /**
     * Plain holder filled in by the caller; its ints default to 0, which getParams treats as
     * absent.
     */
    public static class CustomerRegisterRequestData {
        public String email;
        public String password;
        public String fullName;
        public String birthYear;
        public String gender;
        public int guestRegister;
        public int newsletterSubscriptionType;
        public int hasAgeConsent;
    }
}
