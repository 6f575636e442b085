/*
 * Clears any stored push token, in both PnUtils and EmsUtils, and then reports success with no
 * result.
 */
package com.cymerio.android.section.account.tasks;

import android.text.TextUtils;

import com.cymerio.android.ems.EmsUtils;
import com.cymerio.android.pn.PnUtils;
import com.cymerio.core.tasks.Task;

public class RemovePushTokenTask extends Task {

    public final static String TAG = "TASK_REMOVE_TOKEN";

    public RemovePushTokenTask() {
        super(TAG);
    }

    @Override
    protected void onExecute() {
        if (!TextUtils.isEmpty(PnUtils.getPnToken())) {
            EmsUtils.setToken(null);
            PnUtils.setPnToken(null);
        }
        // This is outside the check, so the task finishes with success even when no token was
        // stored.
        postSuccess(null);
    }

    @Override
    protected void onCancel() {
    }

}
