/*
 * Disconnects one social account association through the API and, if that works, reloads the
 * customer details and reports the disconnect to analytics. Only the disconnect call is stored for
 * cancellation. The details call starts from its callback, so the steps always run in this order:
 * disconnect, then details, then analytics and the final result.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.social.FdSocialAccountUtils;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class CustomerSocialDisconnectTask extends Task {
    private FdApiRequest request;

    public final int socialType;
    public final long socialAssocId;

    public CustomerSocialDisconnectTask(int socialType, long socialAssocId) {
        this.socialType = socialType;
        this.socialAssocId = socialAssocId;
    }

    /**
     * Two tasks are equal when super.equals agrees and their socialAssocId values match;
     * socialType is not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        CustomerSocialDisconnectTask that = (CustomerSocialDisconnectTask) o;

        return socialAssocId == that.socialAssocId;
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        request = FdApi.disconnectSocial(socialAssocId, new ApiRequestListener() {
            @Override
            protected void onComplete(final FdApiResult disconnectResult) {
                if (disconnectResult.getType() == FdApiResult.TYPE_SUCCESS) {
                    // Only the disconnect request is kept in request, so onCancel stops that call
                    // but not this follow-up fetch.
                    FdApi.getCustomerDetails(new ApiRequestListener() {
                        @Override
                        protected void onComplete(FdApiResult apiResult) {
                            if (apiResult.getType() == FdApiResult.TYPE_SUCCESS) {
                                // Progress code 1 carries the refreshed customer details and is
                                // sent only when that fetch succeeded.
                                postProgress(1, apiResult.getResponse());
                            }
                            DataManager dataManager = DataManager.getInstance();
                            FdAppAnalytics.sendSocialDisconnect(FdSocialAccountUtils.getSocialNetworkName(socialType, dataManager.getSocialNetworks()));

                            // The final result is the disconnect result, not the details one, and
                            // it is posted even if the details fetch failed.
                            postSuccess(disconnectResult);
                        }
                    });
                } else {
                    // A failed disconnect skips the details reload and the analytics event.
                    postSuccess(disconnectResult);
                }
            }
        });
    }
}
