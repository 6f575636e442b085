/*
 * Gets the Firebase Cloud Messaging token and sets up notification channels. When the token is
 * obtained, it is handed to EmsUtils and PnUtils before success is posted. The task is built with
 * the fixed TAG, and success carries no payload whether or not the token was obtained.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.FdApplication;
import com.cymerio.android.ems.EmsUtils;
import com.cymerio.android.pn.FdFirebaseMessagingService;
import com.cymerio.android.pn.PnUtils;
import com.cymerio.core.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

public class RegisterPushTokenTask extends Task {
    public static final String TAG = "TASK_PUSH_TOKEN";

    public RegisterPushTokenTask() {
        super(TAG);
    }

    @Override
    protected void onExecute() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<String> task) {
                // register notification channels
                FdFirebaseMessagingService.createNotificationChannels(FdApplication.getAppInstance());

                if (task.isSuccessful()) {
                    final String token = task.getResult();
                    // Objects.requireNonNull throws if a successful task yields a null token, so
                    // nothing is stored and postSuccess is not reached.
                    EmsUtils.setToken(Objects.requireNonNull(token));
                    PnUtils.setPnToken(token);
                }

                postSuccess(null);
            }
        });
    }

    @Override
    protected void onCancel() {
    }
}
