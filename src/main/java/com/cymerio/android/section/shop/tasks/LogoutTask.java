/*
 * Ends the user session, always posting success with null. With no stored token it posts success
 * at once. Otherwise a remote-config flag chooses between two paths: wait for the logout call and
 * pick how to clear auth data from its outcome, or fire the call without waiting and clear auth
 * data straight away.
 */
package com.cymerio.android.section.shop.tasks;

import android.text.TextUtils;

import com.cymerio.android.apiresults.ApiRequestListenerLite;
import com.cymerio.android.content.DataManager;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class LogoutTask extends Task {

    private DataManager dataManager;
    private FdApiRequest request;

    public LogoutTask() {
        super();

        dataManager = DataManager.getInstance();
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        String token = DataManager.getInstance().getToken();

        if (TextUtils.isEmpty(token)) {
            postSuccess(null);
            return;
        }

        // With the flag on, success is posted only after the server answers. A successful logout
        // clears via clearAuthDataLite and a failed one via the full clearAuthData.
        if (FirebaseRemoteConfig.getInstance().getBoolean("logout_process_response_enabled")) {
            request = FdApi.logout(token, new ApiRequestListenerLite() {
                @Override
                protected void onComplete(boolean isSuccessful) {
                    if (isSuccessful) {
                        dataManager.clearAuthDataLite();
                    } else {
                        dataManager.clearAuthData();
                    }

                    postSuccess(null);
                }
            });
        } else {
            //call API logout only when authenticated
            if (dataManager.isAuthenticated()) {
                request = FdApi.logout(token, new FdApiListener() {
                    @Override
                    public void onFdApiResult(FdApiResult res) {
                        //do nothing
                    }
                });
            }
            // Success is posted before the auth data is cleared, and the logout response is
            // ignored.
            postSuccess(null);
            dataManager.clearAuthData();
        }
    }

}
