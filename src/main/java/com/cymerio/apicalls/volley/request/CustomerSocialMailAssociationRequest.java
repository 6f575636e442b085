/*
 * Posts to /customer/social-email-association to link an email address with a social association
 * id. The id and email are stored at construction and turned into form fields by getParams. The id
 * is always sent, and the email only when it is non-null. The response arrives as
 * CustomerSocialMailAssociationResponseData through a listener or a RequestFuture.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CustomerSocialMailAssociationResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.HashMap;
import java.util.Map;

public class CustomerSocialMailAssociationRequest extends FdApiRequest<CustomerSocialMailAssociationResponseData> {

    /**
     * Both fields are final, so a request object always sends the values it was built with.
     */
    private final long socialAssocId;
    private final String email;

    public CustomerSocialMailAssociationRequest(long socialAssocId,
                                                String email,
                                                FdApiListener<CustomerSocialMailAssociationResponseData> listener) {
        super(Request.Method.POST, "/customer/social-email-association", CustomerSocialMailAssociationResponseData.class, listener);
        this.socialAssocId = socialAssocId;
        this.email = email;
    }

    public CustomerSocialMailAssociationRequest(long socialAssocId,
                                                String email,
                                                RequestFuture<FdApiResult<CustomerSocialMailAssociationResponseData>> future) {
        super(Request.Method.POST, "/customer/social-email-association", CustomerSocialMailAssociationResponseData.class, future);
        this.socialAssocId = socialAssocId;
        this.email = email;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();

        // The id uses the same key as the disconnect request, while the address goes under
        // fd_email.
        params.put("social_assoc_id", String.valueOf(socialAssocId));

        // A null email omits fd_email; an empty string is still sent.
        if (email != null) {
            params.put("fd_email", email);
        }

        return params;
    }
}
