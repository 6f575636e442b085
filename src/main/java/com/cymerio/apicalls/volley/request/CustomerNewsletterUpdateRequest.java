/*
 * Sends the customer's newsletter opt-in and age-consent flags as a POST to /customer/newsletter
 * and expects a CustomerNewsletterUpdateResponseData in reply. Either constructor stores the two
 * flags; one hands the result to a listener, the other completes a RequestFuture that a caller can
 * block on. Volley calls getParams when it builds the form body, which turns the flags into 0/1
 * strings.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CustomerNewsletterUpdateResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.HashMap;
import java.util.Map;

public class CustomerNewsletterUpdateRequest extends FdApiRequest<CustomerNewsletterUpdateResponseData> {

    /**
     * Final, and read later by getParams, which runs after construction once Volley builds the
     * body.
     */
    private final boolean newsletters, hasAgeConsent;

    public CustomerNewsletterUpdateRequest(boolean newsletters, boolean hasAgeConsent, FdApiListener<CustomerNewsletterUpdateResponseData> listener){
        super(Request.Method.POST, "/customer/newsletter", CustomerNewsletterUpdateResponseData.class, listener);

        this.newsletters = newsletters;
        this.hasAgeConsent = hasAgeConsent;
    }

    public CustomerNewsletterUpdateRequest(boolean newsletters, boolean hasAgeConsent, RequestFuture<FdApiResult<CustomerNewsletterUpdateResponseData>> future){
        super(Request.Method.POST, "/customer/newsletter", CustomerNewsletterUpdateResponseData.class, future);

        this.newsletters = newsletters;
        this.hasAgeConsent = hasAgeConsent;
    }


    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();

        params.put("newsletters", newsletters ? "1" : "0");
        // Same mapping as the line above despite the negation: true sends "1" and false sends "0".
        params.put("has_age_consent", !hasAgeConsent ? "0" : "1");

        return params;
    }
}
