/*
 * Builds the POST to /customer/social-login that signs a customer in with a social token and
 * delivers the parsed CustomerLoginSocialResponseData through a RequestFuture. The constructor
 * only captures the values. getParams turns them into string form fields when the body is built,
 * leaving out the token and the age-consent field when they carry no value.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CustomerLoginSocialResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.HashMap;
import java.util.Map;

public class CustomerLoginSocialRequest extends FdApiRequest<CustomerLoginSocialResponseData> {

    private final String token;
    private final int socialType;
    private final int tcAccept;
    private final int nlAccept;
    private final int hasAgeConsent;
    private final int promoteEmagRegister;

    public CustomerLoginSocialRequest(String token,
                                      int socialType,
                                      int tcAccept,
                                      int nlAccept,
                                      int hasAgeConsent,
                                      int promoteEmagRegister,
                                      RequestFuture<FdApiResult<CustomerLoginSocialResponseData>> future) {
        super(Request.Method.POST, "/customer/social-login", CustomerLoginSocialResponseData.class, future);
        this.token = token;
        this.socialType = socialType;
        this.tcAccept = tcAccept;
        this.nlAccept = nlAccept;
        this.hasAgeConsent = hasAgeConsent;
        this.promoteEmagRegister = promoteEmagRegister;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();

        // A null token is left out entirely, while an empty string is still sent as an empty
        // value.
        if (token != null) {
            params.put("token", token);
        }

        // The int flags are always sent as decimal text, so 0 goes out as "0" rather than being
        // dropped.
        params.put("social_type", String.valueOf(socialType));

        params.put("tc_accept", String.valueOf(tcAccept));

        params.put("nl_accept", String.valueOf(nlAccept));

        // Age consent works differently from the other flags: 0 omits the key, and any other
        // value, e.g. 1, is sent as "1".
        if (hasAgeConsent != 0) {
            params.put("has_age_consent", String.valueOf(hasAgeConsent));
        }

        params.put("promote_emag_register", String.valueOf(promoteEmagRegister));

        return params;
    }
}
