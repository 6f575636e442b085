/*
 * Sends the customer's newsletter-acceptance and age-confirmation flags through the API as a
 * background task, keeping the request so a cancel can abort it. The API result, error or not, is
 * posted through postSuccess, so listeners must check its type.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CustomerNewsletterUpdateResponseData;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class UpdateCustomerNewsletterTask extends Task {

    public final boolean nlAccepted;
    public final boolean ageConfirmed;

    private FdApiRequest request;

    public UpdateCustomerNewsletterTask(boolean nlAccepted, boolean ageConfirmed) {
        this.nlAccepted = nlAccepted;
        this.ageConfirmed = ageConfirmed;
    }

    @Override
    protected void onCancel() {
        // A cancel can arrive before onExecute has created the request, hence the null check.
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        request = FdApi.updateCustomerNewsletters(nlAccepted, ageConfirmed,
                new ApiRequestListener<CustomerNewsletterUpdateResponseData>() {
                    @Override
                    protected void onComplete(FdApiResult<CustomerNewsletterUpdateResponseData> result) {
                        UpdateCustomerNewsletterTask.this.postSuccess(result);
                    }
                });
    }

}
