/*
 * Links a social account, identified by socialAssocId, to the given email address through the API
 * and posts the raw API result as success.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class CustomerSocialMailAssociationTask extends Task {
    private FdApiRequest request;

    public final long socialAssocId;
    /**
     * Unlike socialAssocId this field is not final, so a value assigned after construction but
     * before execution is the one sent.
     */
    public String fdEmail;

    public CustomerSocialMailAssociationTask(long socialAssocId, String email) {
        this.socialAssocId = socialAssocId;
        this.fdEmail = email;
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        request = FdApi.associateSocialByMail(socialAssocId, fdEmail, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult apiResult) {
                postSuccess(apiResult);
            }
        });
    }
}
